package tasks;

import app.vvm.ui.EqualizerUpdater;

/**
 * A timer tick handed to the UI thread. Code 5: the recorder's equalizer tick, which shows the
 * input level the equalizer reads on the dot meter.
 */
public final class UiRunnable implements Runnable {
    public final int code;
    public final Object target;

    public UiRunnable(int code, Object target) {
        this.code = code;
        this.target = target;
    }

    @Override
    public void run() {
        // Any other code does nothing.
        if (this.code == 5) {
            EqualizerUpdater updater = (EqualizerUpdater) this.target;
            // If either part is null, the tick is skipped instead of throwing.
            if (updater.dotMeter != null && updater.equalizer != null) {
                updater.dotMeter.addLevel(updater.equalizer.readLevel());
            }
        }
    }
}
