/*
 * Serves clicks on two screens from one listener class: action selects the branch, and target must
 * be the activity that branch casts to, or the click throws ClassCastException. Action 0 opens the
 * open-source notice. Action 1 ends SetupCompleteActivity with a result code that depends on the
 * button clicked.
 */
package com.att.mobile.android.vvm.screen;

import android.content.Intent;
import android.view.View;

/**
 * The About list's notice row, taken with its action number 0 out of the merged
 * app.vvm.ui.ClickDispatcher: target must be the AboutVVMActivity.
 */
public final class ClickDispatcher implements View.OnClickListener {

    public final int action;
    public final Object target;

    public ClickDispatcher(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                AboutVVMActivity aboutVVMActivity = (AboutVVMActivity) this.target;
                aboutVVMActivity.startActivity(new Intent(aboutVVMActivity, OpenSourceNoticeActivity.class));
                return;
            case 1:
                SetupCompleteActivity setupCompleteActivity = (SetupCompleteActivity) this.target;
                // The primary button gives result 61; any other view wired to this listener gives
                // 62.
                setupCompleteActivity.setResult(view == setupCompleteActivity.binding.primaryButton ? 61 : 62);
                setupCompleteActivity.finish();
                return;
        }
    }
}
