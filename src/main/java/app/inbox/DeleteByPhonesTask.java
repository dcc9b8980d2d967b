/*
 * Runs as a Kotlin coroutine body that sets deleted_state to 2 on inbox rows whose phone_number is
 * in the given list. savedOnly limits the update to rows with saved_state 4, or else to every row
 * whose saved_state is not 4. After the update it notifies the manager and its change listener,
 * and if any row changed it queues a SyncRequest of type 5 carrying the manager's deleted ids.
 * Unlike the id-based task, the SQL is built here rather than in InboxDao, and the manager is not
 * locked.
 */
package app.inbox;

import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.vvm.db.DbManager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import android.content.Context;

import com.att.mobile.android.vvm.VVMApplication;
import com.att.mobile.android.vvm.data.AppDatabase;

import app.vvm.operation.SyncRequest;

import java.util.Arrays;

public final class DeleteByPhonesTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DatabaseHolder holder;
    public final String[] phoneNumbers;
    /**
     * Picks one of the two saved_state filters; it has no effect when the phone list is null or
     * empty.
     */
    public final boolean savedOnly;

    public DeleteByPhonesTask(DatabaseHolder holder, String[] phoneNumbers, boolean savedOnly, Continuation continuation) {
        super(2, continuation);
        this.holder = holder;
        this.phoneNumbers = phoneNumbers;
        this.savedOnly = savedOnly;
    }

    /**
     * Each coroutine start gets a new task with the same holder, numbers and flag, bound to the
     * given continuation.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DeleteByPhonesTask(this.holder, this.phoneNumbers, this.savedOnly, continuation);
    }

    /**
     * Function2 entry point: builds a task through create and runs its body at once with Unit.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DeleteByPhonesTask) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        DatabaseHolder holder = this.holder;
        DbManager manager = holder.manager;
        String[] phoneNumbers = this.phoneNumbers;
        int count = 0;
        // For a null or empty list no statement is compiled, no listener is told, and count stays
        // 0, so nothing is queued.
        if (phoneNumbers != null && phoneNumbers.length != 0) {
            InboxDao dao = (InboxDao) manager.dao;
            // SQLite parameters are 1-based; the numbers fill the slots in array order.
            int index = 1;
            // One branch marks only rows with saved_state 4 as deleted, the other every other row
            if (savedOnly) {
                AppDatabase database = (AppDatabase) dao.database;
                // Room's check rejects a call on the Android main thread unless the database
                // allows main-thread queries, so this coroutine has to run on another dispatcher.
                database.assertNotMainThread();
                StringBuilder builder = new StringBuilder();
                builder.append("UPDATE inbox SET deleted_state = 2 WHERE phone_number IN (");
                // For three numbers this appends ?,?,? so the statement reads ... IN (?,?,?) AND
                // saved_state = 4.
                StringUtil.appendPlaceholders(builder, phoneNumbers.length);
                SupportSQLiteStatement bound = database.compileStatement(builder.append(") AND saved_state = 4").toString());
                for (String phoneNumber : phoneNumbers) {
                    // A null number is bound as SQL NULL, which matches no row under IN, so it
                    // adds nothing to count.
                    if (phoneNumber == null) {
                        bound.bindNull(index);
                    } else {
                        bound.bindString(index, phoneNumber);
                    }
                    index++;
                }
                // The update runs in its own transaction; if executeUpdateDelete throws,
                // endTransaction runs without setTransactionSuccessful and the change is rolled
                // back.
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
                StringUtil.appendPlaceholders(builder, phoneNumbers.length);
                // Same statement as the saved branch except for the final condition, which takes
                // every saved_state other than 4.
                SupportSQLiteStatement bound = database.compileStatement(builder.append(") AND saved_state <> 4").toString());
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
            // Listeners are told whenever the list was non-empty, even if count is 0.
            manager.notifyChanged(count);
            ((listeners.ChangeListener) manager.listener).onChanged();
        }
        if (count > 0) {
            Long[] deletedIds = holder.manager.getDeletedMessageIds();
            Context context = VVMApplication.appContext;
            app.sms.ConnectionState notifier = holder.operationsQueue;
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
