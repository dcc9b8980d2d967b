/*
 * Mode 0 asks the activity to retry. Any other mode shows the no-data-connection dialog with OK
 * and Cancel buttons, wired to ActivityAction(activity, 1).
 */
package app.vvm.ui;

import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.screen.VVMActivity;

import app.util.VvmUtils;

/** Runnable for VVM activity actions: a retry, or showing a dialog while the activity is alive. */
public final class VVMActivityRunnable implements Runnable {

    public final int mode;
    public final VVMActivity activity;

    public VVMActivityRunnable(VVMActivity activity, int index) {
        this.mode = index;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                this.activity.onRetry();
                break;
            default:
                VVMActivity activity = this.activity;
                // The dialog is skipped while the activity is finishing, so no dialog is attached
                // to an activity that is closing.
                if (!activity.isFinishing()) {
                    VvmUtils.showDialog(activity, R.string.no_data_connection_title, R.string.no_data_connection_msg, R.string.ok, R.string.cancel, false, new ActivityAction(activity, 1));
                }
                break;

        }
    }
}
