/*
 * A hand-written state machine for a Kotlin suspend lambda that runs a BackgroundTask's three
 * stages strictly in sequence, switching dispatchers only for the first and last.
 */
package app.util;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * The body AsyncExecutor launches for a task: onPreExecute on the main thread, then the task's
 * onTaskRun in the launching coroutine, then onPostExecute on the main thread, one after the other.
 * label holds the step to resume at, should a step suspend.
 */
public final class AsyncExecuteBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BackgroundTask task;
    public int label;
    public Object scope;

    public AsyncExecuteBlock(BackgroundTask task, Continuation completion) {
        super(2, completion);
        this.task = task;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        AsyncExecuteBlock block = new AsyncExecuteBlock(this.task, completion);
        // The scope is kept so case 1 can invoke the background step with it.
        block.scope = value;
        return block;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((AsyncExecuteBlock) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        String name = this.task.taskName;
        // The cases fall through on purpose: a step that completes without suspending drops
        // straight into the next case, while one that suspends returns here later with label
        // already advanced, so it re-enters at the following step.
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                this.label = 1;
                if (BuildersKt.withContext(Dispatchers.getMain(), new AsyncOnPreExecute(name, this.task, null), this) == suspended) {
                    return suspended;
                }
            case 1:
                // Rethrows a failure carried by the resumed result, so an exception in
                // onPreExecute stops the block before the background step.
                ResultKt.throwOnFailure(result);
                this.label = 2;
                // Unlike the other two steps, this one is not wrapped in withContext and runs on
                // whatever dispatcher launched the block.
                if (new AsyncDoInBackground(name, this.task, null).invoke(this.scope, this) == suspended) {
                    return suspended;
                }
            case 2:
                ResultKt.throwOnFailure(result);
                this.label = 3;
                if (BuildersKt.withContext(Dispatchers.getMain(), new AsyncOnPostExecute(name, this.task, null), this) == suspended) {
                    return suspended;
                }
            case 3:
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            // Reached only if label holds a value outside 0 to 3.
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
