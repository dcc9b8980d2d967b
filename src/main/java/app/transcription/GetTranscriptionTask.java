/*
 * Runs one transcription attempt for a message on a background task and turns the HTTP result into
 * a stored status, an error record or a delayed retry. The stored status is first remapped and
 * written back, and the request is sent only when the handler reports a network. On any result
 * other than 200, the mapped status picks the outcome: either the transcription is marked failed,
 * or scheduleRetry is called, and its timer later starts another run of this task.
 */
package app.transcription;

import app.util.text.VvmLogger;

import app.util.BackgroundTask;

import app.vvm.model.EventDispatcher;

import app.vvm.db.DbManager;

import app.inbox.InboxDao;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.VVMApplication;

import java.util.ArrayList;

public final class GetTranscriptionTask extends BackgroundTask {

    public final TranscriptionHandler handler;
    public final long messageId;
    public final String fileName;

    public GetTranscriptionTask(TranscriptionHandler handler, long messageId, String fileName) {
        super("GetTranscriptionTask");
        this.handler = handler;
        this.messageId = messageId;
        this.fileName = fileName;
    }

    @Override
    public final void onTaskRun() {
        // -1 means no request was sent. It fails the 200 test below but is excluded from the
        // generic retry, and it can never match 504, 400 or 401.
        int requestStatus = -1;
        int messageStatus;

        messageStatus = EventDispatcher.getInstance().messageStore.getTranscriptionStatus(messageId);

        // The mapping escalates across runs. A fresh message becomes 1, and a 504 stores 6. The
        // next run turns 6 into 7, and a second 504 stores 7 again. The run after that turns 7
        // into 2, which sends any further failure to the error branch.
        switch (messageStatus) {
            case 5:
            case 7:
                messageStatus = 2;
                break;
            case 6:
                messageStatus = 7;
                break;
            default:
                messageStatus = 1;
                break;
        }

        EventDispatcher.getInstance().messageStore.setTranscriptionStatus(messageStatus, messageId);
        if (handler.isNetworkAvailable()) {
            requestStatus = handler.transcriptionManager.requestTranscription(fileName, messageId);

            // Any non-200 result stores 4; the branches below still test the mapped status.
            if (requestStatus != 200) {
                EventDispatcher.getInstance().messageStore.setTranscriptionStatus(4, messageId);
            }
        }

        if (requestStatus != 200) {
            String response = "GetTranscriptionTask, HTTP request failed messageID - " + messageId + " statusCode = " + requestStatus;

            if (VVMApplication.logEnabled) {
                VvmLogger.logError(new StringBuilder("VVM_"), VVMApplication.logTag, "/TranscriptionHandler", response);
            }

            TranscriptionHandler currentHandler = TranscriptionHandler.instance;
            // The branches test the mapped status, not the 4 stored above.
            int messageState = messageStatus;

            // Network is checked a second time. If it is gone now, nothing beyond the log happens
            // and the last status written above stays stored.
            if (currentHandler.isNetworkAvailable()) {

                // A status of 2 or 4 always lands here and never gets a retry. A 400 or
                // 401 lands here unless the status is 5.
                if (((requestStatus == 400 || requestStatus == 401) && messageState != 5)
                        || (messageState == 2 || messageState == 4)) {

                    String tokenMsg = "TranscriptionHandler.onHttpError() messageID - " + messageId + " reset Token ";

                    if (VVMApplication.logEnabled) {
                        VvmLogger.logDebug(new StringBuilder("VVM_"), VVMApplication.logTag, "/TranscriptionHandler", tokenMsg);
                    }
                    currentHandler.resetToken();

                    // Mark the transcription as failed: keep an existing text, otherwise store the error text
                    DbManager dbManager = EventDispatcher.getInstance().messageStore;
                    // Java monitors are reentrant, so the inner lock on the same dbManager does
                    // not block. The outer lock keeps the read and the write that follows it in
                    // one critical section.
                    synchronized (dbManager) {
                        String transcription;
                        synchronized (dbManager) {
                            transcription = ((InboxDao) dbManager.dao).findTranscription(messageId);
                        }
                        // A blank or single-space transcription is replaced by the error string;
                        // any other text is kept and only its status is set to 4. Either write
                        // counts as done only when it returns exactly 1.
                        if (!TextUtils.isEmpty(transcription) && !transcription.equals(" ")
                                ? ((InboxDao) dbManager.dao).setTranscriptionStatus(4, messageId) == 1
                                : ((InboxDao) dbManager.dao).setTranscription(((Context) dbManager.context).getString(R.string.transcription_error), messageId) == 1) {
                            new ArrayList<Long>().add(messageId);
                            String dbMsg = "DBManager.setMessageTranscriptionError() - transcription error updated for message with message ID = "
                                    + messageId + " status set to - 4";
                            if (VVMApplication.logEnabled) {
                                Log.d("VVM_" + VVMApplication.logTag + "/DBManager", dbMsg);
                            }
                        } else {
                            String dbMsg = "DBManager.setMessageTranscriptionError() - transcription error was not updated for message with message ID "
                                    + messageId;
                            if (VVMApplication.logEnabled) {
                                Log.d("VVM_" + VVMApplication.logTag + "/DBManager", dbMsg);
                            }
                        }
                    }
                } else if (requestStatus == 504 && messageState != 2) {
                    // Only mapped statuses 1 and 7 reach here: 1 retries in 300000 ms as state 6,
                    // and 7 retries in 1800000 ms as state 7.
                    int delayTime;
                    if (messageState == 1) {
                        delayTime = 300000;
                    } else {
                        delayTime = 1800000;
                    }

                    int retryState;
                    if (messageState == 1) {
                        retryState = 6;
                    } else {
                        retryState = 7;
                    }
                    String retryMsg = "TranscriptionHandler.onHttpError() messageID - " + messageId + " error = " + requestStatus + " scheduling retry in " + delayTime + "ms. Status = " + retryState;

                    if (VVMApplication.logEnabled) {
                        VvmLogger.logDebug(new StringBuilder("VVM_"), VVMApplication.logTag, "/TranscriptionHandler", retryMsg);
                    }
                    currentHandler.scheduleRetry(delayTime, retryState, messageId, fileName);
                } else if (messageState != 2 && requestStatus != -1 && requestStatus != 417) {
                    if (!EventDispatcher.getInstance().preferences.getBoolean("TokenRetryFail", false)) {
                        EventDispatcher.getInstance().preferences.setValue(Boolean.FALSE, "simulatetokenerror");
                    }
                    if (!EventDispatcher.getInstance().preferences.getBoolean("TranslRetryFail", false)) {
                        EventDispatcher.getInstance().preferences.setValue(Boolean.FALSE, "simulatetranslerror");
                    }

                    currentHandler.scheduleRetry(60000, 5, messageId, fileName);
                }
            }
        }

    }

}
