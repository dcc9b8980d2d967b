/*
 * Reads and writes the inbox table through Room. Each data method binds its arguments to a
 * statement, runs it inside a database transaction and returns a changed-row count, a new row id,
 * or rows mapped to MessageEntity. Fixed statements are InboxSqlQuery objects created once by the
 * database constructor, then acquired and released around each use. Statements with an IN list are
 * compiled on every call with one placeholder per element. The same twelve Object fields can
 * instead hold shape parts for buildShape, so an instance works in only one of the two modes.
 */
package app.inbox;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.att.mobile.android.vvm.data.AppDatabase;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

import java.util.ArrayList;

/**
 * Data access for the inbox table. The no-argument constructor instead fills the same twelve
 * fields with corners, corner sizes and edges that {@link #buildShape()} turns into a shape model.
 */
public final class InboxDao {
    /**
     * The AppDatabase in data mode and the top-left corner in shape mode; every data method casts
     * it to AppDatabase, so shape mode makes them fail.
     */
    public Object database;
    /**
     * Statement acquired by deleteById, which binds the message id as parameter 1; top-right
     * corner in shape mode.
     */
    public Object deleteStatement;
    /**
     * Bottom-right corner in shape mode.
     */
    public Object spareStatement;
    /**
     * Statement acquired by updateMessageFlags, with five parameters; bottom-left corner in shape
     * mode.
     */
    public Object flagsStatement;
    /**
     * Statement acquired by markSkipped, with three parameters; top-left corner size in shape
     * mode.
     */
    public Object skipStatement;
    /**
     * Statement acquired by insertMessage, with seven parameters; top-right corner size in shape
     * mode.
     */
    public Object insertStatement;
    /**
     * Statement acquired by updateUidAndTranscription, with five parameters; bottom-right corner
     * size in shape mode.
     */
    public Object savedByUidStatement;
    /**
     * Statement acquired by setTranscription, with three parameters; bottom-left corner size in
     * shape mode.
     */
    public Object stateByPhoneStatement;
    /**
     * Statement acquired by setTranscriptionStatus, with two parameters; top edge in shape mode.
     */
    public Object stateByUidStatement;
    /**
     * Statement acquired by setFileName, with two parameters; right edge in shape mode.
     */
    public Object phoneStateStatement;
    /**
     * Statement acquired by markStateById, with two parameters; bottom edge in shape mode.
     */
    public Object markStateStatement;
    /**
     * Left edge in shape mode.
     */
    public Object extraStatement;

    /**
     * Fields are typed Object because the no-argument constructor reuses them for shape parts; in
     * this mode each field holds an InboxSqlQuery, and the methods below cast them back.
     */
    public InboxDao(AppDatabase database) {
        this.database = database;
        new InboxSqlQuery(database, 3);
        // Each stored InboxSqlQuery gets the same database and its own int argument, and one data
        // method reuses it on every call.
        deleteStatement = new InboxSqlQuery(database, 4);
        spareStatement = new InboxSqlQuery(database, 5);
        flagsStatement = new InboxSqlQuery(database, 6);
        skipStatement = new InboxSqlQuery(database, 7);
        insertStatement = new InboxSqlQuery(database, 8);
        savedByUidStatement = new InboxSqlQuery(database, 9);
        stateByPhoneStatement = new InboxSqlQuery(database, 10);
        stateByUidStatement = new InboxSqlQuery(database, 11);
        phoneStateStatement = new InboxSqlQuery(database, 0);
        markStateStatement = new InboxSqlQuery(database, 1);
        extraStatement = new InboxSqlQuery(database, 2);
    }

