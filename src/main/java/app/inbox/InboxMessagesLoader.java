/*
 * Reads every inbox row whose deleted_state is not 2 into MessageEntity objects, newest first,
 * then filters the list in memory. A non-null phoneNumber keeps only rows for that exact number.
 * After that, stateFilter 3 keeps rows with saved_state 4 and any other value keeps the rest. Each
 * filter builds a new list from the previous one, so the time order from the query is kept.
 */
package app.inbox;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import kotlin.jvm.internal.Intrinsics;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import android.database.Cursor;

import com.att.mobile.android.vvm.data.AppDatabase;

import java.util.ArrayList;

public final class InboxMessagesLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DatabaseHolder holder;
    /**
     * Null turns off the number filter.
     */
    public final String phoneNumber;
    /**
     * Only the value 3 is special: it selects saved_state 4 rows, and every other value selects
     * the non-4 rows.
     */
    public final int stateFilter;

    public InboxMessagesLoader(DatabaseHolder holder, String phoneNumber, int stateFilter, Continuation continuation) {
        super(2, continuation);
        this.holder = holder;
        this.phoneNumber = phoneNumber;
        this.stateFilter = stateFilter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InboxMessagesLoader(this.holder, this.phoneNumber, this.stateFilter, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((InboxMessagesLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        InboxDao inboxDao = this.holder.inboxDao;
        inboxDao.getClass();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from inbox where deleted_state != 2 order by time desc", 0);
        AppDatabase appDatabase = (AppDatabase) inboxDao.database;
        // Room's check throws when called on the main thread, so this task must run on a
        // background dispatcher.
        appDatabase.assertNotMainThread();
        Cursor cursor = appDatabase.query(query, null);
        ArrayList arrayList;
        try {
            // Because the query selects *, indices are looked up by name. getColumnIndexOrThrow
            // throws if a column is absent, before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            int phoneNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone_number");
            int transcriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "transcription");
            int fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_name");
            int savedStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "saved_state");
            int deletedStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted_state");
            int tuiSkippedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tuiskipped");
            int urgentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "urgent");
            int deliveryStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "delivery_status");
            int wasDownloadedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "was_downloaded");
            int canOverwriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "can_overwrite");
            int readStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "read_state");
            int watsonTranscriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "watson_transcription");
            arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Only _id, phone_number, transcription and file_name are checked for null. The
                // integer columns go through getInt, which reads a null as 0.
                arrayList.add(new MessageEntity(cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex)), cursor.getLong(uidIndex), cursor.getLong(timeIndex), cursor.isNull(phoneNumberIndex) ? null : cursor.getString(phoneNumberIndex), cursor.isNull(transcriptionIndex) ? null : cursor.getString(transcriptionIndex), cursor.isNull(fileNameIndex) ? null : cursor.getString(fileNameIndex), cursor.getInt(savedStateIndex), cursor.getInt(deletedStateIndex), cursor.getInt(tuiSkippedIndex), cursor.getInt(urgentIndex), cursor.getInt(deliveryStatusIndex), cursor.getInt(wasDownloadedIndex), cursor.getInt(canOverwriteIndex), cursor.getInt(readStateIndex), cursor.getInt(watsonTranscriptionIndex)));
            }
        } finally {
            // The cursor is closed and the query handed back to Room's pool before filtering, so
            // the filters work only on the copied list.
            cursor.close();
            query.release();
        }
        String str = this.phoneNumber;
        if (str != null) {
            ArrayList arrayList2 = new ArrayList();
            for (Object obj : arrayList) {
                // areEqual compares with equals and accepts null, so rows with a null phone number
                // are dropped when a number is given.
                if (Intrinsics.areEqual(((MessageEntity) obj).phoneNumber, str)) {
                    arrayList2.add(obj);
                }
            }
            arrayList = arrayList2;
        }
        // For example, rows with saved_state 4, 0, 4 and stateFilter 3 leave the first and third,
        // still in time order.
        if (this.stateFilter == 3) {
            ArrayList arrayList3 = new ArrayList();
            for (Object obj2 : arrayList) {
                if (((MessageEntity) obj2).savedState == 4) {
                    arrayList3.add(obj2);
                }
            }
            return arrayList3;
        }
        // Any stateFilter other than 3 falls through to here and drops saved_state 4 rows,
        // matching the unsaved conversation summary.
        ArrayList arrayList4 = new ArrayList();
        for (Object obj3 : arrayList) {
            if (((MessageEntity) obj3).savedState != 4) {
                arrayList4.add(obj3);
            }
        }
        return arrayList4;
    }
}
