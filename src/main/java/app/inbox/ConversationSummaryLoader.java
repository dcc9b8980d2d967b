package app.inbox;

import U2.t_2;

import android.database.Cursor;

import com.att.mobile.android.vvm.data.AppDatabase;

import java.util.ArrayList;

/**
 * Returns one summary row per phone number over unsaved, not deleted messages, with read and
 * unread counts, ordered by the latest message time.
 */
public final class ConversationSummaryLoader extends G2.j implements M2.p_2 {
    public final DatabaseHolder holder;

    public ConversationSummaryLoader(DatabaseHolder databaseHolder, E2.d_2 continuation) {
        super(continuation);
        this.holder = databaseHolder;
    }

    @Override
    public final E2.d_2 a(E2.d_2 continuation, Object obj) {
        return new ConversationSummaryLoader(this.holder, continuation);
    }

    @Override
    public final Object f(Object scope, Object continuation) {
        return ((ConversationSummaryLoader) a((E2.d_2) continuation, (t_2) scope)).h(A2.g_2.b);
    }

    @Override
    public final Object h(Object result) {
        com.bumptech.glide.d_2.Q(result);
        InboxDao inboxDao = this.holder.database;
        inboxDao.getClass();
        // The time subquery takes the maximum over all rows for the number, including saved and
        // deleted ones, while the counts exclude them. When a number has no read or no unread
        // rows, the grouped subquery yields null, which getInt reads as 0.
        l0.k_2 query = l0.k_2.a(0,
                "SELECT _id, uid, phone_number, (SELECT max(i1.FILTERED_TIMESTAMP) from (SELECT i0.time as FILTERED_TIMESTAMP from inbox i0 where i0.phone_number=i.phone_number) i1) as time," +
                "(select count(i2.uid) from inbox i2 where read_state=1 and i2.phone_number=i.phone_number and i2.saved_state != 4 AND deleted_state != 2 group by i2.phone_number ) as count_read, " +
                "(select count(i3.uid) from inbox i3 where read_state=0 and i3.phone_number=i.phone_number and i3.saved_state != 4 AND deleted_state != 2 group by i3.phone_number ) as count_unread " +
                "from inbox i where saved_state != 4 AND deleted_state != 2 group by i.phone_number order by time desc");
        AppDatabase appDatabase = (AppDatabase) inboxDao.database;
        appDatabase.b();
        Cursor cursor = appDatabase.n(query, null);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Arguments are taken by column position: 0 _id, 1 uid, 3 time, 2 phone_number, 4
                // count_read, 5 count_unread; reordering the select list breaks this mapping.
                arrayList.add(new GroupByPhoneEntity(cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0)), cursor.getLong(1), cursor.getLong(3), cursor.isNull(2) ? null : cursor.getString(2), cursor.getInt(4), cursor.getInt(5)));
            }
            return arrayList;
        } finally {
            // Cleanup runs after the list is returned and also when a row fails to read.
            cursor.close();
            query.s();
        }
    }
}
