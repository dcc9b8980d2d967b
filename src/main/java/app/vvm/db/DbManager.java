package app.vvm.db;

import android.content.Context;
import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.inbox.InboxDao;
import app.inbox.MessageEntity;

import java.util.ArrayList;

/**
 * The app's DBManager over the inbox DAO: the data tasks lock on it and reach its DAO, context and
 * model manager. Kind 2 is the notification and widget update helper, which holds the context,
 * the model manager and the notification controller.
 */
public final class DbManager {
    public final int kind;
    // Callers spell the DAO dao and inboxDao, and the model manager owner, eventDispatcher and
    // listener; the constructor sets each spelling.
    public Object dao;
    public Object inboxDao;
    public Object context;
    public Object owner;
    public Object eventDispatcher;
    public Object listener;
    public Object notificationController;

    /**
     * The owner is stored under three names and the DAO under two; the boolean is ignored.
     */
    public DbManager(Object owner, Context context, InboxDao dao, int kind, boolean unused) {
        this.kind = kind;
        this.owner = owner;
        this.eventDispatcher = owner;
        this.listener = owner;
        this.context = context;
        this.dao = dao;
        this.inboxDao = dao;
    }

    /**
     * Only kind is set; every reference stays null.
     */
    public DbManager(char unused, int kind) {
        this.kind = kind;
    }

    // The update job reads the model manager and the controller as dispatcher and controller.
    public Object getDispatcher() {
        return eventDispatcher;
    }

    public Object getController() {
        return notificationController;
    }

    /**
     * Inbox rows were deleted (count of them): the model manager's listeners hear event 10, as
     * when unsaved messages are deleted.
     */
    public void notifyChanged(int count) {
        ((app.vvm.model.EventDispatcher) eventDispatcher).notifyListeners(10, null);
    }

    /**
     * Returns 0 when no row matches, the same as a stored 0. All queries lock on this manager.
     */
    public synchronized int getTranscriptionStatus(long messageId) {
        // Acquired queries are pooled; release in the finally block returns this one after the
        // cursor is closed.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT watson_transcription FROM inbox WHERE _id = ?", 1);
        query.bindLong(1, messageId);
        Cursor cursor = query(query);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public synchronized void setTranscriptionStatus(int status, long messageId) {
        ((InboxDao) dao).setTranscriptionStatus(status, messageId);
    }

    /**
     * The ids of every message marked deleted (deleted_state 2), for the server delete request.
     */
    public synchronized Long[] getDeletedMessageIds() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT _id FROM inbox WHERE deleted_state = ?", 1);
        // 2 is the deleted state.
        query.bindLong(1, 2);
        Cursor cursor = query(query);
        try {
            // Sized from the cursor's count, so the list does not grow while it is filled.
            ArrayList<Long> ids = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
            return ids.toArray(new Long[0]);
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * The uids of the messages whose audio is not downloaded yet (no file, not marked deleted).
     */
    public synchronized long[] getUidsWithoutFile() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT uid FROM inbox WHERE file_name IS NULL AND deleted_state != ?", 1);
        query.bindLong(1, 2);
        Cursor cursor = query(query);
        try {
            // The array has exactly one slot per row, filled in cursor order.
            long[] uids = new long[cursor.getCount()];
            for (int i = 0; cursor.moveToNext(); i++) {
                uids[i] = cursor.getLong(0);
            }
            return uids;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * The server uid of the row with this _id, or -1 when there is none.
     */
    public synchronized long getUid(long messageId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT uid FROM inbox WHERE _id = ?", 1);
        query.bindLong(1, messageId);
        Cursor cursor = query(query);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * The number of unread messages not marked deleted, shown by the widget.
     */
    public synchronized int getMessageCount() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM inbox WHERE read_state = ? AND deleted_state != ?", 2);
        // read_state 0 counts unread rows; deleted rows (2) are left out.
        query.bindLong(1, 0);
        query.bindLong(2, 2);
        Cursor cursor = query(query);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Deletes these rows (the unsaved messages) and their audio files.
     */
    public synchronized void deleteUnsavedMessages(ArrayList<MessageEntity> messages) {
        for (MessageEntity message : messages) {
            ((InboxDao) dao).deleteById(message);
            // Each row is deleted before its file; rows without a file name delete only the row.
            if (message.fileName != null) {
                ((Context) context).deleteFile(message.fileName);
            }
        }
    }

    /**
     * Throws on the main thread, so every query here must run in the background. The callers close
     * the cursor.
     */
    private Cursor query(RoomSQLiteQuery query) {
        RoomDatabase database = (RoomDatabase) ((InboxDao) dao).database;
        database.assertNotMainThread();
        return database.query(query, null);
    }
}
