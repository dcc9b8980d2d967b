package app.action;

import app.util.ActionCallback;
import app.vvm.ui.PlayerFragment;

/** Answers a confirmation dialog of a fragment; code 12 is the player's delete. */
public final class FragmentActionCallback implements ActionCallback {

    public final int code;
    public final Object fragment;

    /**
     * code selects the action that runs on confirm. fragment is only cast when code is 12.
     */
    public FragmentActionCallback(int code, Object fragment) {
        this.code = code;
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        // Any other code does nothing. With 12, fragment must be a PlayerFragment, or the cast
        // throws ClassCastException.
        if (this.code == 12) {
            ((PlayerFragment) this.fragment).deleteMessage();
        }
    }

    @Override
    public void onDismiss() {
    }
}
