/*
 * Coroutine body for the step before a BackgroundTask runs: it writes two debug lines, one under
 * its own taskName and one built from the task's taskName, and returns without doing anything
 * else.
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
 * Never calls into the task; it only logs its taskName.
 */
public final class AsyncOnPreExecute extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Name given at construction; task.taskName is read separately, so the two log lines can show
     * different names.
     */
    public final String taskName;
    public final BackgroundTask task;

    public AsyncOnPreExecute(String taskName, BackgroundTask task, Continuation completion) {
        super(2, completion);
        this.taskName = taskName;
        this.task = task;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // A fresh instance per start keeps each run's continuation separate.
        return new AsyncOnPreExecute(this.taskName, this.task, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((AsyncOnPreExecute) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (VVMApplication.loggingEnabled) {
            VvmLogger.debug(new StringBuilder("VVM_"), VVMApplication.logTag, '/', "AsyncExecutor", this.taskName + " : onPreExecute()");
        }
        // Java string concatenation turns a null task.taskName into "null : onPreExecute not
        // implemented".
        String notImplemented = this.task.taskName + " : onPreExecute not implemented";
        if (VVMApplication.loggingEnabled) {
            VvmLogger.debug(new StringBuilder("VVM_"), VVMApplication.logTag, "/AsyncExecutor", notImplemented);
        }
        return Unit.INSTANCE;
    }
}
