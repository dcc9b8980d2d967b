package app.timer;

import app.vvm.ui.PlayerTimerTask;

/** The UI-thread half of a timer tick; 9 updates the player's seek bar and time. */
public final class TimerUiRunnable implements Runnable {

    public final int code;
    public final PlayerTimerTask task;

    public TimerUiRunnable(int code, PlayerTimerTask task) {
        this.code = code;
        this.task = task;
    }

    @Override
    public void run() {
        // Touches the fragment's views, so it must run on the UI thread.
        this.task.fragment.refreshUi();
    }
}
