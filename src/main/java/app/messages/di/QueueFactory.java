package app.messages.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import inbox.OperationsQueue;

/**
 * Factory that yields a fresh OperationsQueue on every create() call; instance is the shared copy.
 */
public final class QueueFactory extends Lambda implements Function0 {

  public static final QueueFactory instance = new QueueFactory(0);

  @Override
  public Object invoke() {
    return new OperationsQueue();
  }

  public QueueFactory(int i) {
    super(i);
  }

}
