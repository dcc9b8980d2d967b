/*
 * Downloads the audio of messages that have no file yet. execute first reads the rows under the
 * DbManager lock. It then fetches the bodies one by one, holding the shared connection's lock for
 * each exchange. Each body literal is split into line-aligned chunks and queued on the
 * FileWriterQueue, followed by one save request. A network error stops the whole run, while a
 * failed reply for a single message moves on to the next one.
 */
package app.vvm.operation;

import app.filewriter.FileChunk;
import app.filewriter.FileSaveRequest;
import app.filewriter.FileWriterQueue;
import app.inbox.InboxDao;
import app.inbox.MessageEntity;
import app.sms.ConnectionState;
import app.sms.VvmEvents;
import app.util.VvmUtils;
import app.vvm.db.DbManager;
import app.vvm.imap.ImapConnection;
import app.vvm.model.EventDispatcher;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Downloads the audio of every message that has no file yet. Each body (part 2, Base64) goes to
 * the FileWriterQueue in chunks of whole lines, which saves "uid.amr" and then gives the row its
 * file and asks for a transcription.
 */
public final class FetchBodiesOperation extends ImapOperation {
    private static final int CHUNK_SIZE = 4096;
    private static final Pattern LITERAL = Pattern.compile("\\{(\\d+)\\}$");

    public FetchBodiesOperation(Context context, VvmEvents vvmEvents) {
        super(context);
        this.dispatcher = vvmEvents;
    }

    @Override
    public final int execute() {
        DbManager dbManager = EventDispatcher.getInstance().messageStore;
        ArrayList<MessageEntity> messages = new ArrayList<>();
        // The uid list and the row lookups run under one lock, so they see the same database
        // state.
        synchronized (dbManager) {
            for (long uid : dbManager.getUidsWithoutFile()) {
                messages.add(((InboxDao) dbManager.inboxDao).findById(uid));
            }
        }
        for (MessageEntity message : messages) {
            // Only networkError stops the loop; a result of 1 for one message moves on to the
            // next.
            if (fetchBody(message) == OperationResult.networkError) {
                return OperationResult.networkError;
            }
        }
        // Returns 0 even when some messages got a non-OK reply.
        return 0;
    }

    private int fetchBody(MessageEntity message) {
        String fileName = message.uid + ".amr";
        FileWriterQueue fileWriter = FileWriterQueue.getInstance(this.appContext);
        // Holding the connection's lock keeps other commands from interleaving with this request
        // and its reply.
        synchronized (this.connection) {
            try {
                // BODY.PEEK reads part 2 without setting the server's \Seen flag, so the message
                // keeps its read state.
                this.connection.socket.write(("ATT_VVM__ UID FETCH " + message.uid + " BODY.PEEK[2]\r\n").getBytes());
                this.connection.lastCommandTime = System.currentTimeMillis();
                boolean saved = false;
                while (true) {
                    String line = this.connection.socket.readLine();
                    if (line.startsWith(ImapConnection.TAG + " ")) {
                        VvmUtils.logDebug("FetchBodiesOperation", "uid " + message.uid + ": " + line);
                        // The tagged line ends the reply; the result is 0 only if a literal was
                        // queued and the server answered OK.
                        return saved && line.startsWith(ImapConnection.TAG + " OK") ? 0 : 1;
                    }
                    Matcher literal = LITERAL.matcher(line);
                    if (literal.find()) {
                        int size = Integer.parseInt(literal.group(1));
                        byte[] body = this.connection.socket.readBytes(size);
                        int chunkNumber = 0;
                        // For example, with size 10000, the first chunk's end starts at 4096 and
                        // moves forward until the byte before it is '\n'. If no newline follows,
                        // the chunk runs to the end of the body. Chunk numbers start at 1.
                        for (int start = 0, end; start < size; start = end) {
                            // Whole lines only, so every chunk decodes on its own.
                            end = Math.min(size, start + CHUNK_SIZE);
                            while (end < size && body[end - 1] != '\n') {
                                end++;
                            }
                            fileWriter.saveChunk(new FileChunk(1, ++chunkNumber, fileName, Arrays.copyOfRange(body, start, end), false));
                        }
                        // Queued only after every chunk, carrying the total byte count and the row
                        // to update.
                        fileWriter.saveFile(new FileSaveRequest(size, fileName, message));
                        saved = true;
                        // Consumes the rest of the FETCH response that follows the literal, such
                        // as its closing parenthesis.
                        this.connection.socket.readLine();
                    }
                }
            } catch (IOException e) {
                // Closing the socket and marking the connection state disconnected means later
                // work has to reconnect before using the connection again.
                this.connection.socket.close();
                ConnectionState.getInstance().connected = false;
                VvmUtils.logError("FetchBodiesOperation", "FetchBodiesOperation.fetchBody() " + e);
                return OperationResult.networkError;
            }
        }
    }
}
