package app.inbox;

import U2.t_2;

import android.database.Cursor;

import com.att.mobile.android.vvm.data.AppDatabase;

import java.util.ArrayList;

/**
 * Loads inbox rows not in deleted state 2, newest first, then narrows them by phone number and by
 * saved state; the result is a list of MessageEntity.
 */
public final class InboxMessagesLoader extends G2.j implements M2.p_2 {
    public final DatabaseHolder holder;
    public final String phoneNumber;
    public final int stateFilter;

    /**
     * A null phoneNumber keeps messages from every number; stateFilter 3 selects saved messages
     * (savedState 4) and any other value selects the unsaved ones.
     */
    public InboxMessagesLoader(DatabaseHolder holder, String phoneNumber, int stateFilter, E2.d_2 continuation) {
        super(continuation);
        this.holder = holder;
        this.phoneNumber = phoneNumber;
        this.stateFilter = stateFilter;
    }

    /**
     * Builds a fresh copy bound to the given continuation so each run starts with the same number
     * and filter.
     */
    @Override
    public final E2.d_2 a(E2.d_2 continuation, Object obj) {
        return new InboxMessagesLoader(this.holder, this.phoneNumber, this.stateFilter, continuation);
    }

    @Override
    public final Object f(Object scope, Object continuation) {
        return ((InboxMessagesLoader) a((E2.d_2) continuation, (t_2) scope)).h(A2.g_2.b);
    }

    @Override
    public final Object h(Object result) {
        com.bumptech.glide.d_2.Q(result);
        InboxDao inboxDao = this.holder.database;
        inboxDao.getClass();
        // The query takes no bind arguments, so filtering by number happens in memory after the
        // read.
        l0.k_2 query = l0.k_2.a(0, "select * from inbox where deleted_state != 2 order by time desc");
        AppDatabase appDatabase = (AppDatabase) inboxDao.database;
        appDatabase.b();
        Cursor cursor = appDatabase.n(query, null);
        ArrayList arrayList;
        try {
            // Columns are looked up by name, so the order of columns in the table does not matter
            // here.
            int idIndex = k3.d_2.t(cursor, "_id");
            int uidIndex = k3.d_2.t(cursor, "uid");
            int timeIndex = k3.d_2.t(cursor, "time");
            int phoneNumberIndex = k3.d_2.t(cursor, "phone_number");
            int transcriptionIndex = k3.d_2.t(cursor, "transcription");
            int fileNameIndex = k3.d_2.t(cursor, "file_name");
            int savedStateIndex = k3.d_2.t(cursor, "saved_state");
            int deletedStateIndex = k3.d_2.t(cursor, "deleted_state");
            int tuiSkippedIndex = k3.d_2.t(cursor, "tuiskipped");
            int urgentIndex = k3.d_2.t(cursor, "urgent");
            int deliveryStatusIndex = k3.d_2.t(cursor, "delivery_status");
            int wasDownloadedIndex = k3.d_2.t(cursor, "was_downloaded");
            int canOverwriteIndex = k3.d_2.t(cursor, "can_overwrite");
            int readStateIndex = k3.d_2.t(cursor, "read_state");
            int watsonTranscriptionIndex = k3.d_2.t(cursor, "watson_transcription");
            arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // _id, phone_number, transcription and file_name may be null; the other columns
                // are read as primitives, so a null among them comes back as 0.
                arrayList.add(new MessageEntity(cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex)), cursor.getLong(uidIndex), cursor.getLong(timeIndex), cursor.isNull(phoneNumberIndex) ? null : cursor.getString(phoneNumberIndex), cursor.isNull(transcriptionIndex) ? null : cursor.getString(transcriptionIndex), cursor.isNull(fileNameIndex) ? null : cursor.getString(fileNameIndex), cursor.getInt(savedStateIndex), cursor.getInt(deletedStateIndex), cursor.getInt(tuiSkippedIndex), cursor.getInt(urgentIndex), cursor.getInt(deliveryStatusIndex), cursor.getInt(wasDownloadedIndex), cursor.getInt(canOverwriteIndex), cursor.getInt(readStateIndex), cursor.getInt(watsonTranscriptionIndex)));
            }
        } finally {
            // Closing the cursor and releasing the query run even when reading a row throws.
            cursor.close();
            query.s();
        }
        String str = this.phoneNumber;
        if (str != null) {
            ArrayList arrayList2 = new ArrayList();
            for (Object obj : arrayList) {
                // Compares with a null-aware equality, so rows whose phone_number is null are
                // dropped when a number is given.
                if (N2.e.a(((MessageEntity) obj).phoneNumber, str)) {
                    arrayList2.add(obj);
                }
            }
            arrayList = arrayList2;
        }
        // Saved messages are only returned for filter 3; every other filter value falls through to
        // the unsaved list, so the two results never overlap.
        if (this.stateFilter == 3) {
            ArrayList arrayList3 = new ArrayList();
            for (Object obj2 : arrayList) {
                if (((MessageEntity) obj2).savedState == 4) {
                    arrayList3.add(obj2);
                }
            }
            return arrayList3;
        }
        ArrayList arrayList4 = new ArrayList();
        for (Object obj3 : arrayList) {
            if (((MessageEntity) obj3).savedState != 4) {
                arrayList4.add(obj3);
            }
        }
        return arrayList4;
    }
}
