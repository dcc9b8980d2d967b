/*
 * Runs the inbox screens end to end against a local IMAP mailbox server, the Room database and a
 * minimal contacts provider. @Before starts the server, empties the adapter's contact cache and
 * registers Contacts under the contacts authority. @After resets the ConnectionState queue, stops
 * its looper and the server, and closes the database singleton. Database work goes through the
 * queue's thread with onQueue. waitFor and Start.idle run the main looper until the view model and
 * adapters have caught up. fill puts the same four messages on the server and in the database, and
 * each test checks the rows, tabs and started intents that follow.
 */
package com.att.mobile.android.vvm.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.imap.ImapClientTest;
import app.inbox.GroupByPhoneEntity;
import app.inbox.InboxDao;
import app.inbox.MarkMessagesReadTask;
import app.inbox.MessageEntity;
import app.messages.di.MessageRepositoryProvider;
import app.sms.ConnectionState;
import app.voicemail.BaseVoicemailAdapter;
import app.vvm.model.EventDispatcher;
import app.vvm.ui2.MessageListFragment;

import com.att.mobile.android.vvm.Back;
import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.control.utils.NotificationWidgetJobTest;
import com.att.mobile.android.vvm.control.utils.NotificationWidgetUpdateHandlerJob;
import com.att.mobile.android.vvm.Start;
import com.att.mobile.android.vvm.data.AppDatabase;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import voicemailserver.VoicemailServer;

@RunWith(RobolectricTestRunner.class)
public class InboxActivityTest {
    private static final String ALICE = "5551234";
    private static final String BOB = "5555678";
    private VoicemailServer server;
    private ConnectionState queue;

    /** The contacts provider holds Alice only; a test may give her photo 9. */
    public static final class Contacts extends ContentProvider {
        static boolean photo;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection, so the row's values must follow the order
            // the app queries. Any number other than ALICE's gets an empty cursor, so that caller
            // is not a contact.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (ALICE.equals(uri.getLastPathSegment())) {
                // Photo id 9 is the Data URI that the Picasso test serves an image for. With 0,
                // the later test expects no photo to go along.
                cursor.addRow(new Object[] {"Alice", photo ? 9 : 0, 7, "alice-key", 2, null});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Before
    public void mailbox() throws Exception {
        server = ImapClientTest.startMailbox();
        // The adapter keeps contacts in a static cache across tests. Clearing it makes each test
        // query the provider again.
        BaseVoicemailAdapter.contactCache.clear();
        Contacts.photo = false;
        queue = ConnectionState.getInstance();
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
    }

    @After
    public void close() throws Exception {
        queue.reset();
        queue.handler.getLooper().quitSafely();
        server.stop();
        AppDatabase.instance.close();
        AppDatabase.instance = null;
    }

    private <T> T onQueue(Callable<T> work) throws Exception {
        return ImapClientTest.onQueue(queue, work);
    }

    private static InboxDao dao() {
        return (InboxDao) EventDispatcher.getInstance().messageStore.inboxDao;
    }

    /** Four messages on the server and in the database (uid = order of arrival); uid 2 is saved. */
    private void fill() throws Exception {
        String[] from = {ALICE, BOB, ALICE, BOB};
        for (int uid = 1; uid <= 4; uid++) {
            // Times are one hour apart from a fixed base, with uid 1 earliest, so uid 4 is the
            // newest.
            long time = 1577880000000L + uid * 3600000L;
            server.addMessage(from[uid - 1], new Date(time), new byte[] {1});
            int u = uid;
            // uid, time, phone, read_state, tuiskipped, urgent, delivery_status
            onQueue(() -> dao().insertMessage(u, time, from[u - 1], u == 1 ? 1 : 0, 0, 0, 0));
        }
        // findById takes a uid and gives the row whose id updateSavedByIds needs. 4 is the saved
        // state, so only uid 2, from BOB, is saved.
        onQueue(() -> dao().updateSavedByIds(new Long[] {dao().findById(2).id}, 4));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times with 10 ms sleeps, roughly 5 s, idling the main looper between
        // checks so posted results reach the views. The last assert fails the test if the
        // condition never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static MessageListFragment tab(InboxActivity inbox, int index) {
        // Tab 0 is All and tab 1 is Saved, as the tab labels show.
        return inbox.pagerAdapter.getItem(index);
    }

