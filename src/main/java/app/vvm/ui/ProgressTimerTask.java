package app.vvm.ui;

import java.util.TimerTask;

import audio.AudioEqualizer;

public final class ProgressTimerTask extends TimerTask {

    /**
     * Always false because it is final and set only in the constructor, so every tick runs.
     */
    public final boolean cancelled;
    public final AudioEqualizer equalizer;
    public final PlayerActivity2 player;

    public ProgressTimerTask(PlayerActivity2 playerActivity2, AudioEqualizer equalizer2) {
        this.player = playerActivity2;
        this.equalizer = equalizer2;
        this.cancelled = false;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        if (!this.cancelled) {
            PlayerActivity2 playerActivity2 = this.player;
            playerActivity2.onTimerTick();
            // Stops the equalizer once elapsed time passes maxDuration, but the timer keeps
            // running until it is cancelled elsewhere.
            if (System.currentTimeMillis() - playerActivity2.startTime > playerActivity2.maxDuration) {
                this.equalizer.stop();
            }
        }
    }
}
