package app.inbox;

import scope.TaskScope;

import android.content.Context;

import com.att.mobile.android.vvm.VVMApplication;
import com.att.mobile.android.vvm.data.AppDatabase;

import app.vvm.operation.SyncRequest;

import java.util.Arrays;

/**
 * Marks inbox rows for the given phone numbers as deleted, then queues a sync request with the
 * deleted ids when anything changed.
 */
public final class DeleteByPhonesTask extends tasks.SuspendTask implements callbacks.BiCallable {
    public final DatabaseHolder holder;
    public final String[] phoneNumbers;
    public final boolean alsoDeleteSecondary;

    public DeleteByPhonesTask(DatabaseHolder holder, String[] phoneNumbers, boolean alsoDeleteSecondary, async.ResumeHandle continuation) {
        super(continuation);
        this.holder = holder;
        this.phoneNumbers = phoneNumbers;
        this.alsoDeleteSecondary = alsoDeleteSecondary;
    }

    @Override
    public final async.ResumeHandle create(async.ResumeHandle continuation, Object value) {
        return new DeleteByPhonesTask(this.holder, this.phoneNumbers, this.alsoDeleteSecondary, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DeleteByPhonesTask) create((async.ResumeHandle) continuation, (TaskScope) scope)).invokeSuspend(core.NoValue.VALUE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        com.bumptech.glide.d_2.Q(result);
        DatabaseHolder holder = this.holder;
        store.InboxRepository manager = holder.manager;
        String[] phoneNumbers = this.phoneNumbers;
        int count = 0;
        // A null or empty array leaves count at 0, which skips both the update and the
        // notifications. This also avoids building "IN ()".
        if (phoneNumbers != null && phoneNumbers.length != 0) {
            InboxDao dao = (InboxDao) manager.dao;
            // The phone numbers bind from index 1, since the saved_state value is written into the
            // SQL itself.
            int index = 1;
            // One branch marks only rows with saved_state 4 as deleted, the other every other row
            if (alsoDeleteSecondary) {
                AppDatabase database = (AppDatabase) dao.database;
                database.assertNotMainThread();
                StringBuilder builder = new StringBuilder();
                builder.append("UPDATE inbox SET deleted_state = 2 WHERE phone_number IN (");
                dbutil.Placeholders.appendTo(builder, phoneNumbers.length);
                sqlite.BoundStatement bound = database.compileStatement(builder.append(") AND saved_state = 4").toString());
                for (String phoneNumber : phoneNumbers) {
                    if (phoneNumber == null) {
                        bound.bindNull(index);
                    } else {
                        bound.bindString(index, phoneNumber);
                    }
                    index++;
                }
                database.beginTransaction();
                try {
                    count = bound.executeUpdateDelete();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
            } else {
                AppDatabase database = (AppDatabase) dao.database;
                database.assertNotMainThread();
                StringBuilder builder = new StringBuilder();
                builder.append("UPDATE inbox SET deleted_state = 2 WHERE phone_number IN (");
                dbutil.Placeholders.appendTo(builder, phoneNumbers.length);
                sqlite.BoundStatement bound = database.compileStatement(builder.append(") AND saved_state <> 4").toString());
                for (String phoneNumber : phoneNumbers) {
                    if (phoneNumber == null) {
                        bound.bindNull(index);
                    } else {
                        bound.bindString(index, phoneNumber);
                    }
                    index++;
                }
                database.beginTransaction();
                try {
                    count = bound.executeUpdateDelete();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
            }
            // Listeners are notified only when the array was non-empty, even if no row changed.
            // Unlike DeleteByIdsTask, this work runs without synchronizing on the manager.
            manager.notifyChanged(count);
            ((listeners.ChangeListener) manager.listener).onChanged();
        }
        if (count > 0) {
            // Asks for every message currently marked deleted, not only the ones changed here, so
            // the request can also carry rows marked earlier.
            Long[] deletedIds = holder.manager.getDeletedMessageIds();
            Context context = VVMApplication.appContext;
            queue.OperationQueue notifier = holder.notifier;
            if (deletedIds.length > 0) {
                // Queue a request carrying the ids of the messages now marked deleted
                SyncRequest request = new SyncRequest(context, 0);
                request.type = 5;
                // The array is copied so the request does not share it with the repository.
                request.messageIds = (Long[]) Arrays.copyOf(deletedIds, deletedIds.length);
                notifier.enqueue(request);
            }
        }
        return core.NoValue.VALUE;
    }
}
