package inbox;

import android.content.Context;
import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.inbox.InboxDao;
import app.util.text.VvmLogger;
import app.vvm.db.DbManager;

import com.att.mobile.android.vvm.VVMApplication;
import com.att.mobile.android.vvm.transcription.data.GetTokenResponse;
import com.att.mobile.android.vvm.transcription.data.GetTranscriptionResponse;
import com.att.mobile.android.vvm.transcription.data.NBest;

import java.io.File;
import java.io.IOException;
import java.util.List;

import network.ApiClient;

import okhttp3.Response;

/**
 * Makes one transcription request for GetTranscriptionTask: fetches a token when none is held,
 * sends the message's audio file with it and stores the text with status 3. The token is reused
 * until TranscriptionHandler.resetToken clears it.
 */
public final class TranscriptionManager {

    public static TranscriptionManager instance;
    public static final Object lock = new Object();

    public final ApiClient apiClient;
    public final DbManager dbManager;
    /**
     * Volatile, so a token stored or cleared by one thread is seen by others. Two concurrent
     * requests may each fetch a token, and the last one stored stays.
     */
    public volatile String token;

    public TranscriptionManager(ApiClient apiClient, DbManager dbManager) {
        this.apiClient = apiClient;
        this.dbManager = dbManager;
    }

    /**
     * Returns the HTTP status: that of the token request when it fails, otherwise that of the
     * transcription request; -1 when no usable answer came.
     */
    public final int requestTranscription(String fileName, long messageId) {
        try {
            // Read once, so a reset during the request does not change the token it sends.
            String accessToken = token;
            if (accessToken == null) {
                // try-with-resources closes the response on every path, the early return included.
                try (Response response = apiClient.requestToken()) {
                    if (response.code() != 200) {
                        log("token request failed messageID - " + messageId + " statusCode = " + response.code());
                        // The token request's own code, such as 401, goes back instead of -1.
                        return response.code();
                    }
                    accessToken = apiClient.gson.fromJson(response.body().charStream(), GetTokenResponse.class).getAccessToken();
                    // The token is stored only after a 200 answer was parsed.
                    token = accessToken;
                }
            }
            // fileName is relative to the app's files directory.
            File audio = new File(((Context) dbManager.context).getFilesDir(), fileName);
            try (Response response = apiClient.requestTranscription(accessToken, audio)) {
                if (response.code() != 200) {
                    // A failed transcription leaves both the token and the message as they were.
                    return response.code();
                }
                GetTranscriptionResponse answer = apiClient.gson.fromJson(response.body().charStream(), GetTranscriptionResponse.class);
                List<NBest> nBest = answer.getRecognition().getNBest();
                // No hypothesis stores a single space, which the inbox treats as no text.
                setTranscription(nBest == null || nBest.isEmpty() ? " " : nBest.get(0).getResultText(), messageId);
                return 200;
            }
        } catch (IOException | RuntimeException e) {
            log("requestTranscription messageID - " + messageId + " failed: " + e);
            return -1;
        }
    }

    private void setTranscription(String text, long messageId) {
        InboxDao dao = (InboxDao) dbManager.dao;
        // Holding the dbManager lock keeps the uid read and the update together against other
        // users of that lock.
        synchronized (dbManager) {
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT uid FROM inbox WHERE _id = ?", 1);
            query.bindLong(1, messageId);
            RoomDatabase database = (RoomDatabase) dao.database;
            // This throws on the main thread, so the request must run on a worker.
            database.assertNotMainThread();
            Cursor cursor = database.query(query, null);
            long uid;
            try {
                // No row means the message is gone; nothing is updated.
                if (!cursor.moveToFirst()) {
                    log("setTranscription - no message with message ID = " + messageId);
                    return;
                }
                uid = cursor.getLong(0);
            } finally {
                // Closed and released in finally, so the early return does not leak them.
                cursor.close();
                query.release();
            }
            // Statement kind 9 sets uid, transcription, status 3 and was_downloaded by _id; the
            // uid goes back unchanged.
            int count = dao.updateUidAndTranscription(messageId, uid, text);
            log("setTranscription - message ID = " + messageId + " rows updated = " + count + " status set to - 3");
        }
    }

    private static void log(String msg) {
        if (VVMApplication.logEnabled) {
            VvmLogger.logDebug(new StringBuilder("VVM_"), VVMApplication.logTag, "/TranscriptionManager", msg);
        }
    }
}
