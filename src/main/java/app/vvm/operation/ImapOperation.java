/*
 * Base class for VVM operations, sharing one IMAP connection and one event dispatcher. The
 * connection is taken from ImapConnectionProvider.connection when each instance is created. The
 * dispatcher defaults to the VvmEvents singleton, and subclasses may replace it. run() calls the
 * subclass's execute() and discards its result code. sendImapCommand() writes raw bytes without
 * reading a reply.
 */
package app.vvm.operation;

import app.sms.ConnectionState;
import app.sms.VvmEvents;
import kotlin.jvm.internal.Intrinsics;
import app.vvm.imap.ImapConnection;
import app.vvm.imap.ImapConnectionProvider;

import android.content.Context;
import android.util.Log;

import com.att.mobile.android.vvm.VVMApplication;

public abstract class ImapOperation {
    public final Context appContext;
    public VvmEvents dispatcher;
    public int operationType;
    public final ImapConnection connection = ImapConnectionProvider.connection;

    public ImapOperation(Context context) {
        this.appContext = context;
        this.dispatcher = VvmEvents.getInstance();
    }

    public abstract int execute();

    /**
     * Passing -1 writes the whole command at once. For example, length 10 with chunkSize 4 writes
     * bytes 0–3, then 4–7, then the last 2 from offset 8. Length 8 writes two 4-byte chunks, the
     * second through the remainder branch.
     */
    public final void sendImapCommand(int chunkSize, byte[] command) {
        synchronized (this.connection) {
            try {
                String sendCommand = "executeImapCommandWithoutResponse() send: " + new String(command);
                Intrinsics.checkNotNullParameter(sendCommand, "message");
                if (VVMApplication.debugLogging) {
                    Log.d("VVM_" + VVMApplication.logTag + "/IMAP4Handler", sendCommand);
                }
                if (chunkSize == -1) {
                    this.connection.socket.write(command);
                    return;
                }
                // Write the command in pieces of chunkSize bytes, then the remainder.
                int remaining = command.length;
                int offset = 0;
                for (; chunkSize < remaining; remaining -= chunkSize) {
                    this.connection.socket.writeChunk(command, offset, chunkSize);
                    offset += chunkSize;
                }
                if (remaining > 0) {
                    this.connection.socket.writeChunk(command, offset, remaining);
                }
            } catch (Exception e) {
                this.connection.socket.close();
                ConnectionState.getInstance().connected = false;
                String errorMessage = e.toString();
                Intrinsics.checkNotNullParameter(errorMessage, "message");
                if (VVMApplication.debugLogging) {
                    Log.e("VVM_" + VVMApplication.logTag + "/IMAP4Handler", errorMessage, e);
                }
            }
        }
    }

    public void run() {
        execute();
    }
}
