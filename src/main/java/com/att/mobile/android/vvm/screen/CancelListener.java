package com.att.mobile.android.vvm.screen;

import android.content.DialogInterface;

/**
 * The cancel of the setup-complete gauge, taken with its mode number out of the merged
 * app.vvm.ui.CancelListener: owner must be the SetupCompleteActivity.
 */
public final class CancelListener implements DialogInterface.OnCancelListener {

    public final int mode;
    public final Object owner;

    public CancelListener(int index, Object owner) {
        this.mode = index;
        this.owner = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Only mode 0 acts. Cancelling the gauge marks the setup-complete screen cancelled, so
        // greeting results that arrive later are dropped.
        switch (mode) {
            case 0:
                ((SetupCompleteActivity) this.owner).cancelled = Boolean.TRUE;
                break;
        }
    }
}
