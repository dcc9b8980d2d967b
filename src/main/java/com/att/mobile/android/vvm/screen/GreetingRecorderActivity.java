package com.att.mobile.android.vvm.screen;

import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.databinding.DataBindingUtil;

import java.io.File;
import java.util.Timer;

import app.ui.binding.PlayerControlsBinding;
import app.util.VvmUtils;
import app.vvm.ui.EqualizerUpdater;
import app.vvm.ui.GreetingRecorderRunnable;
import app.vvm.ui.PlayerActivity2;
import audio.AudioEqualizer;
import audio.AudioPlayer;
import com.att.mobile.android.vvm.R;

/**
 * Records a greeting with MediaRecorder (AMR) up to the server's maximum length, shows the input
 * level on the dot meter, plays the new or the existing recording back, and on save returns
 * RESULT_OK with the recording stored as the greeting's file (filePath + ".amr"), which
 * GreetingActionsActivity uploads. Back leaves the old recording as it was.
 */
public class GreetingRecorderActivity extends PlayerActivity2 implements AudioEqualizer {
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
    public final AudioPlayer audioPlayer = new AudioPlayer(this);
    public Timer equalizerTimer;
    public long recordingStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = (PlayerControlsBinding) DataBindingUtil.setContentView(this, R.layout.audio_recorder);
        setupToolbar(R.string.recorder_title, true);
        this.greetingFile = getIntent().getStringExtra(GreetingActionsActivity.EXTRA_FILE_PATH) + ".amr";
        this.recordingFile = new File(getIntent().getStringExtra(GreetingActionsActivity.EXTRA_FILE_PATH) + ".new.amr");
        this.maxLength = getIntent().getIntExtra(GreetingActionsActivity.EXTRA_MAX_LENGTH, 0);
        this.hasRecording = getIntent().getBooleanExtra(GreetingActionsActivity.EXTRA_HAS_RECORDING, false);
        this.binding.titletext.setText(getIntent().getStringExtra(GreetingActionsActivity.EXTRA_GREETING_NAME));
        this.primaryButton = this.binding.actiontext;
        this.secondaryButton = findViewById(R.id.audio_recorder_image_button);
        this.tertiaryButton = findViewById(R.id.audio_recorder_image_button_11);
        this.dotMeter = (DotMeterView) findViewById(R.id.audio_recorder_dot_meter_view);
        this.timerView = this.binding.timerView;
        this.primaryButton.setOnClickListener(v -> {
            if (this.recorder != null) {
                stopRecording();
            } else {
                startRecording();
            }
        });
        this.secondaryButton.setOnClickListener(v -> togglePlayback());
        this.tertiaryButton.setOnClickListener(v -> save());
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBackRequested();
            }
        });
        refreshControls();
    }

    public void startRecording() {
        this.audioPlayer.release();
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setOutputFile(this.recordingFile.getAbsolutePath());
            mediaRecorder.setMaxDuration(this.maxLength * 1000);
            mediaRecorder.setOnInfoListener((mr, what, extra) -> {
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                    runOnUiThread(this::stopRecording);
                }
            });
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            VvmUtils.logError("GreetingRecorderActivity", "startRecording() failed " + e);
            mediaRecorder.release();
            return;
        }
        this.recorder = mediaRecorder;
        this.recordingStart = System.currentTimeMillis();
        EqualizerUpdater updater = new EqualizerUpdater();
        updater.activity = this;
        updater.dotMeter = this.dotMeter;
        updater.equalizer = this;
        this.equalizerTimer = new Timer();
        this.equalizerTimer.schedule(updater, 0, 100);
        refreshControls();
    }

    public void stopRecording() {
        if (this.recorder == null) {
            return;
        }
        this.equalizerTimer.cancel();
        this.dotMeter.stopAnimation();
        try {
            this.recorder.stop();
            this.hasNewRecording = true;
        } catch (RuntimeException e) {
            VvmUtils.logError("GreetingRecorderActivity", "stopRecording() failed " + e);
        }
        this.recorder.release();
        this.recorder = null;
        long seconds = (System.currentTimeMillis() - this.recordingStart) / 1000;
        this.timerView.setText(String.format("%d:%02d", seconds / 60, seconds % 60));
        refreshControls();
    }

    /**
     * The loudest input since the last read, as dots (getMaxAmplitude runs up to 32767).
     */
    @Override
    public int readLevel() {
        MediaRecorder mediaRecorder = this.recorder;
        return mediaRecorder == null ? 0 : mediaRecorder.getMaxAmplitude() * DotMeterView.MAX_LEVEL / 32767;
    }

    public void togglePlayback() {
        if (this.audioPlayer.isPlaying()) {
            this.audioPlayer.release();
        } else {
            this.audioPlayer.play(this.hasNewRecording ? this.recordingFile.getAbsolutePath() : this.greetingFile, mp -> {
                this.audioPlayer.release();
                refreshControls();
            });
        }
        refreshControls();
    }

    /**
     * Keeps the new recording as the greeting's file and returns it; without a network the
     * recording stays and GreetingRecorderRunnable 0 shows the failure.
     */
    public void save() {
        this.audioPlayer.release();
        this.primaryButton.setEnabled(false);
        this.secondaryButton.setEnabled(false);
        this.tertiaryButton.setEnabled(false);
        showProgress();
        if (!VvmUtils.isNetworkConnected()) {
            runOnUiThread(new GreetingRecorderRunnable(this, 0));
            return;
        }
        File greeting = new File(this.greetingFile);
        greeting.delete();
        this.recordingFile.renameTo(greeting);
        hideProgress();
        setResult(RESULT_OK);
        finish();
    }

    public void stopLoading() {
        hideProgress();
    }

    public void refreshControls() {
        boolean recording = this.recorder != null;
        ((TextView) this.primaryButton).setText(recording ? R.string.recorder_stop : R.string.recorder_record);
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
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onDestroy() {
        stopRecording();
        this.audioPlayer.release();
        this.recordingFile.delete();
        super.onDestroy();
    }
}
