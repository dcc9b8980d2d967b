/*
 * A coroutine body that hands the saved-state change to MessagesViewModel.run rather than doing
 * the database work itself, so the write and the reload after it both run in the view model's own
 * IO scope.
 */
package app.paging.fetch;

import app.inbox.SetSavedStateTask;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Sets the saved state of every message of the given callers (SetSavedStateTask), then reloads the
 * model's lists.
 */
public final class SetSavedStateStep extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MessagesViewModel viewModel;
    public final String[] phoneNumbers;
    public final int savedState;

    public SetSavedStateStep(MessagesViewModel viewModel, String[] phoneNumbers, int savedState, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.phoneNumbers = phoneNumbers;
        this.savedState = savedState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetSavedStateStep(this.viewModel, this.phoneNumbers, this.savedState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SetSavedStateStep) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // run launches a separate coroutine and returns at once, so this body finishes before the
        // write or the reload has happened; the task gets the view model's holder, the same one
        // its reload reads.
        this.viewModel.run(new SetSavedStateTask(this.viewModel.holder, this.phoneNumbers, this.savedState, null));
        return Unit.INSTANCE;
    }
}
