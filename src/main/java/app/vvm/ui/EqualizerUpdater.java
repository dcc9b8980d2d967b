/*
 * A TimerTask that, on each tick, posts a UiRunnable built with code 5 and this updater to the
 * activity's UI thread. The public fields are filled in after construction. activity must be set
 * before the timer first fires, or run hits a null. SeekBarListener calls updatePosition, which is
 * synchronized on the updater, with the band index derived from the seek position.
 */
package app.vvm.ui;

import android.util.Log;

import com.att.mobile.android.vvm.VVMApplication;
import com.att.mobile.android.vvm.screen.DotMeterView;

import java.util.TimerTask;

import audio.AudioEqualizer;
import audio.AudioPlayer;
import tasks.UiRunnable;

public final class EqualizerUpdater extends TimerTask {

    public static final int DEFAULT_POSITION = 0;


    public AudioRecorderActivity activity;
    public DotMeterView dotMeter;
    public AudioEqualizer equalizer;
    public AudioPlayer audioEffect;
    public int[][] bandValues;
    public int position;
    public final UiRunnable updateTask;

    public EqualizerUpdater() {
        this.activity = null;
        this.dotMeter = null;
        this.equalizer = null;
        this.audioEffect = null;
        this.bandValues = null;
        this.position = 0;
        this.updateTask = new UiRunnable(5, this);
    }

    public final synchronized void updatePosition(int newPosition) {
        String msg = "new equalizer values position is " + newPosition;
        if (VVMApplication.debugLogsEnabled) {
            android.util.Log.d("VVM_" + VVMApplication.logTag + "/AudioEqualizerUpdater.updatePlaybackEqualizerValuesPosition()", msg);
        }
        position = newPosition;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(updateTask);
    }
}
