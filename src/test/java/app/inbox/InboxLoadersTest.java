/*
 * Checks the inbox loaders against a real Room database. One loader lists messages by saved state
 * or phone, and two summarise unsaved and saved messages per phone. Each test starts from five
 * rows that fill inserts, with uid 4 saved and uid 5 deleted. Each loader runs as a coroutine
 * under runBlocking on one worker thread. close drops the database singleton so the next test
 * builds a fresh one.
 */
package app.inbox;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.vvm.db.DbManager;

import com.att.mobile.android.vvm.data.AppDatabase;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InboxLoadersTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * One thread runs every DAO call and every loader in submission order, so each insert is done
     * before the next one starts.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private AppDatabase db;
    private DatabaseHolder holder;

    // Room refuses DAO calls on the main thread, so the coroutines run on a worker.
    private <T> T io(Callable<T> work) throws Exception {
        // get blocks until the work ends and rethrows its failure wrapped in an
        // ExecutionException, which fails the test.
        return worker.submit(work).get();
    }

    @SuppressWarnings("unchecked")
    private <T> T run(Function2<Object, Object, Object> loader) throws Exception {
        // The loader is the coroutine block that runBlocking invokes, and its result is cast
        // unchecked to whatever type the caller assigns it to.
        return io(() -> (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, loader));
    }

    @Before
    public void fill() throws Exception {
        db = AppDatabase.Companion.getInstance(context);
        InboxDao dao = db.getInboxDao();
        // The holder wraps the same DAO that fill writes through, so the loaders read exactly
        // these rows.
        holder = new DatabaseHolder(dao, new DbManager(null, context, dao, 3, false), null);
        // uid, time, phone, read_state
        io(() -> dao.insertMessage(1, 1000, "555A", 1, 0, 0, 0));
        io(() -> dao.insertMessage(2, 3000, "555A", 0, 0, 0, 0));
        io(() -> dao.insertMessage(3, 2000, "555B", 0, 0, 0, 0));
        io(() -> dao.insertMessage(4, 4000, "555B", 1, 0, 0, 0));
        io(() -> dao.insertMessage(5, 5000, "555C", 0, 0, 0, 0));
        // updateSavedByIds takes row ids, not uids, hence the findById lookup; state 4 is what the
        // saved list below returns.
        io(() -> dao.updateSavedByIds(new Long[] {dao.findById(4).id}, 4));
        // Deleting uid 5 leaves 555C with no message in any list or summary.
        io(() -> dao.markDeletedByIds(new Long[] {dao.findById(5).id}));
    }

    @After
    public void close() {
        db.close();
        // Without clearing it, getInstance would hand the next test this closed database.
        AppDatabase.instance = null;
        worker.shutdown();
    }

    private static long[] uids(List<MessageEntity> messages) {
        return messages.stream().mapToLong(m -> m.uid).toArray();
    }

    @Test
    public void listsInboxNewestFirstBySavedStateAndPhone() throws Exception {
        // Filter 0 leaves out saved uid 4 and deleted uid 5, and times 3000, 2000 and 1000 give
        // the order 2, 3, 1.
        List<MessageEntity> unsaved = run(new InboxMessagesLoader(holder, null, 0, null));
        assertEquals("[2, 3, 1]", java.util.Arrays.toString(uids(unsaved)));
        List<MessageEntity> saved = run(new InboxMessagesLoader(holder, null, 3, null));
        assertEquals("[4]", java.util.Arrays.toString(uids(saved)));
        List<MessageEntity> byPhone = run(new InboxMessagesLoader(holder, "555A", 0, null));
        assertEquals("[2, 1]", java.util.Arrays.toString(uids(byPhone)));
    }

    @Test
    public void summarisesEachPhoneWithReadAndUnreadCounts() throws Exception {
        List<GroupByPhoneEntity> unsaved = run(new ConversationSummaryLoader(holder, null));
        // There are only two rows because 555C's only message is deleted; 555A (3000) comes before
        // 555B (2000).
        assertEquals(2, unsaved.size());
        // 555B's newest message (4000) is saved: its row takes the time of its unsaved one (2000)
        assertEquals("555A", unsaved.get(0).phoneNumber);
        assertEquals(3000, unsaved.get(0).time);
        // uid 1 is read and uid 2 unread, so 555A counts one of each.
        assertEquals(1, unsaved.get(0).countRead);
        assertEquals(1, unsaved.get(0).countUnread);
        assertEquals("555B", unsaved.get(1).phoneNumber);
        assertEquals(2000, unsaved.get(1).time);
        // uid 4 is 555B's read message and it is saved, so it is counted nowhere here.
        assertEquals(0, unsaved.get(1).countRead);
        assertEquals(1, unsaved.get(1).countUnread);
        // Saved, 555A's older message (1000) gives its saved row its time, not the unsaved 3000
        io(() -> holder.inboxDao.updateSavedByIds(new Long[] {holder.inboxDao.findById(1).id}, 4));
        List<GroupByPhoneEntity> saved = run(new SavedConversationSummaryLoader(holder, null));
        assertEquals(2, saved.size());
        // 555B leads with uid 4's time of 4000 and one read message; 555A follows with 1000.
        assertEquals("555B", saved.get(0).phoneNumber);
        assertEquals(4000, saved.get(0).time);
        assertEquals(1, saved.get(0).countRead);
        assertEquals(0, saved.get(0).countUnread);
        assertEquals("555A", saved.get(1).phoneNumber);
        assertEquals(1000, saved.get(1).time);
    }
}
