package app.messages.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.sms.ConnectionState;

/**
 * Factory that yields the OperationsQueue on every create() call; instance is the shared copy.
 */
public final class QueueFactory extends Lambda implements Function0 {

  public static final QueueFactory instance = new QueueFactory(0);

  @Override
  public Object invoke() {
    return ConnectionState.getOperationsQueue();
  }

  public QueueFactory(int i) {
    super(i);
  }

}
