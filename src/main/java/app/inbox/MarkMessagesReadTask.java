package app.inbox;

import U2.t_2;

import android.content.Context;

import app.db.DbManager;
import app.events.EventDispatcher;
import app.operations.Operation;
import app.sms.ConnectionState;
import app.util.VvmUtils;

import com.att.mobile.android.vvm.VVMApplication;
import com.att.mobile.android.vvm.data.AppDatabase;

import java.util.ArrayList;

/**
 * Runs the read-state update for one message under the DbManager lock, notifies listeners, then
 * queues an operation of type 6 for that message.
 */
public final class MarkMessagesReadTask extends G2.j implements M2.p_2 {
    public final DatabaseHolder holder;
    public final long messageId;

    public MarkMessagesReadTask(DatabaseHolder databaseHolder, long messageId, E2.d_2 continuation) {
        super(continuation);
        this.holder = databaseHolder;
        this.messageId = messageId;
    }

    @Override
    public final E2.d_2 a(E2.d_2 continuation, Object obj) {
        return new MarkMessagesReadTask(this.holder, this.messageId, continuation);
    }

    @Override
    public final Object f(Object scope, Object continuation) {
        return ((MarkMessagesReadTask) a((E2.d_2) continuation, (t_2) scope)).h(A2.g_2.b);
    }

    @Override
    public final Object h(Object result) {
        com.bumptech.glide.d_2.Q(result);
        DbManager dbManager = this.holder.manager;
        long messageId = this.messageId;
        // Holding the DbManager monitor serialises this update with the other tasks that lock the
        // same manager.
        synchronized (dbManager) {
            ArrayList arrayList = new ArrayList();
            arrayList.add(Long.valueOf(messageId));
            InboxDao inboxDao = (InboxDao) dbManager.inboxDao;
            AppDatabase appDatabase = (AppDatabase) inboxDao.database;
            appDatabase.b();
            h2.e readStatement = (h2.e) inboxDao.pruneStatement;
            // The prepared statement is borrowed from the shared holder and must be handed back
            // through r, which the outer finally does.
            r0.j statement = readStatement.a();
            statement.p(1, messageId);
            int updated;
            try {
                // Changes are committed only when o is reached; if g throws, l ends the
                // transaction without it.
                appDatabase.c();
                try {
                    updated = statement.g();
                    appDatabase.o();
                } finally {
                    appDatabase.l();
                }
            } finally {
                readStatement.r(statement);
            }
            StringBuilder sb = new StringBuilder();
            sb.append("DBManager.setMessagesReadState() - true. read state was set for ");
            sb.append(updated);
            sb.append(" messages");
            StringBuilder sb2 = new StringBuilder();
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
        ConnectionState notifier = this.holder.notifier;
        Context context = VVMApplication.appContext;
        long id = this.messageId;
        // -1 means there is no message to report
        if (id != -1L) {
            Operation operation = new Operation(context);
            operation.type = 6;
            operation.messageId = id;
            notifier.enqueue(operation);
        }
        return A2.g_2.b;
    }
}
