/*
 * Builds the same per-number summary as the unsaved loader, but counts only rows whose saved_state
 * is 4 and deleted_state is not 2, ordered by newest time first. The coroutine entry points mirror
 * the other loaders: create copies the holder into a new instance, and invoke runs invokeSuspend
 * with Unit.
 */
package app.inbox;

import androidx.room.RoomSQLiteQuery;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import android.database.Cursor;

import com.att.mobile.android.vvm.data.AppDatabase;

import java.util.ArrayList;

public final class SavedConversationSummaryLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DatabaseHolder holder;

    public SavedConversationSummaryLoader(DatabaseHolder databaseHolder, Continuation continuation) {
        super(2, continuation);
        this.holder = databaseHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SavedConversationSummaryLoader(this.holder, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SavedConversationSummaryLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        InboxDao inboxDao = this.holder.inboxDao;
        // getClass fails fast on a null DAO. In the query, SQLite reads == as =, so each part
        // tests for saved_state equal to 4.
        inboxDao.getClass();
        // As in the unsaved summary, time is the newest of the messages counted here.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT _id, uid, phone_number, (SELECT max(i1.FILTERED_TIMESTAMP) from (SELECT i0.time as FILTERED_TIMESTAMP from inbox i0 where i0.phone_number=i.phone_number and i0.saved_state == 4 AND i0.deleted_state != 2) i1) as time," +
                "(select count(i2.uid) from inbox i2 where read_state=1 and i2.phone_number=i.phone_number and i2.saved_state == 4 AND deleted_state != 2 group by i2.phone_number ) as count_read, " +
                "(select count(i3.uid) from inbox i3 where read_state=0 and i3.phone_number=i.phone_number and i3.saved_state == 4 AND deleted_state != 2 group by i3.phone_number ) as count_unread " +
                "from inbox i where saved_state == 4 AND deleted_state != 2 group by i.phone_number order by time desc", 0);
        AppDatabase appDatabase = (AppDatabase) inboxDao.database;
        // Throws when reached on the main thread, so callers must dispatch to a background thread.
        appDatabase.assertNotMainThread();
        Cursor cursor = appDatabase.query(query, null);
        try {
            // Pre-sized to the row count, which is one per phone number that has saved rows.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Uses the same column positions as the unsaved summary. A number with three saved
                // rows, all read, gets count_read 3 and count_unread 0, because the unread
                // subquery returns no row.
                arrayList.add(new GroupByPhoneEntity(cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0)), cursor.getLong(1), cursor.getLong(3), cursor.isNull(2) ? null : cursor.getString(2), cursor.getInt(4), cursor.getInt(5)));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