    public InboxDao() {
        // Shape mode fills the fields in the order buildShape reads them: four
        // RoundedCornerTreatment corners, four AbsoluteCornerSize values of 0 and four plain
        // EdgeTreatment edges. Because database then holds a corner treatment, every data method
        // fails with ClassCastException at its cast to AppDatabase.
        database = new RoundedCornerTreatment();
        deleteStatement = new RoundedCornerTreatment();
        spareStatement = new RoundedCornerTreatment();
        flagsStatement = new RoundedCornerTreatment();
        skipStatement = new AbsoluteCornerSize(0.0F);
        insertStatement = new AbsoluteCornerSize(0.0F);
        savedByUidStatement = new AbsoluteCornerSize(0.0F);
        stateByPhoneStatement = new AbsoluteCornerSize(0.0F);
        stateByUidStatement = new EdgeTreatment();
        phoneStateStatement = new EdgeTreatment();
        markStateStatement = new EdgeTreatment();
        extraStatement = new EdgeTreatment();
    }

    public static void checkCorner(CornerTreatment corner) {
        if (corner instanceof RoundedCornerTreatment) {
            ((RoundedCornerTreatment) corner).getClass();
            return;
        }
        if (corner instanceof CutCornerTreatment) {
            ((CutCornerTreatment) corner).getClass();
        }
    }

    /**
     * Valid only for an instance built with the no-argument constructor; on a data-access instance
     * the casts to CornerTreatment, CornerSize and EdgeTreatment fail with ClassCastException. Fields map in order: the
     * first four to the corners clockwise from top left, the next four to their sizes, the last
     * four to the edges top, right, bottom, left.
     */
    public ShapeAppearanceModel buildShape() {
        // All four corners, four sizes and four edges are set, so the built model depends only on
        // these twelve fields.
        ShapeAppearanceModel.Builder model = new ShapeAppearanceModel.Builder();
        model.setTopLeftCorner((CornerTreatment) database);
        model.setTopRightCorner((CornerTreatment) deleteStatement);
        model.setBottomRightCorner((CornerTreatment) spareStatement);
        model.setBottomLeftCorner((CornerTreatment) flagsStatement);
        model.setTopLeftCornerSize((CornerSize) skipStatement);
        model.setTopRightCornerSize((CornerSize) insertStatement);
        model.setBottomRightCornerSize((CornerSize) savedByUidStatement);
        model.setBottomLeftCornerSize((CornerSize) stateByPhoneStatement);
        model.setTopEdge((EdgeTreatment) stateByUidStatement);
        model.setRightEdge((EdgeTreatment) phoneStateStatement);
        model.setBottomEdge((EdgeTreatment) markStateStatement);
        model.setLeftEdge((EdgeTreatment) extraStatement);
        return model.build();
    }

