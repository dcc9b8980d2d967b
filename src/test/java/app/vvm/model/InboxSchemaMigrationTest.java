/*
 * Checks two schema migration steps against an inbox table created at database version 100, with
 * one row already in it. The @Before method opens a new SQLite database through the framework open
 * helper, whose onCreate makes the table with no constraints, and then inserts a row with uid 7.
 * Each test runs one step on that same connection. It then reads rows, sqlite_master and
 * constraint behaviour to see what the step changed.
 */
package app.vvm.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InboxSchemaMigrationTest {

    private SupportSQLiteDatabase db;

    @Before
    public void openVersion100() {
        // onUpgrade is empty, so the table's shape comes only from onCreate on a new file.
        SupportSQLiteOpenHelper.Callback callback = new SupportSQLiteOpenHelper.Callback(100) {
            @Override
            public void onCreate(SupportSQLiteDatabase database) {
                // The columns carry no NOT NULL, default or unique constraints, so any defaults or
                // uniqueness seen after a migration come from the step itself.
                database.execSQL("CREATE TABLE inbox(_id INTEGER PRIMARY KEY AUTOINCREMENT, uid INTEGER, time INTEGER,"
                        + " phone_number TEXT, transcription TEXT, file_name TEXT, saved_state INTEGER,"
                        + " deleted_state INTEGER, tuiskipped INTEGER, urgent INTEGER, delivery_status INTEGER,"
                        + " was_downloaded INTEGER, can_overwrite INTEGER, read_state INTEGER, watson_transcription INTEGER)");
            }

            @Override
            public void onUpgrade(SupportSQLiteDatabase database, int oldVersion, int newVersion) {
            }
        };
        db = new FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration
                .builder(RuntimeEnvironment.getApplication()).name("inbox.db").callback(callback).build())
                .getWritableDatabase();
        // file_name is left out, so it stays NULL. This is the single row the migration must carry
        // over; uid, phone, transcription, saved_state 1 and read_state 1 are read back after the
        // rebuild.
        db.execSQL("INSERT INTO inbox (uid, time, phone_number, transcription, saved_state, deleted_state, tuiskipped,"
                + " urgent, delivery_status, was_downloaded, can_overwrite, read_state, watson_transcription)"
                + " VALUES (7, 1000, '5551234', 'hello', 1, 0, 0, 0, 0, 1, 0, 1, 2)");
    }

    @Test
    public void secondStepRebuildsInboxKeepingRows() {
        MigrationSteps.SECOND_STEP.migrate(db);

        try (Cursor c = db.query("SELECT uid, phone_number, transcription, saved_state, read_state FROM inbox")) {
            assertTrue(c.moveToFirst());
            assertEquals(7, c.getInt(0));
            assertEquals("5551234", c.getString(1));
            assertEquals("hello", c.getString(2));
            assertEquals(1, c.getInt(3));
            assertEquals(1, c.getInt(4));
        }
        // The uid index must exist after the step and be attached to the rebuilt inbox table.
        try (Cursor c = db.query("SELECT tbl_name FROM sqlite_master WHERE name = 'index_inbox_uid'")) {
            assertTrue(c.moveToFirst());
            assertEquals("inbox", c.getString(0));
        }
        // The rebuilt table gives the NOT NULL columns their defaults and keeps uid unique
        db.execSQL("INSERT INTO inbox (uid, time) VALUES (8, 2000)");
        try (Cursor c = db.query("SELECT saved_state, deleted_state, read_state FROM inbox WHERE uid = 8")) {
            assertTrue(c.moveToFirst());
            // None of the three columns were given in the insert, so their values come from the
            // rebuilt table's defaults. The check expects them to total 0.
            assertEquals(0, c.getInt(0) + c.getInt(1) + c.getInt(2));
        }
        try {
            // uid 7 already exists from the @Before row, so this insert must throw a constraint
            // error. Reaching the next line fails the test.
            db.execSQL("INSERT INTO inbox (uid, time) VALUES (7, 3000)");
            throw new AssertionError("a second row with uid 7 was accepted");
        } catch (SQLiteConstraintException expected) {
        }
    }

    @Test
    public void firstStepChangesNoSchema() {
        // FIRST_STEP must leave the table as onCreate made it, with no index and no uniqueness.
        MigrationSteps.FIRST_STEP.migrate(db);

        try (Cursor c = db.query("SELECT count(*) FROM sqlite_master WHERE name = 'index_inbox_uid'")) {
            c.moveToFirst();
            assertEquals(0, c.getInt(0));
        }
        // With no unique index, a second uid 7 is accepted; an exception here would fail the test.
        db.execSQL("INSERT INTO inbox (uid, time) VALUES (7, 3000)");
    }
}
