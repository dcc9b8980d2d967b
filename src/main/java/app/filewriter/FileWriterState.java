package app.filewriter;

import android.content.Context;

/**
 * The FileWriterQueue's running state: where files go and the Base64 length saved so far.
 */
public final class FileWriterState {
    public final Context context;
    /**
     * Starts at zero and counts Base64 length, not decoded bytes.
     */
    public int bytesSaved;

    public FileWriterState(Context context) {
        this.context = context;
    }
}
