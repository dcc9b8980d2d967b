package app.filewriter;

import app.inbox.MessageEntity;

/**
 * Ends one file in the FileWriterQueue: chunkCount is the Base64 length all its chunks must add
 * up to before the message row gets the file.
 */
public final class FileSaveRequest {
    /**
     * This is a Base64 length, compared with the length saved so far, not a number of chunks.
     */
    public final int chunkCount;
    public final String fileName;
    public final MessageEntity message;

    public FileSaveRequest(int chunkCount, String fileName, MessageEntity message) {
        this.chunkCount = chunkCount;
        this.fileName = fileName;
        this.message = message;
    }
}
