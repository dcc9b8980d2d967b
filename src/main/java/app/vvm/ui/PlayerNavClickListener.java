/*
 * Handles the player's previous, next and skip-forward buttons. Modes 0 and 1 detach the nav
 * button's click listener before moving and post a follow-up PlayerFragmentRunnable one second
 * later. Any other mode skips forward directly.
 */
package app.vvm.ui;

import android.view.View;

import com.att.mobile.android.vvm.screen.PlayerActivity;

import app.tasks.PlayerFragmentRunnable;

/** Listener for navigation buttons in the player to switch between voice messages. */
public final class PlayerNavClickListener implements View.OnClickListener {

    public final int mode;
    public final PlayerFragment fragment;

    public PlayerNavClickListener(PlayerFragment fragment, int index) {
        this.mode = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PlayerFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                // With the listener removed, repeated taps do nothing until a listener is set
                // again.
                fragment.navButton.setOnClickListener(null);
                // The timer is stopped only if it exists and is running.
                if (fragment.playbackTimer != null && fragment.playbackTimer.isRunning()) {
                    fragment.stopTimer();
                }

                PlayerActivity activity = (PlayerActivity) fragment.requireActivity();
                int position = fragment.currentPosition;
                --position;
                // At the first page, Previous stays where it is: currentPosition 0 gives -1, which
                // falls back to 0.
                if (position < 0) {
                    position = fragment.currentPosition;
                }

                activity.binding.pager.setCurrentItem(position);
                fragment.uiHandler.postDelayed(new PlayerFragmentRunnable(8, this), 1000L);
                break;
            case 1:
                fragment.navButton.setOnClickListener(null);
                fragment.skipNext();
                fragment.uiHandler.postDelayed(new PlayerFragmentRunnable(9, this), 1000L);
                break;
            default:
                fragment.skipForward();
        }

    }
}
