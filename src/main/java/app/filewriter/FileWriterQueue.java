/*
 * Runs one background HandlerThread whose TaskHandler of type 3 applies chunk messages (what 1)
 * and file-end messages (what 2) to a single shared FileWriterState, one at a time.
 */
package app.filewriter;

import app.events.TaskHandler;

import android.content.Context;
import android.os.HandlerThread;

/**
 * Saves downloaded message bodies into app-private files on its own thread, in the order the
 * chunks arrive (TaskHandler type 3).
 */
public final class FileWriterQueue {
    public static FileWriterQueue instance;
    public final TaskHandler handler;

    private FileWriterQueue(Context context) {
        HandlerThread thread = new HandlerThread("FileWriterQueue");
        thread.start();
        this.handler = new TaskHandler(thread.getLooper(), new FileWriterState(context), 3);
    }

    /**
     * Synchronized lazy creation keeps a single writer thread per process. The application context
     * is kept so that no Activity is held for the queue's lifetime.
     */
    public static synchronized FileWriterQueue getInstance(Context context) {
        if (instance == null) {
            instance = new FileWriterQueue(context.getApplicationContext());
        }
        return instance;
    }

    public void saveChunk(FileChunk chunk) {
        this.handler.obtainMessage(1, chunk).sendToTarget();
    }

    public void saveFile(FileSaveRequest request) {
        this.handler.obtainMessage(2, request).sendToTarget();
    }
}