    /**
     * Reads only message.id and binds it as parameter 1, or SQL NULL when it is null. Unlike the
     * other fixed-statement methods, this one begins the transaction before it acquires the
     * statement and releases the statement inside the transaction.
     */
    public int deleteById(MessageEntity message) {
        AppDatabase database = (AppDatabase) this.database;
        database.assertNotMainThread();
        database.beginTransaction();
        int count;
        try {
            SharedSQLiteStatement statement = (InboxSqlQuery) deleteStatement;
            SupportSQLiteStatement bound = statement.acquire();
            try {
                Long id = message.id;
                if (id == null) {
                    bound.bindNull(1);
                } else {
                    bound.bindLong(1, id);
                }
                count = bound.executeUpdateDelete();
            } finally {
                // Runs in a finally so the shared statement goes back for reuse even when the
                // update throws.
                statement.release(bound);
            }
            // Reached only if the update did not throw; otherwise endTransaction rolls the work
            // back and the exception propagates.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return count;
    }

    /**
     * Looks up by uid, not by _id. It reads all fifteen columns and returns the first matching
     * row, or null when no row matches.
     */
    public MessageEntity findById(long uid) {
        // Takes a pooled query with one argument slot; the finally block releases it after the
        // cursor is closed.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from inbox where uid = ?", 1);
        query.bindLong(1, uid);
        AppDatabase database = (AppDatabase) this.database;
        database.assertNotMainThread();
        Cursor cursor = database.query(query, null);
        MessageEntity message;
        try {
            // getColumnIndexOrThrow throws if a column is missing, so a table without any of these
            // fifteen names fails before any row is read.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int uidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int timeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            int phoneColumn = CursorUtil.getColumnIndexOrThrow(cursor, "phone_number");
            int transcriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "transcription");
            int fileNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "file_name");
            int savedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "saved_state");
            int deletedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deleted_state");
            int tuiSkippedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tuiskipped");
            int urgentColumn = CursorUtil.getColumnIndexOrThrow(cursor, "urgent");
            int deliveryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "delivery_status");
            int downloadedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "was_downloaded");
            int overwriteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "can_overwrite");
            int readColumn = CursorUtil.getColumnIndexOrThrow(cursor, "read_state");
            int watsonColumn = CursorUtil.getColumnIndexOrThrow(cursor, "watson_transcription");
            if (cursor.moveToFirst()) {
                // Only _id, phone_number, transcription and file_name are checked for NULL and can
                // come back null; the other columns are read straight into primitives.
                Long id = cursor.isNull(idColumn) ? null : Long.valueOf(cursor.getLong(idColumn));
                long messageUid = cursor.getLong(uidColumn);
                long time = cursor.getLong(timeColumn);
                String phoneNumber = cursor.isNull(phoneColumn) ? null : cursor.getString(phoneColumn);
                String transcription = cursor.isNull(transcriptionColumn) ? null : cursor.getString(transcriptionColumn);
                String fileName = cursor.isNull(fileNameColumn) ? null : cursor.getString(fileNameColumn);
                int savedState = cursor.getInt(savedColumn);
                int deletedState = cursor.getInt(deletedColumn);
                int tuiSkipped = cursor.getInt(tuiSkippedColumn);
                int urgent = cursor.getInt(urgentColumn);
                int deliveryStatus = cursor.getInt(deliveryColumn);
                int wasDownloaded = cursor.getInt(downloadedColumn);
                int canOverwrite = cursor.getInt(overwriteColumn);
                int readState = cursor.getInt(readColumn);
                int watsonTranscription = cursor.getInt(watsonColumn);
                message = new MessageEntity(id, messageUid, time, phoneNumber, transcription, fileName, savedState, deletedState, tuiSkipped, urgent, deliveryStatus, wasDownloaded, canOverwrite, readState, watsonTranscription);
            } else {
                message = null;
            }
        } finally {
            cursor.close();
            query.release();
        }
        return message;
    }

    /**
     * Returns null both when no row has this _id and when its file_name is NULL, so a caller can't
     * tell the two cases apart.
     */
    public String findFileName(long messageId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT file_name from inbox where _id = ?", 1);
        query.bindLong(1, messageId);
        AppDatabase database = (AppDatabase) this.database;
        database.assertNotMainThread();
        String fallback = null;
        Cursor cursor = database.query(query, null);
        try {
            // Column 0 is the only selected column; the finally block closes the cursor and
            // releases the query even on this early return.
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : fallback;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Same lookup as findFileName but for the transcription column; it returns null for a missing
     * row and for a NULL value.
     */
    public String findTranscription(long messageId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT transcription from inbox where _id = ?", 1);
        query.bindLong(1, messageId);
        AppDatabase database = (AppDatabase) this.database;
        database.assertNotMainThread();
        String fallback = null;
        Cursor cursor = database.query(query, null);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : fallback;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns rows whose file_name matches fileName under LIKE and whose uid is not in uids.
     * fileName reaches LIKE unchanged, so any % or _ in it works as a wildcard. uids must not be
     * null, because its length sizes the query.
     */
    public ArrayList findByFileNameExcluding(Long[] uids, String fileName) {
        StringBuilder builder = new StringBuilder();
        builder.append("select * from inbox where file_name LIKE ?  AND uid NOT IN (");
        int length = uids.length;
        StringUtil.appendPlaceholders(builder, length);
        // The query needs uids.length + 1 argument slots: slot 1 holds the pattern and slots 2
        // onward hold the uids. For example, two uids give ... uid NOT IN (?,?) with three slots.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), length + 1);
        if (fileName == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, fileName);
        }
        int index = 2;
        for (Long uid : uids) {
            // A null uid is bound as SQL NULL; under SQL rules NOT IN over a list that contains
            // NULL is never true, so the query then returns no rows.
            if (uid == null) {
                query.bindNull(index);
            } else {
                query.bindLong(index, uid);
            }
            index++;
        }
        AppDatabase database = (AppDatabase) this.database;
        database.assertNotMainThread();
        Cursor cursor = database.query(query, null);
        ArrayList list;
        try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int uidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int timeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            int phoneColumn = CursorUtil.getColumnIndexOrThrow(cursor, "phone_number");
            int transcriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "transcription");
            int fileNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "file_name");
            int savedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "saved_state");
            int deletedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deleted_state");
            int tuiSkippedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tuiskipped");
            int urgentColumn = CursorUtil.getColumnIndexOrThrow(cursor, "urgent");
            int deliveryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "delivery_status");
            int downloadedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "was_downloaded");
            int overwriteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "can_overwrite");
            int readColumn = CursorUtil.getColumnIndexOrThrow(cursor, "read_state");
            int watsonColumn = CursorUtil.getColumnIndexOrThrow(cursor, "watson_transcription");
            // Sized to the row count up front; rows are added in cursor order.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Long id = cursor.isNull(idColumn) ? null : Long.valueOf(cursor.getLong(idColumn));
                long messageUid = cursor.getLong(uidColumn);
                long time = cursor.getLong(timeColumn);
                String phoneNumber = cursor.isNull(phoneColumn) ? null : cursor.getString(phoneColumn);
                String transcription = cursor.isNull(transcriptionColumn) ? null : cursor.getString(transcriptionColumn);
                String messageFileName = cursor.isNull(fileNameColumn) ? null : cursor.getString(fileNameColumn);
                int savedState = cursor.getInt(savedColumn);
                int deletedState = cursor.getInt(deletedColumn);
                int tuiSkipped = cursor.getInt(tuiSkippedColumn);
                int urgent = cursor.getInt(urgentColumn);
                int deliveryStatus = cursor.getInt(deliveryColumn);
                int wasDownloaded = cursor.getInt(downloadedColumn);
                int canOverwrite = cursor.getInt(overwriteColumn);
                int readState = cursor.getInt(readColumn);
                int watsonTranscription = cursor.getInt(watsonColumn);
                list.add(new MessageEntity(id, messageUid, time, phoneNumber, transcription, messageFileName, savedState, deletedState, tuiSkipped, urgent, deliveryStatus, wasDownloaded, canOverwrite, readState, watsonTranscription));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * Returns every row with tuiskipped 0 and a uid below 2147483647, the largest int value. Rows
     * passed to markTuiSkipped get tuiskipped 1 and no longer appear here. The query has no
     * arguments, so it is acquired with 0 slots.
     */
    public ArrayList findUnskipped() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from inbox where tuiskipped = 0  AND uid < 2147483647", 0);
        AppDatabase database = (AppDatabase) this.database;
        database.assertNotMainThread();
        Cursor cursor = database.query(query, null);
        ArrayList list;
        try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int uidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int timeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            int phoneColumn = CursorUtil.getColumnIndexOrThrow(cursor, "phone_number");
            int transcriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "transcription");
            int fileNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "file_name");
            int savedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "saved_state");
            int deletedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deleted_state");
            int tuiSkippedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tuiskipped");
            int urgentColumn = CursorUtil.getColumnIndexOrThrow(cursor, "urgent");
            int deliveryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "delivery_status");
            int downloadedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "was_downloaded");
            int overwriteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "can_overwrite");
            int readColumn = CursorUtil.getColumnIndexOrThrow(cursor, "read_state");
            int watsonColumn = CursorUtil.getColumnIndexOrThrow(cursor, "watson_transcription");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Long id = cursor.isNull(idColumn) ? null : Long.valueOf(cursor.getLong(idColumn));
                long messageUid = cursor.getLong(uidColumn);
                long time = cursor.getLong(timeColumn);
                String phoneNumber = cursor.isNull(phoneColumn) ? null : cursor.getString(phoneColumn);
                String transcription = cursor.isNull(transcriptionColumn) ? null : cursor.getString(transcriptionColumn);
                String fileName = cursor.isNull(fileNameColumn) ? null : cursor.getString(fileNameColumn);
                int savedState = cursor.getInt(savedColumn);
                int deletedState = cursor.getInt(deletedColumn);
                int tuiSkipped = cursor.getInt(tuiSkippedColumn);
                int urgent = cursor.getInt(urgentColumn);
                int deliveryStatus = cursor.getInt(deliveryColumn);
                int wasDownloaded = cursor.getInt(downloadedColumn);
                int canOverwrite = cursor.getInt(overwriteColumn);
                int readState = cursor.getInt(readColumn);
                int watsonTranscription = cursor.getInt(watsonColumn);
                list.add(new MessageEntity(id, messageUid, time, phoneNumber, transcription, fileName, savedState, deletedState, tuiSkipped, urgent, deliveryStatus, wasDownloaded, canOverwrite, readState, watsonTranscription));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * Binds uid, time, phone number, saved, deleted, tuiSkipped and read states to parameters 1 to
     * 7 in that order, with a null phone number bound as SQL NULL, and returns the row id from
     * executeInsert.
     */
    public long insertMessage(long uid, long time, String phoneNumber, int savedState, int deletedState, int tuiSkipped, int readState) {
        AppDatabase database = (AppDatabase) this.database;
        database.assertNotMainThread();
        SharedSQLiteStatement statement = (InboxSqlQuery) insertStatement;
        SupportSQLiteStatement bound = statement.acquire();
        bound.bindLong(1, uid);
        bound.bindLong(2, time);
        if (phoneNumber == null) {
            bound.bindNull(3);
        } else {
            bound.bindString(3, phoneNumber);
        }
        bound.bindLong(4, savedState);
        bound.bindLong(5, deletedState);
        bound.bindLong(6, tuiSkipped);
        bound.bindLong(7, readState);
        long rowId;
        // Binding happens before the transaction starts; the outer finally releases the statement
        // after endTransaction, whether or not the insert threw.
        try {
            database.beginTransaction();
            try {
                rowId = bound.executeInsert();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            statement.release(bound);
        }
        return rowId;
    }

    /**
     * Parameters 1 and 2 carry the uid and transcription, parameters 3 and 4 are always 3 and 1,
     * and the caller's messageId goes last as parameter 5.
     */
    public int updateUidAndTranscription(long messageId, long uid, String transcription) {
        AppDatabase database = (AppDatabase) this.database;
        database.assertNotMainThread();
        SharedSQLiteStatement statement = (InboxSqlQuery) savedByUidStatement;
        SupportSQLiteStatement bound = statement.acquire();
        bound.bindLong(1, uid);
        if (transcription == null) {
            bound.bindNull(2);
        } else {
            bound.bindString(2, transcription);
        }
        bound.bindLong(3, 3);
        bound.bindLong(4, 1);
        bound.bindLong(5, messageId);
        int count;
        try {
            database.beginTransaction();
            try {
                count = bound.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            statement.release(bound);
        }
        return count;
    }

    /**
     * A null file name is bound as SQL NULL, not skipped.
     */
    public int setFileName(String fileName, long id) {
        AppDatabase database = (AppDatabase) this.database;
        database.assertNotMainThread();
        SharedSQLiteStatement statement = (InboxSqlQuery) phoneStateStatement;
        SupportSQLiteStatement bound = statement.acquire();
        if (fileName == null) {
            bound.bindNull(1);
        } else {
            bound.bindString(1, fileName);
        }
        bound.bindLong(2, id);
        int count;
        // As in insertMessage, the outer finally releases the shared statement after
        // endTransaction, so it goes back for reuse even when the update throws.
        try {
            database.beginTransaction();
            try {
                count = bound.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            statement.release(bound);
        }
        return count;
    }

    /**
     * Binds the constant 8 as parameter 1 and the caller's id as parameter 2, so only the id
     * changes between calls; the result is the changed-row count.
     */
    public int markStateById(long id) {
        AppDatabase database = (AppDatabase) this.database;
        database.assertNotMainThread();
        SharedSQLiteStatement statement = (InboxSqlQuery) markStateStatement;
        SupportSQLiteStatement bound = statement.acquire();
        bound.bindLong(1, 8);
        bound.bindLong(2, id);
        int count;
        try {
            database.beginTransaction();
            try {
                count = bound.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            statement.release(bound);
        }
        return count;
    }

    /**
     * Parameter 2 is the constant 4; the transcription and the id come from the caller.
     */
    public int setTranscription(String transcription, long id) {
        AppDatabase database = (AppDatabase) this.database;
        database.assertNotMainThread();
        SharedSQLiteStatement statement = (InboxSqlQuery) stateByPhoneStatement;
        SupportSQLiteStatement bound = statement.acquire();
        if (transcription == null) {
            bound.bindNull(1);
        } else {
            bound.bindString(1, transcription);
        }
        // The constant sits between the two caller values, so the id goes last as parameter 3.
        bound.bindLong(2, 4);
        bound.bindLong(3, id);
        int count;
        try {
            database.beginTransaction();
            try {
                count = bound.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            statement.release(bound);
        }
        return count;
    }

    /**
     * The status is bound first, the caller's messageId second.
     */
    public int setTranscriptionStatus(int state, long messageId) {
        AppDatabase database = (AppDatabase) this.database;
        database.assertNotMainThread();
        SharedSQLiteStatement statement = (InboxSqlQuery) stateByUidStatement;
        SupportSQLiteStatement bound = statement.acquire();
        // The int status is widened to long for binding.
        bound.bindLong(1, state);
        bound.bindLong(2, messageId);
        int count;
        try {
            database.beginTransaction();
            try {
                count = bound.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            statement.release(bound);
        }
        return count;
    }

    /**
     * DeleteByIdsTask calls this to set deleted_state to 2 on every listed _id, and it skips the
     * call for a null or empty array. The statement is compiled on every call because the number
     * of placeholders follows the array length. For example, ids {3, 9} give ... _id IN (?,?),
     * with 3 in slot 1 and 9 in slot 2. A null element is bound as SQL NULL and matches no row.
     */
    public int markDeletedByIds(Long[] messageIds) {
        AppDatabase database = (AppDatabase) this.database;
        database.assertNotMainThread();
        StringBuilder builder = new StringBuilder();
        builder.append("UPDATE inbox SET deleted_state = 2 WHERE _id IN (");
        StringUtil.appendPlaceholders(builder, messageIds.length);
        SupportSQLiteStatement bound = database.compileStatement(builder.append(")").toString());
        int index = 1;
        for (Long messageId : messageIds) {
            if (messageId == null) {
                bound.bindNull(index);
            } else {
                bound.bindLong(index, messageId);
            }
            index++;
        }
        // The update runs in its own transaction; if it throws, the transaction is not marked
        // successful and endTransaction rolls it back.
        database.beginTransaction();
        int count;
        try {
            count = bound.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return count;
    }

    /**
     * saved_state takes parameter 1, so the phone numbers start at slot 2. For example, state 4
     * with two numbers binds 4 first and then the numbers in slots 2 and 3. A null number matches
     * no row.
     */
    public int updateSavedByPhones(int state, String[] phoneNumbers) {
        AppDatabase database = (AppDatabase) this.database;
        database.assertNotMainThread();
        StringBuilder builder = new StringBuilder();
        builder.append("UPDATE inbox SET saved_state = ? WHERE phone_number IN (");
        StringUtil.appendPlaceholders(builder, phoneNumbers.length);
        SupportSQLiteStatement bound = database.compileStatement(builder.append(")").toString());
        bound.bindLong(1, state);
        int index = 2;
        for (String phoneNumber : phoneNumbers) {
            if (phoneNumber == null) {
                bound.bindNull(index);
            } else {
                bound.bindString(index, phoneNumber);
            }
            index++;
        }
        database.beginTransaction();
        int count;
        try {
            count = bound.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return count;
    }

    /**
     * Same layout as updateSavedByPhones but matches _id. The signature puts the ids first, yet
     * savedState is still bound as parameter 1 and the ids start at slot 2.
     */
    public int updateSavedByIds(Long[] messageIds, int savedState) {
        AppDatabase database = (AppDatabase) this.database;
        database.assertNotMainThread();
        StringBuilder builder = new StringBuilder();
        builder.append("UPDATE inbox SET saved_state = ? WHERE _id IN (");
        StringUtil.appendPlaceholders(builder, messageIds.length);
        SupportSQLiteStatement bound = database.compileStatement(builder.append(")").toString());
        bound.bindLong(1, savedState);
        int index = 2;
        for (Long messageId : messageIds) {
            if (messageId == null) {
                bound.bindNull(index);
            } else {
                bound.bindLong(index, messageId);
            }
            index++;
        }
        database.beginTransaction();
        int count;
        try {
            count = bound.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return count;
    }

    /**
     * Binds saved_state, deleted_state, is_read and was_downloaded to slots 1 to 4 and the row _id
     * to slot 5; all four values come from the caller on every call.
     */
    public int updateMessageFlags(long _id, int saved_state, int deleted_state, int is_read, int was_downloaded) {
        AppDatabase database = (AppDatabase) this.database;
        database.assertNotMainThread();
        SharedSQLiteStatement statement = (InboxSqlQuery) flagsStatement;
        SupportSQLiteStatement bound = statement.acquire();
        bound.bindLong(1, saved_state);
        bound.bindLong(2, deleted_state);
        bound.bindLong(3, is_read);
        bound.bindLong(4, was_downloaded);
        bound.bindLong(5, _id);
        int count;
        try {
            database.beginTransaction();
            try {
                count = bound.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            statement.release(bound);
        }
        return count;
    }

    /**
     * Binds deletedState, then the constant 0, then messageId, in slots 1 to 3. The changed-row
     * count is discarded, so a caller can't tell whether any row matched.
     */
    public void markSkipped(long messageId, long deletedState) {
        AppDatabase database = (AppDatabase) this.database;
        database.assertNotMainThread();
        SharedSQLiteStatement statement = (InboxSqlQuery) skipStatement;
        SupportSQLiteStatement bound = statement.acquire();
        bound.bindLong(1, deletedState);
        bound.bindLong(2, 0);
        bound.bindLong(3, messageId);
        try {
            database.beginTransaction();
            try {
                bound.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            statement.release(bound);
        }
    }

    /**
     * Sets tuiskipped to 1 through slot 1 for every listed uid, with the uids in slots 2 onward,
     * so those rows drop out of findUnskipped. Nothing is returned, and a uid that matches no row
     * changes nothing.
     */
    public void markTuiSkipped(Long[] uids) {
        AppDatabase database = (AppDatabase) this.database;
        database.assertNotMainThread();
        StringBuilder builder = new StringBuilder();
        builder.append("UPDATE inbox SET tuiskipped = ? WHERE uid IN (");
        StringUtil.appendPlaceholders(builder, uids.length);
        SupportSQLiteStatement bound = database.compileStatement(builder.append(")").toString());
        bound.bindLong(1, 1);
        int index = 2;
        for (Long uid : uids) {
            if (uid == null) {
                bound.bindNull(index);
            } else {
                bound.bindLong(index, uid);
            }
            index++;
        }
        database.beginTransaction();
        try {
            bound.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Leaves all twelve fields null and does not store marker.
     */
    public InboxDao(int marker) {}
}
