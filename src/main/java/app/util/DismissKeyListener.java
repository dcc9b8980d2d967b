/*
 * Key listener for an AlertDialog that consumes every Back key event and closes the stored dialog
 * only when dismissOnBack is set; other keys return false, so normal key handling goes on.
 */
package app.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;

public final class DismissKeyListener implements DialogInterface.OnKeyListener {

    public final int mode;

    public final boolean dismissOnBack;
    public final AlertDialog dialog;

    /**
     * Leaves dismissOnBack false, so Back is swallowed and the dialog stays open.
     */
    public DismissKeyListener(final AlertDialog dialog) {
        this.mode = 1;
        this.dismissOnBack = false;
        this.dialog = dialog;
    }

    public DismissKeyListener(final boolean dismissOnBack, final AlertDialog dialog) {
        this.mode = 0;
        this.dismissOnBack = dismissOnBack;
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(final DialogInterface dialogInterface, final int keyCode, final KeyEvent keyEvent) {
        // Both branches act the same, so the result depends only on keyCode and dismissOnBack, not
        // on mode.
        switch (this.mode){
            case 0: {
                boolean consumed = false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (this.dismissOnBack) {
                        // Closes the dialog given at construction, not the dialogInterface
                        // argument.
                        this.dialog.dismiss();
                    }
                    consumed = true;
                }
                return consumed;
            }
            default: {
                boolean consumed = false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (this.dismissOnBack) {
                        this.dialog.dismiss();
                    }
                    consumed = true;
                }
                return consumed;
            }
        }
    }
}
