package com.att.mobile.android.vvm.screen;

import androidx.activity.OnBackPressedCallback;

import app.util.text.VvmLogger;

import com.att.mobile.android.vvm.VVMApplication;

/**
 * The inbox's back branch (kind 4), taken with its kind number out of the merged
 * app.vvm.ui.BackPressHandler: back leaves the inbox with result 32. target must be an
 * InboxActivity.
 */
public final class BackPressHandler extends OnBackPressedCallback {
    public int kind;
    public Object target;

    public BackPressHandler(VVMActivity activity, int kind) {
        // Enabled from the start, so back reaches handleBack as soon as the callback is
        // registered.
        super(true);
        this.kind = kind;
        this.target = activity;
    }

    @Override
    public void handleOnBackPressed() {
        handleBack();
    }

    public final void handleBack() {
        Object t = this.target;
        // Any kind other than 4 does nothing. Back is still consumed by this enabled callback, so
        // the screen stays open.
        switch (kind) {
            case 4:
                int inboxState = InboxActivity.initState;
                if (VVMApplication.isLogEnabled) {
                    VvmLogger.log(new StringBuilder("VVM_"), VVMApplication.logTag, '/', "InboxActivity", "onBackPressed()");
                }

                ((InboxActivity) t).setResult(32);
                ((InboxActivity) t).finish();
                break;
        }
    }
}
