/*
 * Forwards a cancel event to the owning DialogFragment, so that the fragment's own onCancel runs
 * with the fragment's current dialog.
 */
package app.vvm.ui;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

import com.att.mobile.android.vvm.screen.SetupCompleteActivity;

/** Listener for cancel events in the setup process and in dialog fragments. */
public final class CancelListener implements DialogInterface.OnCancelListener {

    public final int mode;
    public final Object owner;

    /**
     * The owner must be a DialogFragment, because onCancel casts it without a check.
     */
    public CancelListener(int index, Object owner) {
        this.mode = index;
        this.owner = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (mode) {
            default:
                DialogFragment fragment = (DialogFragment) this.owner;
                Dialog dialog1 = fragment.getDialog();
                // getDialog can return null, and in that case nothing is forwarded.
                if (dialog1 != null) {
                    fragment.onCancel(dialog1);
                }
                break;

        }
    }
}
