package dialog;

import app.util.ActionCallback;

/**
 * The buttons of a message dialog that only informs (account locked, no connectivity): both just
 * let the dialog close. The number tells the dialogs apart.
 */
public final class DialogAction implements ActionCallback {
    public final int action;

    public DialogAction(int action) {
        this.action = action;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onDismiss() {
    }
}
