/*
 * Recording and playback share one SeekBar, the timer text and startTime, and the record button
 * toggles the recorder between start and stop. While recording, one Timer runs both the dot
 * meter's level updates and the progress ticks every 100 ms, and stopping it cancels both.
 * Playback has its own progress timer and drives the same controls. The new take goes to a
 * separate ".new.amr" file, which save renames over the greeting's file and onDestroy deletes if
 * it is still there. Methods called from timer threads post themselves to the UI thread before
 * touching views.
 */
package com.att.mobile.android.vvm.screen;

import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;

import app.greeting.GreetingListenerRunnable;
import app.ui.binding.PlayerControlsBinding;
import app.util.VvmUtils;
import app.vvm.model.EventDispatcher;
import app.vvm.ui.BackPressHandler;
import app.vvm.ui.EqualizerUpdater;
import app.vvm.ui.DelayedPlayerCall;
import app.vvm.ui.GreetingRecorderRunnable;
import app.vvm.ui.AudioRecorderActivity;
import app.vvm.ui.PlayerUiTask;
import app.vvm.ui.ProgressTimerTask;
import app.vvm.ui.SeekBarListener;
import app.vvm.ui.UiCallbackRunnable;
import audio.AudioEqualizer;
import com.att.mobile.android.vvm.R;

/**
 * Records a greeting with MediaRecorder (AMR) up to the server's maximum length, shows the input
 * level on the dot meter, plays the new or the existing recording back, and on save returns
 * RESULT_OK with the recording stored as the greeting's file (filePath + ".amr"), which
 * GreetingActionsActivity uploads. Back leaves the old recording as it was.
 */
public class GreetingRecorderActivity extends AudioRecorderActivity implements AudioEqualizer {
    public static int initState;
    public static int initMarker;

