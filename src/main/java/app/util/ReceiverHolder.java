package app.util;

import app.util.text.VvmLogger;

import com.att.mobile.android.vvm.VVMApplication;

import kotlinx.coroutines.CoroutineScope;

/**
 * Base of the app's background tasks, run by AsyncExecutor.execute(task): onTaskRun runs off the
 * main thread between the pre- and post-execute steps. holder and owner hold the task's name, which
 * names it in logs; a task built without a name logs as "Async-Task".
 */
public abstract class ReceiverHolder {
    public Object holder;
    public Object owner;

    public ReceiverHolder() {
        this((String) null);
    }

    /**
     * Reading AsyncExecutor.scope forces its static setup before any task is executed.
     */
    public ReceiverHolder(String str) {
        this.holder = str;
        CoroutineScope executorScope = AsyncExecutor.scope;
        this.owner = str;
    }

    public abstract void onTaskRun();

    public void onPostExecute() {
        String notImplemented = (String) this.owner + " : onPostExecute not implemented";
        if (VVMApplication.loggingEnabled) {
            VvmLogger.debug(new StringBuilder("VVM_"), VVMApplication.logTag, '/', "AsyncExecutor", notImplemented);
        }
    }
}
