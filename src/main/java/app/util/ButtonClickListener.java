/*
 * Click handler for an AlertDialog button: the action code decides whether the ActionCallback gets
 * onConfirm or onDismiss, and in every case the dialog is dismissed after the callback returns.
 */
package app.util;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class ButtonClickListener implements View.OnClickListener {

    /**
     * Codes 0, 2, 4 and 6 lead to onDismiss; codes 1, 3 and 5, and any value outside 0 to 6 such
     * as 7 or -1, lead to onConfirm.
     */
    public final int action;
    public final ActionCallback callback;
    public final AlertDialog dialog;

    public ButtonClickListener(final ActionCallback callback, final AlertDialog dialog, final int action){
        this.action = action;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        // Codes 1 to 4 skip the callback when it is null; codes 0, 5 and 6 and the default branch
        // need a non-null callback.
        switch (action){
            case 0:
                callback.onDismiss();
                dialog.dismiss();
                break;
            case 1:
                if (this.callback != null) {
                    this.callback.onConfirm();
                }
                dialog.dismiss();
                break;
            case 2:
                if (this.callback != null) {
                    this.callback.onDismiss();
                }
                dialog.dismiss();
                break;
            case 3:
                if (this.callback != null) {
                   this.callback.onConfirm();
                }
                dialog.dismiss();
                break;
            case 4:
                if (this.callback != null) {
                   this.callback.onDismiss();
                }
                dialog.dismiss();
                break;
            case 5:
                callback.onConfirm();
                dialog.dismiss();
                break;
            case 6:
                callback.onDismiss();
                dialog.dismiss();
                break;
            default:
                callback.onConfirm();
                dialog.dismiss();
                break;
        }
    }
}
