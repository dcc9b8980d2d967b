/*
 * Exercises the Room inbox database directly: inserts and updates through InboxDao and DbManager,
 * queries that leave out skipped, placeholder and deleted messages, recovery of a database missing
 * Room's identity table, and migration of a version 100 file built with plain SQLite. Every DAO
 * call goes through io on one worker thread. Each test takes the database from the AppDatabase
 * singleton, which close shuts and nulls so the next test opens a fresh one.
 */
package app.inbox;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.vvm.db.DbManager;

import com.att.mobile.android.vvm.data.AppDatabase;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InboxDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * One thread for all database work, so the calls in a test run strictly in the order
     * submitted.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private AppDatabase db;

    @After
    public void close() {
        if (db != null) {
            db.close();
        }
        AppDatabase.instance = null;
        worker.shutdown();
    }

    // Room refuses DAO calls on the main thread, so they run on a worker.
    private <T> T io(Callable<T> work) throws Exception {
        // Blocks until the work finishes; an exception thrown inside it comes back wrapped by
        // Future.get as an ExecutionException.
        return worker.submit(work).get();
    }

    private InboxDao open() {
        db = AppDatabase.Companion.getInstance(context);
        return db.getInboxDao();
    }

    private int count(String sql) throws Exception {
        return io(() -> {
            // Reads the first column of the first row, which suits single-value queries such as
            // count(*).
            try (Cursor c = db.getOpenHelper().getReadableDatabase().query(sql)) {
                c.moveToFirst();
                return c.getInt(0);
            }
        });
    }

    @Test
    public void storesHeadersAndUpdatesMessages() throws Exception {
        InboxDao dao = open();
        DbManager manager = new DbManager(null, context, dao, 3, false);
        long id = io(() -> dao.insertMessage(11, 1000, "5551111", 0, 0, 0, 0));
        io(() -> dao.insertMessage(12, 2000, "5552222", 1, 0, 0, 0));
        // findById looks up by uid, 11 here, not by the row id insertMessage returned; the
        // assertions expect the insert to store saved state 2 even though every trailing argument
        // was 0.
        MessageEntity stored = io(() -> dao.findById(11));
        assertEquals(Long.valueOf(id), stored.id);
        assertEquals(2, stored.savedState);
        assertEquals("5551111", stored.phoneNumber);
        assertNull(io(() -> dao.findById(99)));

        assertEquals(1, (int) io(() -> dao.updateSavedByIds(new Long[] {id}, 4)));
        assertEquals(4, io(() -> dao.findById(11)).savedState);
        // Both phone numbers match, so two rows change and message 11 goes from saved state 4 back
        // to 2.
        assertEquals(2, (int) io(() -> dao.updateSavedByPhones(2, new String[] {"5551111", "5552222"})));
        assertEquals(2, io(() -> dao.findById(11)).savedState);

        assertEquals(1, (int) io(() -> dao.setFileName("msg11.amr", id)));
        assertEquals("msg11.amr", io(() -> dao.findFileName(id)));
        assertEquals(1, (int) io(() -> dao.setTranscription("hello there", id)));
        assertEquals("hello there", io(() -> dao.findTranscription(id)));
        assertEquals(4, (int) io(() -> manager.getTranscriptionStatus(id)));
        io(() -> {
            manager.setTranscriptionStatus(6, id);
            return null;
        });
        assertEquals(6, (int) io(() -> manager.getTranscriptionStatus(id)));

        // The fourth insert argument binds read_state, so message 12 is stored read
        assertEquals(1, (int) io(manager::getMessageCount));
        // After the mark, deleted state reads 2, the row id is listed as deleted and the unread
        // count drops from 1 to 0, so deleted rows are not counted.
        assertEquals(1, (int) io(() -> dao.markDeletedByIds(new Long[] {id})));
        assertEquals(2, io(() -> dao.findById(11)).isDeleted);
        assertArrayEquals(new Long[] {id}, io(manager::getDeletedMessageIds));
        assertEquals(0, (int) io(manager::getMessageCount));
    }

    @Test
    public void unskippedListLeavesOutSkippedAndPlaceholderUids() throws Exception {
        InboxDao dao = open();
        io(() -> dao.insertMessage(21, 1000, "5551111", 0, 0, 0, 0));
        io(() -> dao.insertMessage(22, 2000, "5551111", 0, 0, 0, 0));
        // The row with uid Integer.MAX_VALUE and no phone number must also be left out of the
        // unskipped list, which the size check of 1 confirms.
        io(() -> dao.insertMessage(Integer.MAX_VALUE, 3000, null, 0, 0, 0, 0));
        io(() -> {
            dao.markTuiSkipped(new Long[] {22L});
            return null;
        });
        ArrayList<?> unskipped = io(dao::findUnskipped);
        assertEquals(1, unskipped.size());
        assertEquals(21, ((MessageEntity) unskipped.get(0)).uid);
        io(() -> dao.setFileName("a.amr", dao.findById(21).id));
        io(() -> dao.setFileName("b.amr", dao.findById(22).id));
        // The Long arrays hold uids as inserted; "%.amr" is a LIKE pattern, so both files match
        // and only the exclusion removes 22.
        ArrayList<?> found = io(() -> dao.findByFileNameExcluding(new Long[] {22L}, "%.amr"));
        assertEquals(1, found.size());
        assertEquals(21, ((MessageEntity) found.get(0)).uid);
    }

    @Test
    public void freshInstallSchemaPassesRoomValidation() throws Exception {
        open();
        // Without the identity row Room validates the schema on open and throws if it differs
        io(() -> {
            db.getOpenHelper().getWritableDatabase().execSQL("DROP TABLE room_master_table");
            return null;
        });
        // Closing and clearing the singleton makes getInstance build a new database object, so
        // Room checks the modified file again on open.
        db.close();
        AppDatabase.instance = null;
        InboxDao dao = open();
        // Room opens the file lazily, so this first query is what makes it open; the counts below
        // then expect the identity row and the uid index to exist.
        io(() -> dao.insertMessage(31, 1000, "5553333", 0, 0, 0, 0));
        assertEquals(1, count("SELECT count(*) FROM room_master_table"));
        assertEquals(1, count("SELECT count(*) FROM sqlite_master WHERE name = 'index_inbox_uid'"));
    }

    @Test
    public void version100DatabaseMigratesKeepingRows() throws Exception {
        // The same file name the Room database opens, so Room finds this legacy table at version
        // 100 and has to migrate it.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("SWVVM"), null);
        old.execSQL("CREATE TABLE inbox(_id INTEGER PRIMARY KEY AUTOINCREMENT, uid INTEGER, time INTEGER,"
                + " phone_number TEXT, transcription TEXT, file_name TEXT, saved_state INTEGER,"
                + " deleted_state INTEGER, tuiskipped INTEGER, urgent INTEGER, delivery_status INTEGER,"
                + " was_downloaded INTEGER, can_overwrite INTEGER, read_state INTEGER, watson_transcription INTEGER)");
        // Row id 5, uid 41, transcription 'hi', saved state 4 and read_state 1; the assertions
        // check these survive the migration as transcription, savedState and isRead.
        old.execSQL("INSERT INTO inbox VALUES (5, 41, 1000, '5554444', 'hi', 'f.amr', 4, 0, 0, 0, 0, 1, 0, 1, 3)");
        old.setVersion(100);
        old.close();
        InboxDao dao = open();
        MessageEntity kept = io(() -> dao.findById(41));
        assertEquals("hi", kept.transcription);
        assertEquals(4, kept.savedState);
        assertEquals(1, kept.isRead);
        assertTrue(count("SELECT count(*) FROM room_master_table") == 1);
        assertEquals(101, (int) io(() -> db.getOpenHelper().getReadableDatabase().getVersion()));
    }
}
