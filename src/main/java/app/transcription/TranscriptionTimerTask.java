/*
 * Fires a delayed transcription retry. When its Timer runs it, the stored file name and message ID
 * go back to TranscriptionHandler.requestTranscription, which queues a fresh GetTranscriptionTask.
 */
package app.transcription;

import android.util.Log;

import com.att.mobile.android.vvm.VVMApplication;

import java.util.TimerTask;

public final class TranscriptionTimerTask extends TimerTask {
    public final String fileName;
    public final long messageId;
    public final TranscriptionHandler handler;

    public TranscriptionTimerTask(TranscriptionHandler handler, long messageId, String fileName) {
        this.handler = handler;
        this.messageId = messageId;
        this.fileName = fileName;
    }

    @Override
    public final void run() {
        // Catching here stops an exception from escaping run, which would end the
        // java.util.Timer's thread.
        try {
            handler.requestTranscription(fileName, messageId);
        } catch (Exception e) {
            String msg ="Error execute runTranscription " + e.toString();
            if (VVMApplication.logEnabled) {
                Log.e("VVM_" + VVMApplication.logTag + "/scheduleRetry", msg);
            }
        }
    }
}