    /** The inbox's rows: each caller's number and message count. */
    private static List<String> callers(MessageListFragment list) {
        List<String> callers = new ArrayList<>();
        for (Object row : ((BaseVoicemailAdapter) list.adapter).items) {
            GroupByPhoneEntity caller = (GroupByPhoneEntity) row;
            // The count is read plus unread. For example, ALICE's uids 1 and 3 give 5551234=2.
            callers.add(caller.phoneNumber + "=" + (caller.countRead + caller.countUnread));
        }
        return callers;
    }

    private static List<Long> ids(MessageListFragment list) {
        List<Long> ids = new ArrayList<>();
        for (Object message : ((BaseVoicemailAdapter) list.adapter).items) {
            // Collects each row's uid, so a caller's list compares as uids such as [3, 1].
            ids.add(((MessageEntity) message).uid);
        }
        return ids;
    }

    private static View row(MessageListFragment list, int position) {
        RecyclerView recycler = list.binding.recyclerView;
        // Only rows laid out on screen have a view; a position off screen gives null.
        return recycler.getLayoutManager().findViewByPosition(position);
    }

    private InboxActivity open(Class<? extends InboxActivity> screen, Intent intent) throws Exception {
        ActivityController<? extends InboxActivity> controller = Robolectric.buildActivity(screen, intent).setup();
        InboxActivity inbox = controller.get();
        // Waits until the first tab has its adapter and the view model has delivered messages,
        // then idles so the pages finish laying out.
        waitFor(() -> tab(inbox, 0).adapter != null && inbox.viewModel.allMessages.getValue() != null);
        Start.idle();
        return inbox;
    }

    @Test
    public void listsOneRowPerCallerNewestFirstWithNamesTimesAndCounts() throws Exception {
        fill();
        InboxActivity inbox = open(InboxActivity.class, null);
        // uid 2 is saved and appears only under Saved, so BOB counts 1 here and ALICE 2. BOB's uid
        // 4 is the newest, so his row comes first.
        assertEquals("[5555678=1, 5551234=2]", callers(tab(inbox, 0)).toString());
        // The names come from the contacts provider in the background.
        waitFor(() -> Start.visibleTexts(inbox.getWindow().getDecorView()).contains("Alice"));
        List<String> texts = Start.visibleTexts(inbox.getWindow().getDecorView());
        // Top to bottom: toolbar title, tab labels, then each row's name or number, date and
        // count. BOB is not a contact, so his number is shown.
        assertEquals(List.of("Voicemail", "All", "Saved", BOB, "01/01", "1", "Alice", "01/01", "2"), texts);
        // Bob's message (uid 4) is unread; read in the player (its own task), his row no longer shows Unread.
        assertEquals("Unread", row(tab(inbox, 0), 0).findViewById(R.id.status_view).getContentDescription());
        onQueue(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                new MarkMessagesReadTask(MessageRepositoryProvider.getRepository(), 4, null)));
        waitFor(() -> row(tab(inbox, 0), 0).findViewById(R.id.status_view).getVisibility() == View.GONE);
        inbox.pager.setCurrentItem(1);
        Start.idle();
        // The Saved tab holds only BOB's uid 2.
        assertEquals("[5555678=1]", callers(tab(inbox, 1)).toString());
    }

    @Test
    public void syncBringsANewServerMessageIntoTheOpenInboxAndSchedulesItsNotification() throws Exception {
        fill();
        InboxActivity inbox = open(InboxActivity.class, null);
        // A fifth message, an hour after uid 4, exists only on the server until a sync fetches it.
        server.addMessage(BOB, new Date(1577880000000L + 5 * 3600000L), new byte[] {1});
        // Clears JobIntentService's cached schedulers, so the job lands in this test's
        // JobScheduler.
        NotificationWidgetJobTest.forgetJobSchedulers();
        // What a new-message SMS for a set-up mailbox ends in (IncomingSmsWork status 1).
        queue.connect();
        // BOB now has uids 4 and 5 in All, while his saved uid 2 stays out.
        waitFor(() -> callers(tab(inbox, 0)).equals(List.of(BOB + "=2", ALICE + "=2")));
        android.app.job.JobScheduler jobs = inbox.getSystemService(android.app.job.JobScheduler.class);
        // The notification job is queued asynchronously, so the test waits for it before reading
        // its id.
        waitFor(() -> !jobs.getAllPendingJobs().isEmpty());
        assertEquals(NotificationWidgetUpdateHandlerJob.JOB_ID, jobs.getAllPendingJobs().get(0).getId());
    }

