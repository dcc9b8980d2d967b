/*
 * Opens the IMAP session in three steps, each of which ends the operation on failure: open the
 * socket, send LOGIN, then SELECT INBOX. A failure to connect or any reply code 2 returns
 * OperationResult.networkError, and a NO or BAD reply returns 1. ConnectionState.connected is
 * cleared when the socket cannot be opened and set only after SELECT succeeds, so
 * PasswordExchangeOperation checks it to decide whether to log in first.
 */
package app.vvm.operation;

import app.data.model.CountHolder;
import app.sms.ConnectionState;
import app.sms.VvmEvents;
import app.util.VvmUtils;
import app.util.text.PreferencesStore;
import app.vvm.imap.ImapConnection;
import app.vvm.model.EventDispatcher;
import app.vvm.protocol.ImapResponse;

import android.content.Context;

import java.io.IOException;

/**
 * Opens the session: connects to the host and port the provisioning SMS stored, logs in with the
 * mailbox number and password and selects INBOX. A refused login sends event 50 (LOGIN_FAILED).
 */
public final class LoginOperation extends ImapOperation {
    public LoginOperation(Context context) {
        super(context);
    }

    @Override
    public final int execute() {
        EventDispatcher model = EventDispatcher.getInstance();
        PreferencesStore preferences = model.preferences;
        // String.valueOf turns whatever the store holds into text, with "" as the default for a
        // missing host or user.
        String host = String.valueOf(preferences.getValue("", "hostPref"));
        String user = String.valueOf(preferences.getValue("", "userPref"));
        String password = model.getPassword();
        try {
            // The port is stored as text with "0" as its default, and trim drops surrounding
            // blanks, so " 5400 " becomes 5400. A non-numeric value throws NumberFormatException,
            // which is a RuntimeException and so is handled like a socket failure.
            this.connection.open(host, Integer.parseInt(String.valueOf(preferences.getValue("0", "portPref")).trim()));
        } catch (IOException | RuntimeException e) {
            VvmUtils.logError("LoginOperation", "LoginOperation.execute() cannot connect to " + host + ": " + e);
            ConnectionState.getInstance().connected = false;
            return OperationResult.networkError;
        }
        // Both values pass through quote, so a password that holds a quote or a backslash still
        // goes out as a single IMAP quoted string.
        ImapResponse login = this.connection.executeCommand(ImapConnection.STATUS, ("ATT_VVM__ LOGIN " + quote(user) + " " + quote(password) + "\r\n").getBytes());
        if (login.result == 1) {
            VvmUtils.logError("LoginOperation", "LoginOperation.execute() LOGIN_FAILED " + login.description);
            // The socket is closed before listeners hear of the refusal, so no later command goes
            // out on an unauthenticated connection.
            this.connection.socket.close();
            VvmEvents.notifyListeners(50, null);
            return 1;
        }
        // Any other non-zero code is a failed connection, and networkError makes the queue log in
        // again.
        if (login.result != 0) {
            return OperationResult.networkError;
        }
        ImapResponse select = this.connection.executeCommand(ImapConnection.SELECT, "ATT_VVM__ SELECT INBOX\r\n".getBytes());
        if (select.result != 0) {
            return select.result == 1 ? 1 : OperationResult.networkError;
        }
        // The SELECT reply carries the message count in its CountHolder form; here the count is
        // only logged.
        VvmUtils.logDebug("LoginOperation", "LoginOperation.execute() INBOX has " + ((CountHolder) select).count + " messages");
        ConnectionState.getInstance().connected = true;
        return 0;
    }

    /**
     * Backslashes are doubled before quotes are escaped, otherwise the backslash added in front of
     * each quote would be doubled too; a"b\c becomes "a\"b\\c".
     */
    private static String quote(String value) {
        return "\"" + String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
