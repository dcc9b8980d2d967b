/*
 * Coordinates transcription attempts. The constructor wires in shared ApiClient and
 * TranscriptionManager singletons, and requestTranscription hands a GetTranscriptionTask to
 * AsyncExecutor. That task calls back into isNetworkAvailable, resetToken and scheduleRetry.
 * scheduleRetry stores a status and arms a timer whose TranscriptionTimerTask calls
 * requestTranscription again, so one message can cycle through several attempts. The constructor
 * never assigns the static instance field.
 */
package app.transcription;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.text.VvmLogger;

import app.util.AsyncExecutor;

import inbox.TranscriptionManager;

import app.vvm.model.EventDispatcher;

import app.vvm.db.DbManager;

import network.ApiClient;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.att.mobile.android.vvm.VVMApplication;

import java.util.Timer;

public final class TranscriptionHandler {

    @Nullable
    public static TranscriptionHandler instance;

    public final Context context;
    public static final Object lock = new Object();

    public final TranscriptionManager transcriptionManager;


    /**
     * Each singleton uses double-checked creation: the unlocked read skips locking once an
     * instance exists, and the second read under the lock stops two racing threads from both
     * constructing one. An existing TranscriptionManager is kept, even when it was built with
     * another client.
     */
    public TranscriptionHandler(@NonNull Context context) {
        ApiClient apiClient = ApiClient.instance;
        if (apiClient == null) {
            synchronized (ApiClient.lock) {
                apiClient = ApiClient.instance;
                if (apiClient == null) {
                    apiClient = new ApiClient();
                    ApiClient.instance = apiClient;
                }
            }
        }
        DbManager messageStore = EventDispatcher.getInstance().messageStore;
        TranscriptionManager roomManager = TranscriptionManager.instance;
        if (roomManager == null) {
            synchronized (TranscriptionManager.lock) {
                roomManager = TranscriptionManager.instance;
                if (roomManager == null) {
                    roomManager = new TranscriptionManager(apiClient, messageStore);
                    TranscriptionManager.instance = roomManager;
                }
            }
        }

        transcriptionManager = roomManager;
        this.context = context;
    }

    /**
     * Never creates a handler; it returns null, logging an error when logging is on, if instance
     * is unset.
     */
    @Nullable
    public static TranscriptionHandler getInstance() {
        if (instance == null) {
            if (VVMApplication.logEnabled) {
                Log.e("VVM_" + VVMApplication.logTag + "/TranscriptionHandler",
                        "TranscriptionHandler.getInstance() must call create instance before calling getInstance()");
            }
        }

        return instance;
    }

    /**
     * Checks if there is a connection.
     *
     * @return Indicator for connection.
     */
    public final boolean isNetworkAvailable() {
        // Only Wi-Fi and mobile are checked, so any other transport counts as no network.
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mMobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        return (mWifi != null && mWifi.isConnected()) || (mMobile != null && mMobile.isConnected());
    }

    /**
     * The manager is a shared singleton, so every handler built by this constructor sees the
     * cleared token.
     */
    public final void resetToken() {
        transcriptionManager.token = null;
        if (VVMApplication.logEnabled) {
            VvmLogger.logDebugWithSeparator(new StringBuilder("VVM_"), VVMApplication.logTag, '/', "TranscriptionHandler", "TranscriptionHandler.resetToken()");
        }
    }

    /**
     * Returns at once. The attempt runs later through AsyncExecutor, so its outcome shows only in
     * stored statuses and retries.
     */
    public final void requestTranscription(@NonNull String fileName, long messageId) {
            String logMsg = "TranscriptionHandler.runTranscription messageID - " + messageId + " fileName = " + fileName;

            if (VVMApplication.logEnabled) {
                VvmLogger.logDebug(new StringBuilder("VVM_"), VVMApplication.logTag, "/TranscriptionHandler", logMsg);
            }

            AsyncExecutor.execute(new GetTranscriptionTask(this, messageId, fileName));
    }

    /**
     * The status is stored before the timer is armed, so the next run reads and remaps it. Each
     * call creates a new java.util.Timer, which runs the task once on its own background thread
     * after retryTime milliseconds.
     */
    public final void scheduleRetry(int retryTime, int state, long messageId, String fileName) {
        DbManager dbManager = EventDispatcher.getInstance().messageStore;
        dbManager.setTranscriptionStatus(state, messageId);
        String logMsg = "TranscriptionHandler.scheduleRetry() messageID - " + messageId + " retry time = " + retryTime + "message status = " + state;

        if (VVMApplication.logEnabled) {
            VvmLogger.logDebug(new StringBuilder("VVM_"), VVMApplication.logTag, "/TranscriptionHandler", logMsg);
        }

        Timer timer = new Timer();
        TranscriptionTimerTask task = new TranscriptionTimerTask(this, messageId, fileName);
        timer.schedule(task, retryTime);
    }
}
