package app.paging.fetch;

import app.inbox.MessageEntity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import java.util.List;

/**
 * Follows the player's initial load: finds the opened message (by its database id, messageId) in the
 * loaded list and posts the final state with its position. Without a match the position the
 * player was opened with (index) stays. The list is the loader's, already in the inbox's order
 * (newest first); ascending and query (the tapped message's number) are kept as given.
 */
public final class LimitedLoadTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int index;
    public final List items;
    public final boolean ascending;
    public final PlayerViewModel viewModel;
    public final int mailboxId;
    public final String query;
    public final long messageId;

    public LimitedLoadTask(int index, List items, boolean ascending, PlayerViewModel viewModel, int mailboxId,
            String query, long messageId, Continuation continuation) {
        super(2, continuation);
        this.index = index;
        this.items = items;
        this.ascending = ascending;
        this.viewModel = viewModel;
        this.mailboxId = mailboxId;
        this.query = query;
        this.messageId = messageId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LimitedLoadTask(this.index, this.items, this.ascending, this.viewModel, this.mailboxId, this.query,
                this.messageId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LimitedLoadTask) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows the failure if the coroutine was resumed with one.
        ResultKt.throwOnFailure(result);
        int position = this.index;
        // The loop does not stop at a match, so with duplicate ids the last one wins.
        for (int i = 0; i < this.items.size(); i++) {
            Long id = ((MessageEntity) this.items.get(i)).id;
            // Null ids never match. The Long is unboxed only after the null check.
            if (id != null && id == this.messageId) {
                position = i;
            }
        }
        // postValue allows posting from a background thread. The reason is 0 because no event
        // caused this load.
        this.viewModel.results.postValue(new LoadResult(LoadResult.State.FINAL, this.items, position, 0, this.mailboxId));
        return Unit.INSTANCE;
    }
}
