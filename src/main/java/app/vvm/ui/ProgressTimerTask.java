/*
 * On each timer tick, calls onTimerTick on the activity and then checks how long ago startTime
 * was. The equalizer is stopped only once that time exceeds maxDuration.
 */
package app.vvm.ui;

import java.util.TimerTask;

import audio.AudioEqualizer;

public final class ProgressTimerTask extends TimerTask {

    public final boolean cancelled;
    public final AudioEqualizer equalizer;
    public final AudioRecorderActivity player;

    public ProgressTimerTask(AudioRecorderActivity recorderActivity, AudioEqualizer equalizer2) {
        this.player = recorderActivity;
        this.equalizer = equalizer2;
        this.cancelled = false;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        if (!this.cancelled) {
            AudioRecorderActivity recorderActivity = this.player;
            recorderActivity.onTimerTick();
            // The comparison is strict: with maxDuration 60000, a tick at exactly 60000 ms does
            // not stop, but the next one does. Later ticks call stop again for as long as the task
            // stays scheduled.
            if (System.currentTimeMillis() - recorderActivity.startTime > recorderActivity.maxDuration) {
                this.equalizer.stop();
            }
        }
    }
}
