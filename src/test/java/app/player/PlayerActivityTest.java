/*
 * Drives PlayerActivity end to end under Robolectric, against a local VoicemailServer and the Room
 * inbox. Setup puts two messages on the server and in the database, writes audio only for uid 1,
 * registers a 10-second MediaInfo for both file paths and adds a proximity sensor. Each test opens
 * the activity with the extras the inbox sends, waits for the pager's adapter, and then drives the
 * controls. It then checks player state, database rows, server flags, toasts and started intents.
 * Database reads go through the ConnectionState queue, and settle drains that queue, the file
 * writer and the main looper so work that crosses threads becomes visible.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import app.filewriter.FileWriterQueue;
import app.imap.ImapClientTest;
import app.inbox.DatabaseHolder;
import app.inbox.InboxDao;
import app.inbox.MessageEntity;
import app.sms.ConnectionState;
import app.sms.VvmEvents;
import app.util.BluetoothRouter;
import app.vvm.events.VvmEventListener;
import app.vvm.model.EventDispatcher;
import app.vvm.ui.PlayerFragment;
import app.vvm.ui.PlayerMenuHandler;

import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.data.AppDatabase;
import com.att.mobile.android.vvm.screen.PlayerActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.util.DataSource;

import voicemailserver.VoicemailServer;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    /**
     * These bytes are written to the phone for uid 1 and stored on the server for both messages;
     * ShadowMediaPlayer plays from the MediaInfo registered for each path, not from the bytes.
     */
    private static final byte[] AMR = "#!AMR\n voice".getBytes();
    private final Context app = RuntimeEnvironment.getApplication();
    private VoicemailServer server;
    private EventDispatcher model;
    private ConnectionState queue;
    private ActivityController<PlayerActivity> controller;
    private PlayerActivity activity;

    @Before
    public void mailbox() throws Exception {
        server = ImapClientTest.startMailbox();
        model = EventDispatcher.getInstance();
        queue = ConnectionState.getInstance();
        // Two messages on the server and in the inbox, the newer (uid 2) first; only uid 1's audio
        // is on the phone.
        for (int i = 1; i <= 2; i++) {
            // Dates of i * 1000 ms make uid 2 the newer message.
            server.addMessage("555000" + i, new Date(i * 1000L), AMR);
            long uid = i;
            // uid is a fresh local on each pass because the lambda needs an effectively final
            // value.
            onQueue(() -> dao().insertMessage(uid, uid * 1000, "555000" + uid, 0, 0, 0, 0));
            // MediaInfo(10000, 0) is a 10,000 ms duration with no preparation delay, which the
            // page shows as "0:10".
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file(uid).getAbsolutePath()),
                    new ShadowMediaPlayer.MediaInfo(10000, 0));
        }
        // Only uid 1 has a file on the phone, so opening uid 2 has to download its audio first.
        Files.write(file(1).toPath(), AMR);
        // Links uid 1's row to the file just written.
        onQueue(() -> dao().setFileName("1.amr", dao().findById(1).id));
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY));
    }

    @After
    public void close() throws Exception {
        // Paused, the player leaves the event bus, which outlives the test.
        if (controller != null) {
            // Only tests that opened the player have a controller to pause.
            controller.pause();
        }
        queue.reset();
        // Quits the queue's looper thread so it does not carry over into the next test.
        queue.handler.getLooper().quitSafely();
        // The file writer may never have been created; when it exists, its looper is quit too.
        if (FileWriterQueue.instance != null) {
            FileWriterQueue.instance.handler.getLooper().quitSafely();
        }
        server.stop();
        AppDatabase.instance.close();
        // Clearing these singletons after closing makes the next test build a fresh database and
        // holder.
        AppDatabase.instance = null;
        DatabaseHolder.instance = null;
    }

    private File file(long uid) {
        return new File(app.getFilesDir(), uid + ".amr");
    }

    private InboxDao dao() {
        // The DAO comes from the model's message store, the same one the activity uses.
        return (InboxDao) model.messageStore.inboxDao;
    }

    private <T> T onQueue(Callable<T> work) throws Exception {
        // Runs the work on the connection queue's thread through ImapClientTest.onQueue and
        // returns its result.
        return ImapClientTest.onQueue(queue, work);
    }

    /** Lets the queue and the file writer finish, then the main thread. */
    private void settle() throws Exception {
        // Three rounds cover work that one stage posts to the next: queue to file writer to main
        // thread, and main thread back to the queue.
        for (int i = 0; i < 3; i++) {
            // A no-op on the queue returns only after everything queued before it has run.
            onQueue(() -> null);
            if (FileWriterQueue.instance != null) {
                CountDownLatch written = new CountDownLatch(1);
                FileWriterQueue.instance.handler.post(written::countDown);
                // The 20-second bound makes a stuck writer fail the test instead of hanging it.
                assertTrue(written.await(20, TimeUnit.SECONDS));
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Opens the player on the message with this uid, as the inbox does. */
    private PlayerFragment open(long uid, int position) throws Exception {
        return open(uid, position, 0);
    }

    private PlayerFragment open(long uid, int position, int filterType) throws Exception {
        MessageEntity message = onQueue(() -> dao().findById(uid));
        // These extras mirror the inbox's; messagePosition may differ from the pager index that
        // the player picks by id.
        Intent intent = new Intent(app, PlayerActivity.class)
                .putExtra("id", message.id).putExtra("filterType", filterType).putExtra("launchedFromInbox", true)
                .putExtra("messagePosition", position).putExtra("phoneNumber", message.phoneNumber)
                .putExtra("senderDisplayName", "Carol");
        // setup takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        activity = controller.get();
        // The list is read off the main thread; the final load brings the pager its adapter.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return activity.adapter != null;
        });
        // Once the adapter is set, one more idle lets the current page's fragment attach.
        shadowOf(Looper.getMainLooper()).idle();
        return page();
    }

    private PlayerFragment page() {
        // Finds the current page's fragment by the tag "f" plus the pager's current item.
        return (PlayerFragment) activity.getSupportFragmentManager().findFragmentByTag("f" + activity.binding.pager.getCurrentItem());
    }

    private void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls up to 100 times, 100 ms apart (about 10 seconds); the assert after the loop fails
        // if the condition never held.
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Thread.sleep(100);
        }
        assertTrue(condition.call());
    }

    @Test
    public void playsSeeksPausesAndMarksRead() throws Exception {
        // The position the inbox gave is not the player's: the message is found by its id.
        PlayerFragment page = open(1, 0);
        // In the newest-first list uid 2 is item 0, so uid 1 lands on item 1 although position 0
        // was passed.
        assertEquals(1, activity.binding.pager.getCurrentItem());
        // The name the inbox sent stays on the shown message.
        assertEquals("Carol", activity.currentMessage.displayName);
        assertTrue(page.player.isPlaying());
        assertEquals("0:10", page.binding.durationText.getText().toString());
        // No transcription yet: its error text stands under the player.
        assertEquals(app.getString(R.string.transcription_error), page.binding.footerText.getText().toString());
        SeekBar seekBar = page.getView().findViewById(R.id.playerpage_seek_bar);
        // Simulates a user drag to 4000 ms; fromUser is true, so the page seeks the player.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 4000, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4000, page.player.getCurrentPosition());
        View play = page.getView().findViewById(R.id.playerpage_image_view_15);
        // A user sees the control to tap.
        assertTrue(play.isShown() && play.getWidth() > 0 && play.getHeight() > 0);
        // The same control pauses, and a second tap resumes.
        play.performClick();
        assertFalse(page.player.isPlaying());
        play.performClick();
        assertTrue(page.player.isPlaying());
        // Marking as read happens on the queue, so the test polls the row until isRead is 1.
        waitFor(() -> onQueue(() -> dao().findById(1).isRead) == 1);
        // settle lets the read flag travel through the queue to the server as \Seen.
        settle();
        assertTrue(server.message(1).flags.contains("\\Seen"));
    }

    @Test
    public void nextAndPreviousMoveBetweenMessages() throws Exception {
        PlayerFragment page = open(2, 0);
        // At the first message, previous stays where it is.
        page.getView().findViewById(R.id.playerpage_image_view_18).performClick();
        // idleFor also runs posts delayed by up to a second, so a late page move would still show.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(0, activity.binding.pager.getCurrentItem());
        page.getView().findViewById(R.id.playerpage_image_view_19).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.binding.pager.getCurrentItem());
        assertEquals(1, activity.currentMessage.uid);
        // The page changed, so the fragment is looked up again.
        page().getView().findViewById(R.id.playerpage_image_view_18).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.binding.pager.getCurrentItem());
        assertEquals(2, activity.currentMessage.uid);
    }

    @Test
    public void menuSavesDeletesAndCallsBack() throws Exception {
        PlayerFragment page = open(1, 1);
        // The menu of a sender with no contact and no transcription: add, not delete; no copy.
        page.getView().findViewById(R.id.playerpage_image_view_27).performClick();
        Menu popup = ((PopupMenu) page.popupRef.get()).getMenu();
        assertTrue(popup.findItem(R.id.add_to_address_book).isVisible());
        assertFalse(popup.findItem(R.id.delete).isVisible());
        assertFalse(popup.findItem(R.id.copy).isVisible());
        assertTrue(popup.findItem(R.id.mark_read).isVisible());
        assertFalse(popup.findItem(R.id.mark_unread).isVisible());
        // The handler is built on the page directly, so the items are invoked without going
        // through the popup.
        PlayerMenuHandler menu = new PlayerMenuHandler(page);
        menu.onMenuItemClick(new RoboMenuItem(R.id.mark_read));
        assertEquals(4, (int) onQueue(() -> dao().findById(1).savedState));
        menu.onMenuItemClick(new RoboMenuItem(R.id.call_back));
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // The sender's number comes as a tel: URI on ACTION_DIAL, which opens the dialler rather
        // than placing the call.
        assertEquals("tel:5550001", call.getDataString());
        menu.onMenuItemClick(new RoboMenuItem(R.id.add_to_address_book));
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT_OR_EDIT, add.getAction());
        assertEquals("5550001", add.getStringExtra("phone"));
        // Delete asks for confirmation first; the listener is registered before confirming so the
        // reload event is caught.
        menu.onMenuItemClick(new RoboMenuItem(R.id.delete));
        // The inbox reloads on event 10, which the delete task sends.
        List<Integer> heard = new CopyOnWriteArrayList<>();
        VvmEventListener inbox = (eventId, data) -> heard.add(eventId);
        VvmEvents.register(inbox);
        // Confirms through the dialog's button, found by its numeric view id.
        ShadowDialog.getLatestDialog().findViewById(2131296383).performClick();
        settle();
        // Unregistering keeps the listener off a bus that outlives the test.
        VvmEvents.unregister(inbox);
        assertTrue(activity.isFinishing());
        assertTrue(heard.contains(10));
        // Marked deleted, then gone once the server took the delete.
        assertEquals(null, onQueue(() -> dao().findById(1)));
        // The server may have expunged the message or only flagged it \Deleted by now; either is
        // accepted.
        assertTrue(server.message(1) == null || server.message(1).flags.contains("\\Deleted"));
    }

    @Test
    public void savingRefreshesTheListAndUnsavingTheLastSavedClosesThePlayer() throws Exception {
        open(1, 1);
        // Saves the current message by its message id with state 4.
        activity.performAction(new Long[]{activity.currentMessage.messageId}, 4);
        // Saved, it leaves the unsaved list: the notice shows and the pager holds the other one.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            // The adapter's list drops from two messages to one once the reload lands on the main
            // thread.
            return activity.adapter.messages.size() == 1;
        });
        TextView text = ShadowToast.getLatestToast().getView().findViewById(2131296884);
        assertEquals(app.getString(R.string.acc_message_saved), text.getText().toString());
        assertEquals(2, activity.currentMessage.uid);
        // Pausing takes the first player off the event bus before a second one opens.
        controller.pause();
        // In the saved list it stands alone: unsaved there, that list is empty and the player closes.
        open(1, 0, 3);
        // State 2 moves uid 1 out of the saved list, which leaves it empty.
        activity.performAction(new Long[]{activity.currentMessage.messageId}, 2);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return activity.isFinishing();
        });
    }

    @Test
    public void callPausesSpeakerTogglesAndProximityTurnsScreenOffAndOn() throws Exception {
        PlayerFragment page = open(1, 1);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // A ringing call pauses playback at once.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(page.player.isPlaying());
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // The speaker check compares with the starting state, so the test passes whichever way the
        // speaker began.
        boolean speaker = audio.isSpeakerphoneOn();
        page.getView().findViewById(R.id.playerpage_image_view_16).performClick();
        assertEquals(!speaker, audio.isSpeakerphoneOn());
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor proximity = sensors.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        // A reading of 0 means near: the wake lock is taken and brightness drops to 0.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(proximity).setValues(new float[]{0f}).build());
        assertTrue(activity.wakeLock.isHeld());
        assertEquals(0f, activity.getWindow().getAttributes().screenBrightness, 0f);
        // A reading of 5 means far: the lock is released and brightness returns to -1, the
        // window's BRIGHTNESS_OVERRIDE_NONE.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(proximity).setValues(new float[]{5f}).build());
        assertFalse(activity.wakeLock.isHeld());
        assertEquals(-1f, activity.getWindow().getAttributes().screenBrightness, 0f);
    }

    @Test
    public void downloadsMissingAudioThenPlays() throws Exception {
        PlayerFragment page = open(2, 0);
        // The download runs on the queue, the file write on the file writer and the start of
        // playback on the main thread, so settle drains all three.
        settle();
        assertTrue(file(2).exists());
        assertTrue(page.player.isPlaying());
    }

    @Test
    public void connectedBluetoothDeviceTakesTheSound() throws Exception {
        BluetoothRouter router = BluetoothRouter.getInstance();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Reports this address as connected; the change is handled on the router's own looper,
        // which the next line idles.
        router.deviceChanged(app, "00:11:22:33:44:55", true);
        shadowOf(router.handler.getLooper()).idle();
        // With a device connected, route returns true and turns Bluetooth SCO on; once it
        // disconnects, both go false.
        assertTrue(router.route(app, audio));
        assertTrue(audio.isBluetoothScoOn());
        router.deviceChanged(app, "00:11:22:33:44:55", false);
        shadowOf(router.handler.getLooper()).idle();
        assertFalse(router.route(app, audio));
        assertFalse(audio.isBluetoothScoOn());
    }

    @Test
    public void serverOutOfReachShowsNoNetworkToast() throws Exception {
        // Stopped before opening, so the download of uid 2's missing audio cannot reach the
        // server.
        server.stop();
        PlayerFragment page = open(2, 0);
        settle();
        assertFalse(page.player.isPlaying());
        TextView text = ShadowToast.getLatestToast().getView().findViewById(2131296884);
        assertEquals(app.getString(R.string.playing_message_error_no_network), text.getText().toString());
    }
}
