package app.greeting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.filewriter.FileWriterQueue;
import app.imap.ImapClientTest;
import app.sms.ConnectionState;
import app.vvm.ui.ProgressTimerTask;
import app.vvm.greeting.GreetingEntry;
import app.vvm.model.EventDispatcher;

import com.att.mobile.android.vvm.Back;
import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.data.AppDatabase;
import com.att.mobile.android.vvm.screen.GreetingActionsActivity;
import com.att.mobile.android.vvm.screen.GreetingRecorderActivity;

import java.nio.file.Files;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import voicemailserver.VoicemailServer;

/** The greetings screen and the recorder against the voicemail stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GreetingsTest {
    private static final String PERSONAL = VoicemailServer.MESSAGING + "Greetings/Personal";
    private static final byte[] AMR = "#!AMR\n frames \u0001\u0002".getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);

    private VoicemailServer server;
    private ConnectionState queue;
    private ActivityController<GreetingActionsActivity> controller;
    private GreetingActionsActivity screen;

    @Before
    public void mailbox() throws Exception {
        server = ImapClientTest.startMailbox();
        queue = ConnectionState.getInstance();
    }

    @After
    public void close() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        queue.reset();
        queue.handler.getLooper().quitSafely();
        if (FileWriterQueue.instance != null) {
            FileWriterQueue.instance.handler.getLooper().quitSafely();
        }
        server.stop();
        AppDatabase.instance.close();
        AppDatabase.instance = null;
    }

    /** Lets queued operations finish and their events reach the screen (they queue more). */
    private void settle() throws Exception {
        for (int i = 0; i < 3; i++) {
            CountDownLatch done = new CountDownLatch(1);
            queue.handler.post(done::countDown);
            assertTrue(done.await(20, TimeUnit.SECONDS));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void open() throws Exception {
        open(new Intent(RuntimeEnvironment.getApplication(), GreetingActionsActivity.class));
    }

    private void open(Intent intent) throws Exception {
        controller = Robolectric.buildActivity(GreetingActionsActivity.class, intent).setup();
        screen = controller.get();
        settle();
    }

    /** The list's row for the greeting of that name, laid out. */
    private View row(String name) {
        RecyclerView list = screen.binding.recyclerList;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((GreetingEntry) list.getChildAt(i).getTag()).name.equals(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name);
    }

    private boolean checked(String name) {
        return row(name).findViewById(R.id.greet_check_image_view).getVisibility() == View.VISIBLE;
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(2131296884)).getText().toString();
    }

    @Test
    public void listsTheAllowedTypesWithTheActiveOneChecked() throws Exception {
        // From setup: the screen is confirmed with its footer (61).
        open(new Intent(RuntimeEnvironment.getApplication(), GreetingActionsActivity.class).putExtra(GreetingActionsActivity.NEXT_INTENT, new Intent()));
        assertEquals(3, screen.binding.recyclerList.getAdapter().getItemCount());
        assertEquals("Standard", ((TextView) row("Standard").findViewById(R.id.greet_title)).getText().toString());
        assertTrue(checked("Standard"));
        assertFalse(checked("Custom"));
        assertFalse(checked("Name"));
        assertTrue(row("Standard").getContentDescription().toString().endsWith(" selected"));
        screen.binding.footerText.performClick();
        assertEquals(61, shadowOf(screen).getResultCode());
    }

    @Test
    public void choosingAnotherGreetingMakesItActive() throws Exception {
        server.setMetadata("GreetingType", "Personal");
        server.metadata.put(PERSONAL, AMR);
        open();
        assertTrue(checked("Custom"));
        row("Standard").performClick();
        settle();
        assertEquals("standardwithnumber", server.metadataText("GreetingType"));
        assertTrue(checked("Standard"));
        assertFalse(checked("Custom"));
        assertEquals(screen.getString(R.string.greeting_changed), toast());
        Back.press(screen);
        assertEquals(73, shadowOf(screen).getResultCode());
    }

    @Test
    public void backWithTheManifestFlagRunsTheCallbacksBranches() throws Exception {
        // BackNavigationCallback 2: no change, the default result; after one, 73.
        server.setMetadata("GreetingType", "Personal");
        server.metadata.put(PERSONAL, AMR);
        Back.withCallbacks(() -> { open(); return null; });
        Back.press(screen);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        controller.pause().stop().destroy();
        Back.withCallbacks(() -> { open(); return null; });
        row("Standard").performClick();
        settle();
        Back.press(screen);
        assertEquals(73, shadowOf(screen).getResultCode());
        // BackNavigationCallback 3 leaves the recorder unsaved, as BackPressHandler 3 does.
        Intent record = new Intent().putExtra(GreetingActionsActivity.EXTRA_FILE_PATH, RuntimeEnvironment.getApplication().getFilesDir() + "/g");
        for (boolean flag : new boolean[] {false, true}) {
            GreetingRecorderActivity recorder = flag
                    ? Back.withCallbacks(() -> Robolectric.buildActivity(GreetingRecorderActivity.class, record).setup().get())
                    : Robolectric.buildActivity(GreetingRecorderActivity.class, record).setup().get();
            recorder.setResult(Activity.RESULT_OK);
            Back.press(recorder);
            assertTrue(recorder.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(recorder).getResultCode());
        }
    }

    @Test
    public void recordsPlaysBackAndSavesAPersonalGreeting() throws Exception {
        open();
        row("Custom").performClick();
        Intent intent = shadowOf(screen).getNextStartedActivityForResult().intent;
        ActivityController<GreetingRecorderActivity> recorderController = Robolectric.buildActivity(GreetingRecorderActivity.class, intent).setup();
        GreetingRecorderActivity recorder = recorderController.get();
        recorder.primaryButton.performClick();
        assertTrue(recorder.recorder != null);
        // What the microphone gave, in the file the recorder writes.
        Files.write(recorder.recordingFile.toPath(), AMR);
        recorder.primaryButton.performClick();
        assertTrue(recorder.tertiaryButton.isEnabled());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recorder.recordingFile.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        recorder.secondaryButton.performClick();
        assertTrue(recorder.audioPlayer.isPlaying());
        recorder.tertiaryButton.performClick();
        assertTrue(recorder.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(recorder).getResultCode());
        recorderController.destroy();
        shadowOf(screen).receiveResult(intent, Activity.RESULT_OK, null);
        settle();
        assertArrayEquals(AMR, server.metadata.get(PERSONAL));
        assertEquals("personal", server.metadataText("GreetingType"));
        assertTrue(ShadowToast.showedCustomToast(screen.getString(R.string.greeting_saved), 2131296884));
        assertTrue(checked("Custom"));
        assertFalse(checked("Standard"));
    }

    @Test
    public void aServerFailureShowsTheToastAndKeepsTheActiveGreeting() throws Exception {
        server.setMetadata("GreetingType", "Personal");
        server.metadata.put(PERSONAL, AMR);
        open();
        // The server no longer takes the standard greeting.
        server.setMetadata("GreetingTypesAllowed", "Personal,StandardWithName");
        row("Standard").performClick();
        settle();
        assertEquals(screen.getString(R.string.greeting_change_failed), toast());
        assertEquals("Personal", server.metadataText("GreetingType"));
        assertTrue(checked("Custom"));
        assertFalse(checked("Standard"));
        assertFalse(screen.actionsLocked);
    }

    @Test
    public void failedDetailsShowTheFailureText() throws Exception {
        open();
        server.dropConnections();
        queue.requestGreetingDetails();
        settle();
        assertEquals(R.id.gac_empty_list_container, screen.binding.viewFlipper.getCurrentView().getId());
        assertEquals(screen.getString(R.string.greetings_load_failed), screen.emptyTextView.getText().toString());
    }

    @Test
    public void savingWithoutNetworkKeepsTheRecordingAndShowsTheToast() throws Exception {
        Intent intent = new Intent().putExtra(GreetingActionsActivity.EXTRA_FILE_PATH, RuntimeEnvironment.getApplication().getFilesDir() + "/Custom").putExtra(GreetingActionsActivity.EXTRA_MAX_LENGTH, 60);
        GreetingRecorderActivity recorder = Robolectric.buildActivity(GreetingRecorderActivity.class, intent).setup().get();
        recorder.primaryButton.performClick();
        recorder.primaryButton.performClick();
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        recorder.tertiaryButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(recorder.isFinishing());
        assertTrue(recorder.tertiaryButton.isEnabled());
        assertEquals(recorder.getString(R.string.network_unavailable_toast), toast());
    }

    @Test
    public void theRecorderStopsAtItsLimitAndLeavesWhenTheMailboxIsToBeSetUpAgain() throws Exception {
        Intent intent = new Intent().putExtra(GreetingActionsActivity.EXTRA_FILE_PATH, RuntimeEnvironment.getApplication().getFilesDir() + "/Custom").putExtra(GreetingActionsActivity.EXTRA_MAX_LENGTH, 60);
        ActivityController<GreetingRecorderActivity> recorderController = Robolectric.buildActivity(GreetingRecorderActivity.class, intent).setup();
        GreetingRecorderActivity recorder = recorderController.get();
        recorder.primaryButton.performClick();
        MediaRecorder mediaRecorder = recorder.recorder;
        shadowOf(mediaRecorder).getInfoListener().onInfo(mediaRecorder, MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(recorder.recorder == null);
        EventDispatcher.getInstance().notifyListeners(64, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(recorder.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(recorder).getResultCode());
        recorderController.destroy();
    }

    @Test
    public void recordingStopsPastTheMaximumLengthAndTheSeekBarMovesThePlayback() throws Exception {
        Intent intent = new Intent().putExtra(GreetingActionsActivity.EXTRA_FILE_PATH, RuntimeEnvironment.getApplication().getFilesDir() + "/Custom").putExtra(GreetingActionsActivity.EXTRA_MAX_LENGTH, 60);
        ActivityController<GreetingRecorderActivity> recorderController = Robolectric.buildActivity(GreetingRecorderActivity.class, intent).setup();
        GreetingRecorderActivity recorder = recorderController.get();
        recorder.primaryButton.performClick();
        Files.write(recorder.recordingFile.toPath(), AMR);
        recorder.startTime -= 61000;
        new ProgressTimerTask(recorder, recorder).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(recorder.recorder == null);
        assertEquals("1:01", recorder.timerView.getText().toString());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recorder.recordingFile.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        recorder.secondaryButton.performClick();
        shadowOf(recorder.progressBar).getOnSeekBarChangeListener().onProgressChanged(recorder.progressBar, 500, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(500, recorder.audioPlayer.getCurrentPosition());
        recorderController.destroy();
    }
}
