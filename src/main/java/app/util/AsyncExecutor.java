/*
 * Keeps one process-wide coroutine scope on the IO dispatcher and launches each BackgroundTask
 * into it as an AsyncExecuteBlock, returning without waiting for the task.
 */
package app.util;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class AsyncExecutor {
    public static final CoroutineScope scope;

    static {
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        CompletableJob superVisor = SupervisorKt.SupervisorJob(null);
        dispatcher.getClass();
        // The SupervisorJob lets one task fail without cancelling the scope or the other running
        // tasks.
        CoroutineContext context = dispatcher.plus(superVisor);
        scope = CoroutineScopeKt.CoroutineScope(context);
    }

    public static void execute(BackgroundTask task) {
        // task.taskName may be null. When it is null, the task is named "Async-Task" in
        // logs.
        String name = task.taskName;
        // The handler placed in the launch context receives the exceptions this task's coroutine
        // does not catch.
        BuildersKt.launch(scope, new AsyncExceptionHandler(name == null ? "Async-Task" : name), CoroutineStart.DEFAULT, new AsyncExecuteBlock(task, null));
    }
}
