package app.vvm.operation;

import app.data.model.ItemList;
import app.inbox.InboxDao;
import app.inbox.MessageEntity;
import app.sms.ConnectionState;
import app.sms.VvmEvents;
import app.util.VvmUtils;
import app.vvm.db.DbManager;
import app.vvm.imap.ImapConnection;
import app.vvm.model.EventDispatcher;
import app.vvm.protocol.ImapResponse;

import android.content.Context;
import android.content.Intent;

import com.att.mobile.android.vvm.control.utils.NotificationWidgetUpdateHandlerJob;

import java.util.ArrayList;

/**
 * Syncs the inbox: fetches every message's UID, flags, date and sender, adds the messages the
 * database does not have yet (event 1 with their row ids, and the job's new-message notification),
 * then queues the body downloads.
 */
public final class FetchHeadersOperation extends ImapOperation {
    public FetchHeadersOperation(Context context, VvmEvents vvmEvents) {
        super(context);
        this.dispatcher = vvmEvents;
    }

    @Override
    public final int execute() {
        // A single FETCH over 1:* covers every message. The parsed reply is an ItemList of
        // MessageEntity.
        ImapResponse response = this.connection.executeCommand(ImapConnection.HEADERS,
                "ATT_VVM__ UID FETCH 1:* (UID FLAGS INTERNALDATE BODY.PEEK[HEADER.FIELDS (FROM)])\r\n".getBytes());
        if (response.result != 0) {
            VvmUtils.logError("FetchHeadersOperation", "FetchHeadersOperation.execute() failed: " + response.description);
            // A refusal passes through as 1. Any other failure counts as a network error.
            return response.result == 1 ? 1 : OperationResult.networkError;
        }
        DbManager dbManager = EventDispatcher.getInstance().messageStore;
        ArrayList<Long> added = new ArrayList<>();
        // The check and the insert happen under one lock, so the same uid is not added twice.
        synchronized (dbManager) {
            InboxDao inboxDao = (InboxDao) dbManager.inboxDao;
            for (Object item : ((ItemList) response).items) {
                MessageEntity header = (MessageEntity) item;
                // Only unknown uids are inserted. Existing rows keep their local state even if the
                // server's flags changed.
                if (inboxDao.findById(header.uid) == null) {
                    // Binds uid, time, phone, read_state, tuiskipped, urgent, delivery_status.
                    added.add(inboxDao.insertMessage(header.uid, header.time, header.phoneNumber, header.isRead, 0, 0, 0));
                }
            }
        }
        VvmUtils.logDebug("FetchHeadersOperation", "FetchHeadersOperation.execute() new messages: " + added.size());
        if (!added.isEmpty()) {
            // The row ids arrive in the order of the server's reply.
            VvmEvents.notifyListeners(1, added);
            // The new-message notification and the widget follow the newest row.
            NotificationWidgetUpdateHandlerJob.enqueueWork(this.appContext, new Intent("com.att.mobile.android.vvm.NEW_UNREAD_MESSAGE")
                    .putExtra("extra_new_message_row_id", added.get(added.size() - 1)));
        }
        // Queued even when nothing new arrived, so older messages still lacking a file get
        // fetched.
        ConnectionState.getInstance().enqueue(new FetchBodiesOperation(this.appContext, this.dispatcher));
        return 0;
    }
}
