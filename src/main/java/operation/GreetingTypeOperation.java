/*
 * Sets one IMAP metadata entry to a quoted string value in a single command, with no literal data,
 * and tells listeners whether the server accepted it.
 */
package operation;

import app.sms.VvmEvents;
import app.vvm.imap.ImapConnection;
import app.vvm.operation.ImapOperation;
import app.vvm.operation.OperationResult;
import app.vvm.protocol.ImapResponse;

import android.content.Context;

/**
 * Sets one metadata entry, such as the active greeting type, with SETMETADATA; event 46 when the
 * server took it, 47 otherwise.
 */
public final class GreetingTypeOperation extends ImapOperation {
    public final String metadataName;
    public final String value;

    public GreetingTypeOperation(Context context, int type, String metadataName, String value, VvmEvents listener) {
        super(context);
        this.operationType = type;
        this.metadataName = metadataName;
        this.value = value;
        this.dispatcher = listener;
    }

    @Override
    public final int execute() {
        ImapResponse response = this.connection.executeCommand(ImapConnection.STATUS,
                ("ATT_VVM__ SETMETADATA INBOX (" + this.metadataName + " \"" + this.value + "\")\r\n").getBytes());
        VvmEvents.notifyListeners(response.result == 0 ? 46 : 47, null);
        // Result 2 is returned as OperationResult.networkError; 0 and any other result pass
        // through unchanged, so callers see the raw IMAP result code.
        return response.result == 2 ? OperationResult.networkError : response.result;
    }
}
