/*
 * A TimerTask that calls pausePlayback(false) on the given activity when it fires. It runs on the
 * timer's thread, not the UI thread.
 */
package app.vvm.ui;

import java.util.TimerTask;

public final class DelayedPauseTask extends TimerTask {

    public final AudioRecorderActivity player;

    public DelayedPauseTask(AudioRecorderActivity recorderActivity) {
        this.player = recorderActivity;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        this.player.pausePlayback(false);
    }
}
