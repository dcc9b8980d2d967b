/*
 * Resets the app's local voicemail state in a fixed order: it clears every stored preference,
 * resets ConnectionState, deletes the inbox messages MailboxState.getInboxMessages returns, then
 * runs the inbox DAO's extra statement in one transaction. Only when that list was non-empty does
 * it enqueue the notification and widget refresh job and send event 10 to listeners through the
 * DbManager's owner.
 */
package app.vvm.model;

import app.inbox.InboxDao;
import app.inbox.InboxSqlQuery;

import app.util.BackgroundTask;

import app.util.text.VvmLogger;

import app.vvm.db.DbManager;
import app.sms.ConnectionState;
import app.vvm.util.MailboxState;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.att.mobile.android.vvm.VVMApplication;
import com.att.mobile.android.vvm.control.utils.NotificationWidgetUpdateHandlerJob;
import com.att.mobile.android.vvm.data.AppDatabase;

import java.util.ArrayList;

public final class DeleteUnsavedMessagesTask extends BackgroundTask {
    @Override
    public final void onTaskRun() {
        EventDispatcher dispatcher = EventDispatcher.getInstance();
        SharedPreferences.Editor editor = ((SharedPreferences) dispatcher.preferences.store).edit();
        editor.clear();
        // commit writes synchronously, so the cleared preferences are stored before the following
        // steps run.
        editor.commit();
        ConnectionState.getInstance().reset();
        DbManager dbManager = EventDispatcher.getInstance().messageStore;
        ArrayList inboxMessages;
        // The list is read under the DbManager monitor, the same one the final statement holds.
        synchronized (dbManager) {
            inboxMessages = MailboxState.getInboxMessages((InboxDao) dbManager.dao);
        }
        // An empty list skips the deletion, the refresh job and event 10, but the final statement
        // still runs.
        if (!inboxMessages.isEmpty()) {
            dbManager.deleteUnsavedMessages(inboxMessages);
            Context context = (Context) dbManager.context;
            VVMApplication application = (VVMApplication) context.getApplicationContext();
            Intent intent = new Intent("com.att.mobile.android.vvm.ACTION_UPDATE_NOTIFICATION");
            intent.setClass(application, NotificationWidgetUpdateHandlerJob.class);
            NotificationWidgetUpdateHandlerJob.enqueueWork(application, intent);
            if (VVMApplication.logEnabled) {
                VvmLogger.log(new StringBuilder("VVM_"), VVMApplication.logTag, "/DBManager",
                        "DBManager.deleteUnsavedMessages() notifyListeners EVENTS.DELETE_FINISHED");
            }
            ((EventDispatcher) dbManager.owner).notifyListeners(10, null);
        }

        // getInstance returns the same dispatcher, so this is the DbManager used above.
        DbManager messageStore = EventDispatcher.getInstance().messageStore;
        synchronized (messageStore) {
            InboxDao inboxDao = (InboxDao) messageStore.dao;
            AppDatabase appDatabase = (AppDatabase) inboxDao.database;
            // Room checks here that this blocking update is not made inside a suspending
            // transaction.
            appDatabase.assertNotSuspendingTransaction();
            SharedSQLiteStatement sqlQuery = (InboxSqlQuery) inboxDao.extraStatement;
            // The statement is borrowed from the shared query and must be released in the outer
            // finally, even when the update or the transaction fails.
            SupportSQLiteStatement statement = sqlQuery.acquire();
            try {
                appDatabase.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    // Without this mark, endTransaction rolls the update back.
                    appDatabase.setTransactionSuccessful();
                } finally {
                    appDatabase.endTransaction();
                }
            } finally {
                sqlQuery.release(statement);
            }
        }
    }

    public DeleteUnsavedMessagesTask(String str) {
        super(str);
    }
}
