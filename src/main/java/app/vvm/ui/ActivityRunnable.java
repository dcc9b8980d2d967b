/*
 * Runs one of four follow-ups on the existing-password screen, chosen by the mode fixed at
 * construction. Modes 0 and 1 hide the progress indicator and raise a one-button dialog carrying a
 * dialog.DialogAction code. Mode 2 hides progress, posts event -1 through the EventDispatcher
 * singleton, sets result 53 and finishes the screen. Any other mode writes a connection-error
 * message into the screen's status text.
 */
package app.vvm.ui;

import app.vvm.model.EventDispatcher;
import app.util.VvmUtils;

import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.screen.EnterExistingPasswordActivity;
import com.att.mobile.android.vvm.screen.VVMActivity;

public final class ActivityRunnable implements Runnable {
    public final int mode;
    public final EnterExistingPasswordActivity activity;

    public ActivityRunnable(EnterExistingPasswordActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        EnterExistingPasswordActivity activity = this.activity;
        switch (mode) {
            case 0:
                int lockedState = EnterExistingPasswordActivity.initState;
                activity.hideProgress();
                // The locked-account dialog is raised only while the activity is not finishing, so
                // no dialog is opened over a closing screen; mode 1 makes no such check.
                if (!activity.isFinishing()) {
                    VvmUtils.showDialog(activity, R.string.dialog_save_changes_title, R.string.dialog_account_locked_message, R.string.yes_dialog_button, 0, true, new dialog.DialogAction(26));
                }
                break;
            case 1:
                int offlineState = EnterExistingPasswordActivity.initState;
                VVMActivity vvmActivity = activity;
                vvmActivity.hideProgress();
                VvmUtils.showDialog(vvmActivity, R.string.dialog_save_changes_title, R.string.dialog_refresh_message_no_connectivity, R.string.yes_dialog_button, 0, true, new dialog.DialogAction(27));
                break;
            case 2:
                int successState = EnterExistingPasswordActivity.initState;
                activity.hideProgress();
                EventDispatcher.getInstance().postEvent(-1);
                // The event is posted and the result set before finish(), so whoever started this
                // screen receives code 53 when it closes.
                activity.setResult(53);
                activity.finish();
                break;
            // Every mode other than 0, 1 and 2 lands here, so an unexpected mode shows the
            // connection error; this branch leaves the progress indicator as it is.
            default:
                int errorState = EnterExistingPasswordActivity.initState;
                String message = activity.getString(R.string.connection_error_message);
                VvmUtils.showMessage(activity.statusText, message);
        }

    }
}
