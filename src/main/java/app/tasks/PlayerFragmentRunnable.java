package app.tasks;

import app.vvm.ui.PlayerNavClickListener;

/**
 * Gives the player's next button (navButton) its listener back once the page moved: both the
 * previous (8) and the next (9) click take it away for a while.
 */
public final class PlayerFragmentRunnable implements Runnable {

    public final int code;
    public final PlayerNavClickListener listener;

    public PlayerFragmentRunnable(int code, PlayerNavClickListener listener) {
        this.code = code;
        this.listener = listener;
    }

    @Override
    public void run() {
        // After a previous click (8) the button gets a new listener of type 1. Otherwise the same
        // listener goes back.
        PlayerNavClickListener next = this.code == 8 ? new PlayerNavClickListener(this.listener.fragment, 1) : this.listener;
        this.listener.fragment.navButton.setOnClickListener(next);
    }
}
