package com.att.mobile.android.vvm.screen;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;

import app.sms.ConnectionState;
import app.util.VvmUtils;
import app.util.text.VvmLogger;

import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.VVMApplication;

/**
 * The setup-complete screen's greeting-details request, taken with its type number out of the
 * merged app.vvm.ui.ClickListener: target must be the SetupCompleteActivity.
 */
public final class ClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.type) {
            case 5:
                SetupCompleteActivity actSetupComp = (SetupCompleteActivity) target;
                if (VVMApplication.debugEnabled) {
                    VvmLogger.log(new StringBuilder("VVM_"), VVMApplication.appTag, "/SetupCompleteActivity",
                            "SetupCompleteActivity.getGreetingsDetails()");
                }
                if (VvmUtils.isNetworkConnected()) {
                    if (VVMApplication.debugEnabled) {
                        VvmLogger.log(new StringBuilder("VVM_"), VVMApplication.appTag, "/SetupCompleteActivity",
                                "SetupCompleteActivity.startGauge");
                    }
                    ProgressDialog gauge = ProgressDialog.show(
                            actSetupComp, null,
                            actSetupComp.getString(R.string.read_from_server), true, true
                    );
                    // Stored in a static so the update callbacks can dismiss the gauge without a
                    // reference to this activity.
                    SetupCompleteActivity.progressDialog = gauge;
                    // Cleared before the request; the update handler drops results while
                    // cancelled is true.
                    actSetupComp.cancelled = Boolean.FALSE;
                    // Back can still cancel the gauge, a touch outside cannot; the cancel listener
                    // handles the back case.
                    gauge.setCanceledOnTouchOutside(false);
                    SetupCompleteActivity.progressDialog.setOnCancelListener(new CancelListener(0, actSetupComp));
                    ConnectionState connectionState = ConnectionState.getInstance();
                    connectionState.requestGreetingDetails();
                } else {
                    new AlertDialog.Builder(actSetupComp)
                            .setTitle(actSetupComp.getResources().getString(R.string.get_message_count_title))
                            .setMessage(actSetupComp.getResources().getString(R.string.network_failed_msg))
                            .setIcon(android.R.drawable.ic_dialog_alert).create().show();
                }
                break;
        }
    }
}
