package app.tasks;

import app.vvm.ui.PlayerNavClickListener;

/** Gives a player navigation button its listener back (8: previous, 9: next) once the page moved. */
public final class PlayerFragmentRunnable implements Runnable {

    public final int code;
    public final PlayerNavClickListener listener;

    public PlayerFragmentRunnable(int code, PlayerNavClickListener listener) {
        this.code = code;
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.fragment.navButton.setOnClickListener(this.listener);
    }
}
