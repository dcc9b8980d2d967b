/*
 * A ThreadFactory that gives every thread it creates the same fixed name and daemon flag.
 */
package app.util.thread;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {

  public final boolean daemon;
  public final String threadName;

  public NamedThreadFactory(String threadName, boolean daemon) {
    this.threadName = threadName;
    this.daemon = daemon;
  }

  @Override
  public final Thread newThread(Runnable runnable) {
    String name = this.threadName;
    Thread thread = new Thread(runnable, name);
    boolean daemon = this.daemon;
    // This flag is set before the executor starts the thread. Daemon threads do not keep the JVM
    // alive.
    thread.setDaemon(daemon);
    return thread;
  }

}
