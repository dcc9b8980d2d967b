/*
 * Moves each java.util.Timer tick onto the UI thread by posting one reusable TimerUiRunnable
 * through the fragment's activity. Ticks are skipped while the fragment has no activity.
 */
package app.vvm.ui;

import android.app.Activity;

import java.util.TimerTask;

import app.timer.TimerUiRunnable;

/** Timer task for updating the player UI. */
public final class PlayerTimerTask extends TimerTask {

    public final PlayerFragment fragment;
    public final TimerUiRunnable uiUpdate = new TimerUiRunnable(9, this);

    public PlayerTimerTask(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(this.uiUpdate);
        }
    }
}
