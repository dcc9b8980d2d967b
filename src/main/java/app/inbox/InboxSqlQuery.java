package app.inbox;

import androidx.room.SharedSQLiteStatement;

import com.att.mobile.android.vvm.data.AppDatabase;

/**
 * One class serves many prepared statements over the inbox table; kind selects which
 * statement text createQuery() returns.
 */
public final class InboxSqlQuery extends SharedSQLiteStatement {

    public final int kind;

    public InboxSqlQuery(AppDatabase appDatabase, int kind) {
        // The base constructor checks that the database is non-null and stores it.
        super(appDatabase);
        this.kind = kind;
    }

    // The statement text depends on the kind chosen at construction.
    @Override
    public final String createQuery() {
        // Any kind other than 0 to 10, including negative values, falls through to the
        // watson_transcription update.
        switch (this.kind) {
            case 0:
                return "UPDATE inbox SET   file_name = ? WHERE _id = ?";
            case 1:
                return "UPDATE inbox SET   saved_state = ? WHERE _id = ?";
            case 2:
                // Updates every row, since the statement has no WHERE clause.
                return "UPDATE inbox SET can_overwrite = 1";
            case 3:
                // Rows that conflict are skipped silently rather than replaced, and the call does
                // not fail.
                return "INSERT OR IGNORE INTO `inbox` (`_id`,`uid`,`time`,`phone_number`,`transcription`,`file_name`,`saved_state`,`deleted_state`,`tuiskipped`,`urgent`,`delivery_status`,`was_downloaded`,`can_overwrite`,`read_state`,`watson_transcription`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 4:
                return "DELETE FROM `inbox` WHERE `_id` = ?";
            case 5:
                return "UPDATE inbox SET read_state = 1 WHERE uid = ?";
            case 6:
                return "UPDATE inbox SET read_state = ?, tuiskipped = ?, urgent = ?, delivery_status = ? WHERE uid = ?";
            case 7:
                // Changes the uid itself, so the new uid comes first and the old uid is the last
                // bound parameter.
                return "UPDATE inbox SET  uid = ?, was_downloaded = ? WHERE uid = ?";
            case 8:
                // saved_state is fixed at 2 in the statement and is not taken from a bound
                // parameter.
                return "INSERT INTO inbox (uid, time, phone_number, read_state, tuiskipped, urgent, delivery_status, saved_state) VALUES(?, ?, ?, ?, ?, ?, ?, 2)";
            case 9:
                return "UPDATE inbox SET  uid = ?, transcription = ?, watson_transcription = ?, was_downloaded = ? WHERE _id = ?";
            case 10:
                return "UPDATE inbox SET   transcription = ?, watson_transcription = ? WHERE _id = ?";
            default:
                return "UPDATE inbox SET   watson_transcription = ? WHERE _id = ?";
        }
    }
}
