/*
 * Coroutine body for the last step of a BackgroundTask: it writes an onPostExecute line under
 * taskName and then calls the task's onPostExecute, which a subclass may override.
 */
package app.util;

import app.util.text.VvmLogger;

import com.att.mobile.android.vvm.VVMApplication;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Runs the task's onPostExecute, whose default in BackgroundTask only logs. It returns Unit.INSTANCE.
 */
public final class AsyncOnPostExecute extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String taskName;
    public final BackgroundTask task;

    public AsyncOnPostExecute(String taskName, BackgroundTask task, Continuation completion) {
        super(2, completion);
        this.taskName = taskName;
        this.task = task;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Builds a fresh instance for each start so separate runs keep separate continuation
        // state.
        return new AsyncOnPostExecute(this.taskName, this.task, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((AsyncOnPostExecute) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Throws only if resumed with a failed result; the first resume passes Unit.
        ResultKt.throwOnFailure(result);
        if (VVMApplication.loggingEnabled) {
            VvmLogger.debug(new StringBuilder("VVM_"), VVMApplication.logTag, '/', "AsyncExecutor", this.taskName + " : onPostExecute()");
        }
        // An exception from an overriding onPostExecute leaves invokeSuspend and fails this
        // coroutine.
        this.task.onPostExecute();
        return Unit.INSTANCE;
    }
}
