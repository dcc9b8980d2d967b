package app.util;

import android.util.Log;

import com.att.mobile.android.vvm.VVMApplication;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Logs exceptions thrown by an executed task, tagged with its name. When VVMApplication.loggingEnabled is false
 * they are dropped without output.
 */
public final class AsyncExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final String taskName;

    public AsyncExceptionHandler(String taskName) {
        super(CoroutineExceptionHandler.Key);
        this.taskName = taskName;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable throwable) {
        if (VVMApplication.loggingEnabled) {
            Log.e("VVM_" + VVMApplication.logTag + "/AsyncExecutor", this.taskName + " : exception was thrown", throwable);
        }
    }
}
