/*
 * A Handler callback chosen by mode. Mode 0 logs obj for what 0 or 1. Other modes run a Task
 * carried in obj for what 1.
 */
package app.messages.handler;

import text.VvmLog;

import android.os.Handler;
import android.os.Message;

import tasks.Task;

public final class MessageHandler implements Handler.Callback {

  public final int mode;

  public MessageHandler(int i) {
    this.mode = i;
  }

  @Override
  public final boolean handleMessage(Message message) {
    switch (this.mode) {
      case 0:
        int messageWhat = message.what;
        if (messageWhat == 0) {
          Object obj = message.obj;
          VvmLog.verbose(obj);
          throw null;
        } else if (messageWhat == 1) {
          Object obj = message.obj;
          VvmLog.verbose(obj);
          throw null;
        }
        // Unhandled codes return false, so the Handler's own handleMessage sees them.
        return false;
      default:
        if (message.what == 1) {
          Object obj = message.obj;
          Task task = (Task) obj;
          // The task runs on the Handler's looper thread. Returning true then skips the Handler's
          // own handleMessage.
          task.execute();
          return true;
        }
        return false;
    }
  }
}
