package app.vvm.operation;

import app.sms.ConnectionState;
import app.sms.VvmEvents;
import app.util.VvmUtils;
import app.vvm.imap.ImapConnection;
import app.vvm.model.EventDispatcher;
import app.vvm.protocol.ImapResponse;

import android.content.Context;

/**
 * Changes the mailbox password with the OMTP command XCHANGE_TUI_PWD and stores the new one.
 * Events 51 (changed) and 52 (refused or failed) are this client's own numbers.
 */
public final class PasswordExchangeOperation extends ImapOperation {
    public static final int PASSWORD_CHANGED = 51;
    public static final int PASSWORD_CHANGE_FAILED = 52;

    /**
     * The new password. It must be set before execute runs.
     */
    public String password;
    public VvmEvents listener;

    public PasswordExchangeOperation(Context context) {
        super(context);
    }

    @Override
    public final int execute() {
        int result = 0;
        // It runs outside the queue's loop, so it opens the session itself when needed.
        if (!ConnectionState.getInstance().connected || !this.connection.isConnected()) {
            result = new LoginOperation(this.appContext).execute();
        }
        if (result == 0) {
            // The stored password is sent as OLD_PWD. It is replaced only after the server answers
            // OK.
            String oldPassword = EventDispatcher.getInstance().getPassword();
            ImapResponse response = this.connection.executeCommand(ImapConnection.STATUS,
                    ("ATT_VVM__ XCHANGE_TUI_PWD PWD=" + this.password + " OLD_PWD=" + oldPassword + "\r\n").getBytes());
            // A connection failure becomes networkError. 0 and 1 pass through.
            result = response.result == 2 ? OperationResult.networkError : response.result;
        }
        VvmUtils.logDebug("PasswordExchangeOperation", "PasswordExchangeOperation.execute() result " + result);
        // Any nonzero result, a failed login included, sends event 52 and keeps the stored
        // password.
        if (result == 0) {
            EventDispatcher.getInstance().setPassword(this.password);
            VvmEvents.notifyListeners(PASSWORD_CHANGED, null);
        } else {
            VvmEvents.notifyListeners(PASSWORD_CHANGE_FAILED, null);
        }
        return result;
    }
}
