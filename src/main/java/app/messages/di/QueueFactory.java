package app.messages.di;

import factory.ObjectFactory;

import base.BaseActivity;

import inbox.OperationsQueue;

/**
 * Factory that yields a fresh OperationsQueue on every create() call; instance is the shared copy.
 */
public final class QueueFactory extends BaseActivity implements ObjectFactory {

  public static final QueueFactory instance = new QueueFactory(0);

  @Override
  public Object create() {
    return new OperationsQueue();
  }

  public QueueFactory(int i) {
    super(i);
  }

}
