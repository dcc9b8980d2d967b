/*
 * Runs one update on the shared prepared statement, bound to the message id, inside a transaction
 * while holding the DbManager monitor. It then logs the affected row count and notifies listeners
 * twice: first with event 2 and a list holding the id, then with a read-state change. After the
 * lock is released it queues a SyncRequest of type 6 for the id on the ConnectionState, unless the
 * id is -1.
 */
package app.inbox;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import android.content.Context;

import app.vvm.db.DbManager;
import app.vvm.model.EventDispatcher;
import app.vvm.operation.SyncRequest;
import app.sms.ConnectionState;
import app.util.VvmUtils;

import com.att.mobile.android.vvm.VVMApplication;
import com.att.mobile.android.vvm.data.AppDatabase;

import java.util.ArrayList;

public final class MarkMessagesReadTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DatabaseHolder holder;
    /**
     * Bound as parameter 1 of the statement and also sent in the sync request.
     */
    public final long messageId;

    public MarkMessagesReadTask(DatabaseHolder databaseHolder, long messageId, Continuation continuation) {
        super(2, continuation);
        this.holder = databaseHolder;
        this.messageId = messageId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MarkMessagesReadTask(this.holder, this.messageId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((MarkMessagesReadTask) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        DbManager dbManager = this.holder.manager;
        long messageId = this.messageId;
        // Both saved-state tasks lock the same DbManager, so this update and its notifications do
        // not interleave with theirs.
        synchronized (dbManager) {
            ArrayList arrayList = new ArrayList();
            // The listeners receive the id itself, boxed as a Long, not the row count.
            arrayList.add(Long.valueOf(messageId));
            InboxDao inboxDao = (InboxDao) dbManager.inboxDao;
            AppDatabase appDatabase = (AppDatabase) inboxDao.database;
            appDatabase.assertNotMainThread();
            SharedSQLiteStatement readStatement = (InboxSqlQuery) inboxDao.spareStatement;
            // The prepared statement is borrowed from the shared holder and must be handed back
            // through release, which the outer finally does.
            SupportSQLiteStatement statement = readStatement.acquire();
            // SQLite parameters are numbered from 1, so this fills the first placeholder.
            statement.bindLong(1, messageId);
            int updated;
            try {
                // Changes are committed only when setTransactionSuccessful is reached; if
                // executeUpdateDelete throws, endTransaction ends the
                // transaction without it.
                appDatabase.beginTransaction();
                try {
                    // Returns the number of rows changed; that number is only logged, never
                    // checked.
                    updated = statement.executeUpdateDelete();
                    appDatabase.setTransactionSuccessful();
                } finally {
                    appDatabase.endTransaction();
                }
            } finally {
                readStatement.release(statement);
            }
            StringBuilder sb = new StringBuilder();
            sb.append("DBManager.setMessagesReadState() - true. read state was set for ");
            sb.append(updated);
            sb.append(" messages");
            StringBuilder sb2 = new StringBuilder();
            // Inserting the first builder at position 0 of an empty one only copies its text.
            VvmUtils.logDebug("DBManager", sb2.insert(0, sb).toString());
            ((EventDispatcher) dbManager.eventDispatcher).notifyListeners(2, arrayList);
            StringBuilder sb3 = new StringBuilder();
            sb3.append("DBManager.setMessagesReadState() - ");
            sb3.append(updated);
            sb3.append(" messages were marked as saved");
            StringBuilder sb4 = new StringBuilder();
            VvmUtils.logDebug("DBManager", sb4.insert(0, sb3).toString());
            ((EventDispatcher) dbManager.eventDispatcher).notifyReadStateChanged();
        }
        // The queue and context are read after the monitor is released, so enqueueing does not
        // hold the DbManager lock.
        ConnectionState notifier = this.holder.operationsQueue;
        Context context = VVMApplication.appContext;
        long id = this.messageId;
        // -1 means there is no message to report
        if (id != -1L) {
            // The request is built on the application context, and type 6 and the id are set
            // before it is queued.
            SyncRequest operation = new SyncRequest(context);
            operation.type = 6;
            operation.messageId = id;
            notifier.enqueue(operation);
        }
        // Unit is returned whether or not a request was queued.
        return Unit.INSTANCE;
    }
}
