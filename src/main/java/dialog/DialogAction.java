package dialog;

import app.util.ActionCallback;

import com.att.mobile.android.vvm.VVMApplication;

/**
 * The buttons of a message dialog; the number tells the dialogs apart. 21, 22, 24 and 25 ask
 * before leaving a password screen: their confirm leaves the screen the dialog is on, the resumed
 * one. The others only inform (26 account locked, 27 no connectivity): both buttons just let the
 * dialog close.
 */
public final class DialogAction implements ActionCallback {
    public final int action;

    public DialogAction(int action) {
        this.action = action;
    }

    @Override
    public void onConfirm() {
        // Only the four leave-screen dialogs finish anything; with no resumed screen, nothing is
        // finished.
        if ((this.action == 21 || this.action == 22 || this.action == 24 || this.action == 25)
                && VVMApplication.resumedActivity != null) {
            VVMApplication.resumedActivity.finish();
        }
    }

    /**
     * Dismissing never finishes a screen, for any dialog.
     */
    @Override
    public void onDismiss() {
    }
}
