/*
 * Runs a Room migration whose work depends on version rather than on the schema numbers: 0 changes
 * nothing, and any other value rebuilds the inbox table. The rebuild creates inbox_new with the
 * current columns and defaults, copies the rows, drops the old table, renames the copy to inbox
 * and recreates the unique uid index.
 */
package app.vvm.model;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class InboxSchemaMigration extends Migration {
    public final int version;
    public final int fromVersion;
    public final int toVersion;

    public InboxSchemaMigration(int fromVersion, int toVersion, int version) {
        super(fromVersion, toVersion);
        this.version = version;
        this.fromVersion = fromVersion;
        this.toVersion = toVersion;
    }

    private final void noOp(SupportSQLiteDatabase database) {
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        // fromVersion and toVersion go to Migration; only version picks the case.
        switch (version) {
            case 0:
                return;
            default:
                // Rebuild the inbox table, copying the existing rows over
                database.execSQL(
                        "CREATE TABLE IF NOT EXISTS inbox_new(_id INTEGER PRIMARY KEY AUTOINCREMENT, uid INTEGER UNIQUE NOT NULL, time INTEGER NOT NULL, phone_number TEXT, transcription TEXT, file_name TEXT, saved_state INTEGER NOT NULL DEFAULT 0, deleted_state INTEGER NOT NULL DEFAULT 0, tuiskipped INTEGER NOT NULL DEFAULT 0, urgent INTEGER NOT NULL DEFAULT 0, delivery_status INTEGER NOT NULL DEFAULT 0, was_downloaded INTEGER NOT NULL DEFAULT 0, can_overwrite INTEGER NOT NULL DEFAULT 0, read_state INTEGER NOT NULL DEFAULT 0,watson_transcription INTEGER NOT NULL DEFAULT 0);");
                // _id is not copied, so rows receive new ids from AUTOINCREMENT; a null or
                // repeated uid in the old table breaks UNIQUE NOT NULL and makes the copy fail.
                database.execSQL(
                        "INSERT INTO inbox_new (uid, time, phone_number, transcription, file_name, saved_state, deleted_state, tuiskipped, urgent, delivery_status, was_downloaded, can_overwrite, read_state, watson_transcription) SELECT uid, time, phone_number, transcription, file_name, saved_state, deleted_state, tuiskipped, urgent, delivery_status, was_downloaded, can_overwrite, read_state, watson_transcription FROM inbox");
                database.execSQL("DROP TABLE inbox");
                database.execSQL("ALTER TABLE inbox_new RENAME TO inbox");
                // Dropping the old table removed its indexes, so the index is made again on the
                // renamed table.
                database.execSQL("CREATE UNIQUE INDEX 'index_inbox_uid' ON inbox (uid)");
                return;
        }
    }
}