    public PlayerControlsBinding binding;
    public View primaryButton;
    public View secondaryButton;
    public View tertiaryButton;
    public DotMeterView dotMeter;
    public TextView timerView;
    public String greetingFile;
    public File recordingFile;
    public int maxLength;
    public boolean hasRecording;
    public boolean hasNewRecording;
    public MediaRecorder recorder;
    public Timer equalizerTimer;
    public Timer progressTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = (PlayerControlsBinding) DataBindingUtil.setContentView(this, R.layout.audio_recorder);
        setupToolbar(R.string.recorder_title, true);
        this.greetingFile = getIntent().getStringExtra(GreetingActionsActivity.EXTRA_FILE_PATH) + ".amr";
        // A separate file keeps the existing greeting untouched until save replaces it, so leaving
        // without saving costs nothing.
        this.recordingFile = new File(getIntent().getStringExtra(GreetingActionsActivity.EXTRA_FILE_PATH) + ".new.amr");
        this.maxLength = getIntent().getIntExtra(GreetingActionsActivity.EXTRA_MAX_LENGTH, 0);
        // Maximum length in milliseconds for the seek bar: 30 seconds gives 30000, and 0 or less
        // means no limit (Long.MAX_VALUE).
        this.maxDuration = this.maxLength > 0 ? this.maxLength * 1000L : Long.MAX_VALUE;
        this.hasRecording = getIntent().getBooleanExtra(GreetingActionsActivity.EXTRA_HAS_RECORDING, false);
        this.binding.titletext.setText(getIntent().getStringExtra(GreetingActionsActivity.EXTRA_GREETING_NAME));
        this.primaryButton = this.binding.actiontext;
        this.secondaryButton = findViewById(R.id.audio_recorder_image_button);
        this.tertiaryButton = findViewById(R.id.audio_recorder_image_button_11);
        this.dotMeter = (DotMeterView) findViewById(R.id.audio_recorder_dot_meter_view);
        this.timerView = this.binding.timerView;
        this.progressBar = (SeekBar) findViewById(R.id.audio_recorder_seek_bar);
        this.progressBar.setOnSeekBarChangeListener(new SeekBarListener(0, this));
        this.primaryButton.setOnClickListener(v -> updateRecordingState());
        this.secondaryButton.setOnClickListener(v -> togglePlayback());
        this.tertiaryButton.setOnClickListener(v -> save());
        registerBack(new BackPressHandler(this, 3), 3);
        refreshControls();
        EventDispatcher.getInstance().register(this);
    }

    /** Server events while the recorder is open: UiCallbackRunnable 1 hands them to handleUpdate. */
    @Override
    public void onUpdateListener(int eventId, ArrayList data) {
        runOnUiThread(new UiCallbackRunnable(this, eventId, data, 1));
    }

    /**
     * 64 (the mailbox is to be set up again, see GreetingListenerRunnable 2): the recorder leaves
     * without saving, as on back. The greetings screen uploads the recording, so the upload
     * events (44-47) are its own.
     */
    public static void handleUpdate(GreetingRecorderActivity act, int eventId, ArrayList data) {
        if (eventId == 64) {
            // Leaves the same way as back, so the unsaved take is deleted in onDestroy.
            act.onBackRequested();
        }
    }

    @Override
    public void updateRecordingState() {
        // A non-null recorder is the only sign of recording, and refreshControls relies on it too.
        if (this.recorder != null) {
            stopRecording();
        } else {
            startRecording();
        }
    }

    @Override
    public void startRecording() {
        // Releases any playback first so the player and the recorder never run together.
        resetPlayer();
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setOutputFile(this.recordingFile.getAbsolutePath());
            // MediaRecorder treats zero or a negative maximum as no limit, matching maxDuration
            // when no length is given.
            mediaRecorder.setMaxDuration(this.maxLength * 1000);
            mediaRecorder.setOnInfoListener((mr, what, extra) -> {
                // The info callback comes off the UI thread, so GreetingListenerRunnable 1 moves
                // it there, where handleState stops at the limit.
                runOnUiThread(new GreetingListenerRunnable(what, 1, this));
            });
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            VvmUtils.logError("GreetingRecorderActivity", "startRecording() failed " + e);
            // On failure the recorder is released and never stored, so the screen stays in its
            // not-recording state.
            mediaRecorder.release();
            return;
        }
        // Stored only after start succeeds; startTime then marks 0:00 for showElapsed.
        this.recorder = mediaRecorder;
        this.startTime = System.currentTimeMillis();
        EqualizerUpdater updater = new EqualizerUpdater();
        updater.activity = this;
        updater.dotMeter = this.dotMeter;
        updater.equalizer = this;
        this.equalizerUpdater = updater;
        this.equalizerTimer = new Timer();
        // The level task and the progress task share this timer, both firing at once and then
        // every 100 ms.
        this.equalizerTimer.schedule(updater, 0, 100);
        this.equalizerTimer.schedule(new ProgressTimerTask(this, this), 0, 100);
        setRecordingUi(true);
    }

    @Override
    public void stopRecording() {
        if (this.recorder == null) {
            return;
        }
        // Cancelling first stops further level reads and ticks before the recorder is released.
        this.equalizerTimer.cancel();
        this.dotMeter.stopAnimation();
        try {
            // MediaRecorder.stop throws a RuntimeException when almost no audio was captured; in
            // that case hasNewRecording stays false, so that take cannot be saved.
            this.recorder.stop();
            this.hasNewRecording = true;
        } catch (RuntimeException e) {
            VvmUtils.logError("GreetingRecorderActivity", "stopRecording() failed " + e);
        }
        // Released and cleared whether or not stop succeeded, so the next tap records again.
        this.recorder.release();
        this.recorder = null;
        this.equalizerUpdater = null;
        onRecordingStopped();
    }

    /** The recorder's info (MediaRecorder.OnInfoListener): at the maximum length it stops. */
    @Override
    public void handleState(int state) {
        if (state == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            stopRecording();
        }
    }

    @Override
    public void onRecordingStopped() {
        showElapsed();
        setRecordingUi(false);
    }

    /** Past the maximum length (ProgressTimerTask, on the timer's thread) the recording stops. */
    @Override
    public void stop() {
        runOnUiThread(new PlayerUiTask(this, 7));
    }

    /** Each tick of the recording or the playback: the time and the seek bar follow it. */
    @Override
    public void onTimerTick() {
        // Timer threads call this; PlayerUiTask 5 repeats the call on the UI thread.
        if (!isOnUiThread()) {
            runOnUiThread(new PlayerUiTask(this, 5));
            return;
        }
        if (this.audioPlayer.isPlaying()) {
            // Moves startTime back by the player's position so showElapsed reports that position:
            // 12000 ms played gives 0:12.
            this.startTime = System.currentTimeMillis() - this.audioPlayer.getCurrentPosition();
        } else if (this.recorder == null) {
            // Neither playing nor recording, so a late tick leaves the time as it is.
            return;
        }
        showElapsed();
        new PlayerUiTask(this, 2).run();
    }

    private void showElapsed() {
        // Whole seconds from startTime: 75400 ms gives 75, shown as "1:15".
        long seconds = (System.currentTimeMillis() - this.startTime) / 1000;
        this.timerView.setText(String.format("%d:%02d", seconds / 60, seconds % 60));
    }

    @Override
    public void setRecordingUi(boolean recording) {
        if (!isOnUiThread()) {
            runOnUiThread(new DelayedPlayerCall(this, recording, 0));
            return;
        }
        if (recording) {
            // The seek bar's maximum is an int, so a Long.MAX_VALUE limit is clamped to
            // Integer.MAX_VALUE.
            this.progressBar.setMax((int) Math.min(this.maxDuration, Integer.MAX_VALUE));
        }
        // The bar cannot be dragged while recording; it only follows the time.
        this.progressBar.setEnabled(!recording);
        updateButtons();
    }

    @Override
    public void setPlaybackUi(boolean playing) {
        if (!isOnUiThread()) {
            runOnUiThread(new DelayedPlayerCall(this, playing, 2));
            return;
        }
        // Any earlier playback timer is cancelled first, so two never tick at once.
        if (this.progressTimer != null) {
            this.progressTimer.cancel();
            this.progressTimer = null;
        }
        if (playing) {
            // The bar spans the clip's length in milliseconds, and the elapsed time restarts at
            // zero.
            this.progressBar.setMax(this.audioPlayer.getDuration());
            this.startTime = System.currentTimeMillis();
            this.progressTimer = new Timer();
            this.progressTimer.schedule(new ProgressTimerTask(this, this), 0, 100);
        }
        updateButtons();
    }

    /** Stops the playback (or, off the UI thread, has it stopped there); release drops the player. */
    @Override
    public void pausePlayback(boolean release) {
        if (!isOnUiThread()) {
            runOnUiThread(new DelayedPlayerCall(this, release, 1));
            return;
        }
        if (release) {
            // A released player is used again by handleUrl, which starts it on the next file.
            this.audioPlayer.release();
        } else {
            this.audioPlayer.pause();
        }
        setPlaybackUi(false);
    }

    @Override
    public void resetPlayer() {
        pausePlayback(true);
        // Puts the seek bar back at the start after playback ends.
        this.progressBar.setProgress(0);
    }

    /**
     * The loudest input since the last read, as dots (getMaxAmplitude runs up to 32767).
     */
    @Override
    public int readLevel() {
        MediaRecorder mediaRecorder = this.recorder;
        // Multiplies before dividing so quiet input is not lost to integer division: 16384 gives
        // 16384*15/32767, which is 7 dots.
        return mediaRecorder == null ? 0 : mediaRecorder.getMaxAmplitude() * DotMeterView.MAX_LEVEL / 32767;
    }

    public void togglePlayback() {
        if (this.audioPlayer.isPlaying()) {
            pausePlayback(true);
        } else {
            // Plays the unsaved take when there is one, otherwise the greeting's current
            // recording.
            handleUrl(this.hasNewRecording ? this.recordingFile.getAbsolutePath() : this.greetingFile);
        }
    }

    @Override
    public void handleUrl(String url) {
        // When the clip ends, the callback releases the player and resets the playback controls.
        this.audioPlayer.play(url, mp -> pausePlayback(true));
        // The UI switches to playing only if the player actually started.
        setPlaybackUi(this.audioPlayer.isPlaying());
    }

    /**
     * Keeps the new recording as the greeting's file and returns it; without a network the
     * recording stays and GreetingRecorderRunnable 0 shows the failure.
     */
    public void save() {
        resetPlayer();
        // All three buttons stay disabled from here on; only finishing the screen or
        // GreetingRecorderRunnable 0 changes them.
        this.primaryButton.setEnabled(false);
        this.secondaryButton.setEnabled(false);
        this.tertiaryButton.setEnabled(false);
        showProgress();
        if (!VvmUtils.isNetworkConnected()) {
            runOnUiThread(new GreetingRecorderRunnable(this, 0));
            return;
        }
        File greeting = new File(this.greetingFile);
        // The old file is deleted first so the rename can replace it; afterwards recordingFile no
        // longer exists, so the delete in onDestroy finds nothing.
        greeting.delete();
        this.recordingFile.renameTo(greeting);
        hideProgress();
        setResult(RESULT_OK);
        finish();
    }

    public void stopLoading() {
        hideProgress();
    }

    @Override
    public void updateButtons() {
        refreshControls();
    }

    public void refreshControls() {
        boolean recording = this.recorder != null;
        ((TextView) this.primaryButton).setText(recording ? R.string.recorder_stop : R.string.recorder_record);
        // Playback needs some recording, new or old; save needs a new one, and neither is allowed
        // while recording.
        this.secondaryButton.setEnabled(!recording && (this.hasNewRecording || this.hasRecording));
        this.tertiaryButton.setEnabled(!recording && this.hasNewRecording);
    }

    public void handleBack() {
        onBackRequested();
    }

    /**
     * Leaves without saving: the new recording is dropped and the greeting keeps its file.
     */
    public void onBackRequested() {
        // RESULT_CANCELED tells the greetings screen to skip the upload.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onDestroy() {
        // GreetingRecorderRunnable 1 takes the recorder off the event bus.
        new GreetingRecorderRunnable(this, 1).run();
        // Recording stops and the player is released before the unsaved take is deleted, so
        // neither is still using the file.
        stopRecording();
        resetPlayer();
        this.recordingFile.delete();
        super.onDestroy();
    }
}
