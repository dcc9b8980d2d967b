/*
 * Runs one of two PlayerFragment UI actions when posted: mode 0 refreshes the UI, and any other
 * mode hides the loading spinner.
 */
package app.vvm.ui;

/** Runnable that performs a PlayerFragment UI operation. */
public final class PlayerFragmentTask implements Runnable {

    public final int mode;
    public final PlayerFragment fragment;

    public PlayerFragmentTask(PlayerFragment fragment, int index) {
        this.mode = index;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.fragment.refreshUi();
                return;
            default:
                this.fragment.hideLoadingSpinner();
                return;
        }
    }
}
