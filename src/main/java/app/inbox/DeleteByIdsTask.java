/*
 * Runs as a Kotlin coroutine body that marks the given message ids deleted through
 * InboxDao.markDeletedByIds and then notifies the manager and its change listener. If at least one
 * row changed and the manager then reports deleted ids, it enqueues a SyncRequest of type 5 on the
 * holder's operations queue. The update and both notifications run while the task holds the
 * manager's monitor.
 */
package app.inbox;

import app.vvm.db.DbManager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import android.content.Context;

import com.att.mobile.android.vvm.VVMApplication;

import app.vvm.operation.SyncRequest;

import java.util.Arrays;

public final class DeleteByIdsTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DatabaseHolder holder;
    public final Long[] messageIds;

    public DeleteByIdsTask(DatabaseHolder holder, Long[] messageIds, Continuation continuation) {
        super(2, continuation);
        this.holder = holder;
        this.messageIds = messageIds;
    }

    /**
     * The coroutine machinery calls create for each start; the new task keeps the same holder and
     * id array but is bound to the given continuation.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DeleteByIdsTask(this.holder, this.messageIds, continuation);
    }

    /**
     * Function2 entry point: casts its arguments, builds a task through create and runs its body
     * at once with Unit.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DeleteByIdsTask) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when the coroutine was resumed with a failure, before any database work.
        ResultKt.throwOnFailure(result);
        DbManager manager = holder.manager;
        Long[] messageIds = this.messageIds;
        int count;
        // Holding the manager's lock keeps the update and both notifications together against
        // other code that synchronizes on the same manager.
        synchronized (manager) {
            // A null or empty array skips the update and leaves count at 0, so nothing is notified
            // or queued.
            if (messageIds != null && messageIds.length != 0) {
                count = ((InboxDao) manager.dao).markDeletedByIds(messageIds);
                manager.notifyChanged(count);
                ((listeners.ChangeListener) manager.listener).onChanged();
            } else {
                count = 0;
            }
        }
        if (count > 0) {
            Long[] deletedIds = holder.manager.getDeletedMessageIds();
            app.sms.ConnectionState notifier = holder.operationsQueue;
            Context context = VVMApplication.appContext;
            if (deletedIds.length > 0) {
                // Queue a request carrying the ids of the messages now marked deleted
                SyncRequest request = new SyncRequest(context, 0);
                request.type = 5;
                // The request gets its own copy of the array the manager returned.
                request.messageIds = Arrays.copyOf(deletedIds, deletedIds.length);
                notifier.enqueue(request);
            }
        }
        return Unit.INSTANCE;
    }
}
