package app.util;

import app.util.text.VvmLogger;

import com.att.mobile.android.vvm.VVMApplication;

import kotlinx.coroutines.CoroutineScope;

/**
 * Base of the app's background tasks, run by AsyncExecutor.execute(task): onTaskRun runs off the
 * main thread between the pre- and post-execute steps. taskName names the task in logs; a task
 * built without a name logs as "Async-Task".
 */
public abstract class BackgroundTask {
    public String taskName;

    public BackgroundTask() {
        // The cast selects the String constructor, leaving taskName null.
        this((String) null);
    }

    /**
     * Reading AsyncExecutor.scope forces its static setup before any task is executed.
     */
    public BackgroundTask(String str) {
        this.taskName = str;
        CoroutineScope executorScope = AsyncExecutor.scope;
    }

    public abstract void onTaskRun();

    public void onPostExecute() {
        // The default only logs, and only while logging is enabled. The message string is built
        // either way.
        String notImplemented = this.taskName + " : onPostExecute not implemented";
        if (VVMApplication.loggingEnabled) {
            VvmLogger.debug(new StringBuilder("VVM_"), VVMApplication.logTag, '/', "AsyncExecutor", notImplemented);
        }
    }
}
