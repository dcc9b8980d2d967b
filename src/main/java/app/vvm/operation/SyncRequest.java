/*
 * Turns one local change into IMAP commands on the open connection and reports the server's answer
 * as 0, 1 or OperationResult.networkError. For type 5 it resolves row ids to uids under the
 * DbManager lock, sends one UID STORE for the whole comma-separated set, then EXPUNGE. Rows and
 * audio files are removed only when both commands succeed. Every other type sends messageId as the
 * single uid with the \Seen flag.
 */
package app.vvm.operation;

import app.inbox.InboxDao;
import app.inbox.MessageEntity;
import app.util.VvmUtils;
import app.vvm.db.DbManager;
import app.vvm.imap.ImapConnection;
import app.vvm.model.EventDispatcher;
import app.vvm.protocol.ImapResponse;

import android.content.Context;

import java.util.ArrayList;

/**
 * Brings a local change to the server, by type: 5 deletes the messages with the row ids
 * messageIds (then drops their rows and files), 6 marks the message with uid messageId as read.
 */
public final class SyncRequest extends ImapOperation {
    /**
     * Only 5 is tested; any other value, including the 0 left by the one-argument constructor,
     * takes the mark-read path.
     */
    public int type;
    /**
     * A server uid, not a row id; it is sent as it stands.
     */
    public long messageId;
    /**
     * Row ids, which getUid turns into uids; it is read only when type is 5.
     */
    public Long[] messageIds;

    public SyncRequest(Context context) {
        super(context);
    }

    public SyncRequest(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public final int execute() {
        // It is copied before any early return, so operationType matches type on every path.
        this.operationType = this.type;
        DbManager dbManager = EventDispatcher.getInstance().messageStore;
        InboxDao inboxDao = (InboxDao) dbManager.inboxDao;
        ArrayList<MessageEntity> messages = new ArrayList<>();
        // For type 5 the set starts empty and the loop fills it; otherwise it is the single uid,
        // which is never empty text.
        StringBuilder uids = new StringBuilder(this.type == 5 ? "" : String.valueOf(this.messageId));
        if (this.type == 5) {
            synchronized (dbManager) {
                for (long id : this.messageIds) {
                    // A row without a uid yields -1 and is skipped, so ids {3, 8} with uids 101
                    // and -1 send only "101".
                    long uid = dbManager.getUid(id);
                    if (uid != -1) {
                        messages.add(inboxDao.findById(uid));
                        // The comma goes only before the second and later uids, which gives
                        // 101,105.
                        uids.append(uids.length() > 0 ? "," : "").append(uid);
                    }
                }
            }
        }
        // When no row resolved to a uid there is nothing to send, so it returns 0 without
        // contacting the server.
        if (uids.length() == 0) {
            return 0;
        }
        // SILENT keeps the server from echoing the new flags back; \Deleted only marks the
        // messages, and EXPUNGE removes them.
        String flag = this.type == 5 ? "\\Deleted" : "\\Seen";
        ImapResponse response = this.connection.executeCommand(ImapConnection.STATUS,
                ("ATT_VVM__ UID STORE " + uids + " +FLAGS.SILENT (" + flag + ")\r\n").getBytes());
        if (response.result == 0 && this.type == 5) {
            response = this.connection.executeCommand(ImapConnection.STATUS, "ATT_VVM__ EXPUNGE\r\n".getBytes());
            if (response.result == 0) {
                // On a failed STORE or EXPUNGE the local rows and files stay as they are.
                synchronized (dbManager) {
                    for (MessageEntity message : messages) {
                        inboxDao.deleteById(message);
                        // The name is null when the audio was never downloaded, so there is no
                        // file to delete.
                        if (message.fileName != null) {
                            this.appContext.deleteFile(message.fileName);
                        }
                    }
                }
            }
        }
        VvmUtils.logDebug("SyncRequest", "SyncRequest.execute() type " + this.type + " uids " + uids + " result " + response.result);
        // response holds the last command sent, which is EXPUNGE whenever it ran. Code 2 becomes
        // networkError, while 0 and 1 pass through unchanged.
        return response.result == 2 ? OperationResult.networkError : response.result;
    }
}
