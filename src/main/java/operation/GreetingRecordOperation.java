/*
 * Sends a recorded greeting to the mailbox server and reports the outcome to listeners. execute
 * holds the connection's lock across the announcement, the audio and the closing line, so no other
 * command can interleave. It then maps the final response's result to the value it returns, with
 * result 2 becoming the network-error code.
 */
package operation;

import app.sms.ConnectionState;
import app.sms.VvmEvents;
import app.util.VvmUtils;
import app.vvm.imap.ImapConnection;
import app.vvm.operation.ImapOperation;
import app.vvm.operation.OperationResult;
import app.vvm.protocol.ImapResponse;

import android.content.Context;

import java.io.IOException;

/**
 * Uploads a recorded greeting as the literal value of its metadata entry (SETMETADATA with
 * {size}, the audio sent in chunks after the server's "+"); event 44 when stored, 45 otherwise.
 */
public final class GreetingRecordOperation extends ImapOperation {
    private static final int CHUNK_SIZE = 8192;

    public final String greetingPath;
    public final byte[] audioData;

    public GreetingRecordOperation(Context context, String greetingPath, byte[] audioData, VvmEvents listener) {
        super(context);
        this.greetingPath = greetingPath;
        this.audioData = audioData;
        this.dispatcher = listener;
    }

    @Override
    public final int execute() {
        ImapResponse response;
        synchronized (this.connection) {
            response = this.connection.executeCommand(ImapConnection.STATUS,
                    ("ATT_VVM__ SETMETADATA INBOX (" + this.greetingPath + " {" + this.audioData.length + "}\r\n").getBytes());
            // The audio is sent only when the announcement got result 0. Otherwise that response
            // is final and no closing line is written.
            if (response.result == 0) {
                sendImapCommand(CHUNK_SIZE, this.audioData);
                sendImapCommand(-1, ")\r\n".getBytes());
                try {
                    response = this.connection.readResponse(ImapConnection.STATUS);
                } catch (IOException e) {
                    this.connection.socket.close();
                    ConnectionState.getInstance().connected = false;
                    response = new ImapResponse(2, e.getMessage(), 2);
                }
            }
        }
        VvmUtils.logDebug("GreetingRecordOperation", "GreetingRecordOperation.execute() " + this.greetingPath + " result " + response.result);
        VvmEvents.notifyListeners(response.result == 0 ? 44 : 45, null);
        return response.result == 2 ? OperationResult.networkError : response.result;
    }
}