    @Test
    public void aContactsPhotoReachesItsRowsThroughPicasso() throws Exception {
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // An 8×8 PNG, served below as the bytes of contact photo 9.
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        Contacts.photo = true;
        // Android creates the manifest's PicassoProvider at start; Robolectric only when asked.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(
                ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, 9), () -> new java.io.ByteArrayInputStream(png.toByteArray()));
        fill();
        InboxActivity inbox = open(InboxActivity.class, null);
        // Row 1 is Alice's; Bob (row 0) is not a contact. Picasso hands its results over in batches,
        // 200 ms apart.
        waitFor(() -> {
            // Each poll advances the clock by 250 ms, past one batch interval.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
            return ((ImageView) row(tab(inbox, 0), 1).findViewById(R.id.contact_photo_view)).getDrawable()
                    instanceof android.graphics.drawable.BitmapDrawable;
        });
        // BOB's row must not receive a bitmap.
        assertFalse(((ImageView) row(tab(inbox, 0), 0).findViewById(R.id.contact_photo_view)).getDrawable()
                instanceof android.graphics.drawable.BitmapDrawable);
    }

    @Test
    public void aCallerWithOneMessageOpensThePlayer() throws Exception {
        fill();
        InboxActivity inbox = open(InboxActivity.class, null);
        // Row 0 is BOB's single message in All (uid 4), so the click goes straight to the player.
        row(tab(inbox, 0), 0).performClick();
        Intent player = shadowOf(inbox).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        // The extra carries the database row id, not the uid.
        long rowId = onQueue(() -> dao().findById(4).id);
        assertEquals(rowId, player.getLongExtra("id", -1));
        assertEquals(BOB, player.getStringExtra("phoneNumber"));
    }

    @Test
    public void groupedContactOpensItsOwnMessages() throws Exception {
        fill();
        InboxActivity inbox = open(InboxActivity.class, null);
        waitFor(() -> Start.visibleTexts(inbox.getWindow().getDecorView()).contains("Alice"));
        // Row 1 is ALICE, with two messages, so the click opens her own list instead of the
        // player.
        row(tab(inbox, 0), 1).performClick();
        Intent intent = shadowOf(inbox).getNextStartedActivity();
        assertEquals(AggregatedActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the recorded intent, as the system would start it.
        InboxActivity own = open(AggregatedActivity.class, intent);
        assertEquals("Alice", ((AggregatedActivity) own).aggregatedBinding.inboxToolbarBinding.titleView.getText().toString());
        // Newest first: ALICE's uids 3, then 1.
        assertEquals("[3, 1]", ids(tab(own, 0)).toString());
        // uid 3 is unread, uid 1 read.
        assertEquals("Unread", row(tab(own, 0), 0).findViewById(R.id.status_view).getContentDescription());
        assertEquals(View.GONE, row(tab(own, 0), 1).findViewById(R.id.status_view).getVisibility());
        // The caller's list shows the up arrow in place of the home icon and the down arrow.
        assertTrue((own.getSupportActionBar().getDisplayOptions() & androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(View.GONE, own.findViewById(R.id.inbox_toolbar_image_view).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.fie_tool_downarrow_btn).getVisibility());
        // Its rows open the player on their message.
        row(tab(own, 0), 1).performClick();
        Intent player = shadowOf(own).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        long rowId = onQueue(() -> dao().findById(1).id);
        assertEquals(rowId, player.getLongExtra("id", -1));
        assertEquals(1, player.getIntExtra("filterType", 0));
        assertTrue(player.getBooleanExtra("launchedFromInbox", false));
        // messagePosition 1 is uid 1's place in the list [3, 1].
        assertEquals(1, player.getIntExtra("messagePosition", -1));
        assertEquals(ALICE, player.getStringExtra("phoneNumber"));
        // Alice has no photo, so neither her photo nor her name goes along.
        assertNull(player.getStringExtra("contactUri"));
    }

    @Test
    public void editModeSavesAndDeletesACallersMessages() throws Exception {
        fill();
        InboxActivity inbox = open(InboxActivity.class, null);
        // A long click enters edit mode with BOB's row selected. The next click must move his
        // messages to Saved and end edit mode.
        row(tab(inbox, 0), 0).performLongClick();
        inbox.findViewById(2131296783).performClick();
        waitFor(() -> callers(tab(inbox, 1)).equals(List.of(BOB + "=2")));
        assertEquals("[5551234=2]", callers(tab(inbox, 0)).toString());
        assertFalse(((BaseVoicemailAdapter) tab(inbox, 0).adapter).editMode);
        // Bob's saved messages go, from the Saved tab, confirmed in the dialog.
        inbox.pager.setCurrentItem(1);
        Start.idle();
        row(tab(inbox, 1), 0).performLongClick();
        inbox.findViewById(2131296446).performClick();
        Start.idle();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(2131296383)).performClick();
        waitFor(() -> callers(tab(inbox, 1)).isEmpty());
        // Server deletion comes after the list update, so the test also waits for uids 2 and 4 to
        // leave the server. uids 1 and 3 remain.
        waitFor(() -> server.message(2) == null && server.message(4) == null);
        assertNull(onQueue(() -> dao().findById(4)));
        assertEquals(2, server.messages.size());
    }

    @Test
    public void editModeInACallersListSavesAndDeletesItsMessages() throws Exception {
        fill();
        // The extras the aggregated screen reads for one caller: here ALICE with filter type 1,
        // opened without going through the inbox.
        Intent alice = new Intent().putExtra("intent.data.user.phone", ALICE).putExtra("intent.data.filter.type", 1);
        InboxActivity own = open(AggregatedActivity.class, alice);
        row(tab(own, 0), 0).performLongClick();
        Start.idle();
        // The row left unselected shows its empty box.
        assertNotNull(((ImageView) row(tab(own, 0), 1).findViewById(R.id.select_icon)).getDrawable());
        own.findViewById(2131296783).performClick();
        // Saving uid 3 leaves only uid 1 in this list; its saved_state becomes 4.
        waitFor(() -> ids(tab(own, 0)).equals(List.of(1L)));
        assertEquals(4, ((MessageEntity) onQueue(() -> dao().findById(3))).savedState);
        row(tab(own, 0), 0).performLongClick();
        own.findViewById(2131296446).performClick();
        Start.idle();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(2131296383)).performClick();
        waitFor(() -> ids(tab(own, 0)).isEmpty());
        waitFor(() -> server.message(1) == null);
        // Deleting uid 1 leaves 3 of the 4 messages on the server.
        assertEquals(3, server.messages.size());
    }

    @Test
    public void deselectingTheLastEndsEditModeAndOfflineDeleteAsksNothing() throws Exception {
        fill();
        InboxActivity inbox = open(InboxActivity.class, null);
        BaseVoicemailAdapter adapter = (BaseVoicemailAdapter) tab(inbox, 0).adapter;
        row(tab(inbox, 0), 0).performLongClick();
        Start.idle();
        assertEquals(View.VISIBLE, inbox.findViewById(2131296786).getVisibility());
        // A plain click in edit mode turns the only selected row off, which ends edit mode and
        // hides that view.
        row(tab(inbox, 0), 0).performClick();
        assertFalse(adapter.editMode);
        assertEquals(View.GONE, inbox.findViewById(2131296786).getVisibility());
        Start.idle();
        row(tab(inbox, 0), 0).performLongClick();
        // With no active network, delete must show a toast and no dialog, and leave edit mode with
        // nothing selected.
        shadowOf((ConnectivityManager) inbox.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        inbox.findViewById(2131296446).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("No data connection", ShadowToast.getTextOfLatestToast());
        assertFalse(adapter.editMode);
        assertEquals(0, adapter.getSelectedCount());
    }

    @Test
    public void emptyInboxShowsItsEmptyText() throws Exception {
        InboxActivity inbox = open(InboxActivity.class, null);
        Start.idle();
        assertTrue(Start.visibleTexts(inbox.getWindow().getDecorView()).contains("No messages"));
    }

    @Test
    public void backLeavesWithResult32() throws Exception {
        // BackPressHandler 4, and BackNavigationCallback 4 with the manifest flag.
        for (InboxActivity inbox : new InboxActivity[] {open(InboxActivity.class, null),
                Back.withCallbacks(() -> open(InboxActivity.class, null))}) {
            Back.press(inbox);
            // Either path must set result 32 and finish the screen.
            assertEquals(32, shadowOf(inbox).getResultCode());
            assertTrue(inbox.isFinishing());
        }
    }
}
