package app.filewriter;

/**
 * One piece of a Base64 body for the FileWriterQueue; with hasHeader its first six decoded bytes
 * are not written.
 */
public final class FileChunk {
    public final int type;
    public final int chunkNumber;
    public final String fileName;
    /**
     * These bytes are Base64 text. With hasHeader, the six skipped bytes are counted after
     * decoding, not in this text.
     */
    public final byte[] data;
    public final boolean hasHeader;

    public FileChunk(int type, int chunkNumber, String fileName, byte[] data, boolean hasHeader) {
        this.type = type;
        this.chunkNumber = chunkNumber;
        this.fileName = fileName;
        this.data = data;
        this.hasHeader = hasHeader;
    }
}
