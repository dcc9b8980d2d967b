package app.inbox;

import androidx.lifecycle.O_2;

import com.att.mobile.android.vvm.data.AppDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One class serves many prepared statements over the inbox table; sqlOffset selects which
 * statement text k() returns.
 */
public final class InboxSqlQuery extends h2.e {

    public final int sqlOffset;

    public InboxSqlQuery(AppDatabase appDatabase, int sqlOffset) {
        this.sqlOffset = sqlOffset;
        // The database must be non-null; it is checked before the base constructor runs and then
        // stored.
        N2.e.e(appDatabase, "database");
        super();
        this.a = appDatabase;
        // Starts as false each time an instance is constructed.
        b = new AtomicBoolean(false);
        c = com.bumptech.glide.c_2.z(new O_2(2, this));
    }

    // The statement text depends on the kind chosen at construction.
    @Override
    public final String k() {
        // Any sqlOffset other than 0 to 10, including negative values, falls through to the
        // watson_transcription update.
        switch (this.sqlOffset) {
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
