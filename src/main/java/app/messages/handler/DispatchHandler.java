/*
 * A Handler callback whose meaning depends on mode. Mode 0 treats target as a Gate and reacts only
 * to what 0. Any other mode treats target as a Dispatcher and either dispatches an Event at once
 * (what 1) or adds it to the dispatcher's queue (what 2).
 */
package app.messages.handler;

import sync.Gate;

import text.VvmLog;

import dispatch.Dispatcher;
import dispatch.Event;

import android.os.Handler;
import android.os.Message;

public final class DispatchHandler implements Handler.Callback {

  public final int mode;

  /**
   * Its runtime type must match mode, or the casts below throw ClassCastException.
   */
  public final Object target;

  public DispatchHandler(int i, Object target) {
    this.mode = i;
    this.target = target;
  }

  @Override
  public final boolean handleMessage(Message message) {
    switch (this.mode) {
      case 0:
        int messageCode = message.what;
        if (messageCode != 0) {
          // Returning false lets the Handler's own handleMessage process the message.
          return false;
        }
        Gate gate = (Gate) this.target;
        VvmLog.verbose(message.obj);
        synchronized (gate.lock) {
          throw null;
        }
      default:
        int what = message.what;
        if (what == 1) {
          Object obj = message.obj;
          ((Dispatcher) this.target).dispatch((Event) obj);
          return true;
        } else if (what == 2) {
          Object obj = message.obj;
          Dispatcher dispatcher = (Dispatcher) this.target;
          dispatcher.queue.add((Event) obj);
          // Unlike what 1, this returns false, so the Handler's own handleMessage also runs after
          // the event is queued.
          return false;
        }
        return false;
    }
  }
}
