package com.att.mobile.android.vvm.screen;

import android.view.View;

/**
 * The setup-complete buttons, taken with their action number out of the merged
 * app.vvm.ui.ClickDispatcher: target must be the SetupCompleteActivity.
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
            case 1:
                SetupCompleteActivity setupCompleteActivity = (SetupCompleteActivity) this.target;
                // The result code tells the caller which button closed the screen: 61 for the
                // primary button, 62 for anything else.
                setupCompleteActivity.setResult(view == setupCompleteActivity.binding.primaryButton ? 61 : 62);
                setupCompleteActivity.finish();
                return;
        }
    }
}
