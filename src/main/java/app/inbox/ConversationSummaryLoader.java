/*
 * Loads one summary row per phone number from the inbox table, counting only rows whose
 * saved_state is not 4 and deleted_state is not 2, with the newest conversation first. create and
 * invoke build a fresh instance bound to the same holder and run invokeSuspend with Unit.
 * invokeSuspend runs the grouped query off the main thread and turns each cursor row into a
 * GroupByPhoneEntity. It closes the cursor and releases the query in a finally block.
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

public final class ConversationSummaryLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DatabaseHolder holder;

    public ConversationSummaryLoader(DatabaseHolder databaseHolder, Continuation continuation) {
        // Arity 2 matches the (scope, continuation) pair that invoke receives.
        super(2, continuation);
        this.holder = databaseHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ConversationSummaryLoader(this.holder, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ConversationSummaryLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the value resumed with is a failure; otherwise that value is not used.
        ResultKt.throwOnFailure(result);
        InboxDao inboxDao = this.holder.inboxDao;
        // Calling getClass throws NullPointerException here if the holder has no DAO.
        inboxDao.getClass();
        // The time subquery, like the counts, takes only the number's unsaved, undeleted rows.
        // When a number has no read or no unread rows, the grouped subquery yields null, which
        // getInt reads as 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT _id, uid, phone_number, (SELECT max(i1.FILTERED_TIMESTAMP) from (SELECT i0.time as FILTERED_TIMESTAMP from inbox i0 where i0.phone_number=i.phone_number and i0.saved_state != 4 AND i0.deleted_state != 2) i1) as time," +
                "(select count(i2.uid) from inbox i2 where read_state=1 and i2.phone_number=i.phone_number and i2.saved_state != 4 AND deleted_state != 2 group by i2.phone_number ) as count_read, " +
                "(select count(i3.uid) from inbox i3 where read_state=0 and i3.phone_number=i.phone_number and i3.saved_state != 4 AND deleted_state != 2 group by i3.phone_number ) as count_unread " +
                "from inbox i where saved_state != 4 AND deleted_state != 2 group by i.phone_number order by time desc", 0);
        AppDatabase appDatabase = (AppDatabase) inboxDao.database;
        appDatabase.assertNotMainThread();
        Cursor cursor = appDatabase.query(query, null);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Columns are read by position: 0 _id, 1 uid, 2 phone_number, 3 time, 4
                // count_read, 5 count_unread. Note that time is passed before the phone number. A
                // number with two read and one unread matching row gives 2 and 1.
                arrayList.add(new GroupByPhoneEntity(cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0)), cursor.getLong(1), cursor.getLong(3), cursor.isNull(2) ? null : cursor.getString(2), cursor.getInt(4), cursor.getInt(5)));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
