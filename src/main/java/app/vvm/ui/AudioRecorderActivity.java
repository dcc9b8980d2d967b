package app.vvm.ui;

import android.os.Looper;
import android.widget.SeekBar;

import com.att.mobile.android.vvm.screen.VVMActivity;

import audio.AudioPlayer;

/**
 * The audio recorder screen its timer tasks use (EqualizerUpdater posts its ticks
 * through it); screen.GreetingRecorderActivity is that screen. PlayerUiTask, DelayedPlayerCall,
 * ProgressTimerTask and SeekBarListener code 0 call the members below.
 */
public abstract class AudioRecorderActivity extends VVMActivity {
    /**
     * Built with this activity and final, so every task reaches the same player for the screen's
     * lifetime.
     */
    public final AudioPlayer audioPlayer = new AudioPlayer(this);
    public EqualizerUpdater equalizerUpdater;
    public SeekBar progressBar;
    /** When the recording (or the playback, less its position) began, in ms. */
    public long startTime;
    /** The longest recording, in ms. */
    public long maxDuration;

    /**
     * True only when called on the main looper's thread.
     */
    public static boolean isOnUiThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public abstract void updateButtons();

    public abstract void resetPlayer();

    public abstract void onRecordingStopped();

    public abstract void startRecording();

    public abstract void stopRecording();

    public abstract void onTimerTick();

    public abstract void updateRecordingState();

    public abstract void pausePlayback(boolean release);

    public abstract void setRecordingUi(boolean recording);

    public abstract void setPlaybackUi(boolean playing);

    /** A state the recorder reported (GreetingListenerRunnable 1, on the UI thread). */
    public abstract void handleState(int state);

    /** Plays the audio file at that path (GreetingTaskRunnable 1). */
    public abstract void handleUrl(String url);
}
