/*
 * Handles clicks for settings rows, the notice's close button, the setup-complete greeting request
 * and the options-menu button in one switch on type. Each branch casts target to its own screen or
 * item class. The toggle branch flips the switch before it reports the state, and the greeting
 * branch shows a cancelable gauge before it asks the server. A type with no case does nothing.
 */
package com.att.mobile.android.vvm.screen;

import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SwitchCompat;

import app.util.VvmUtils;
import app.util.text.VvmLogger;
import app.vvm.ui.ActionCallback;
import app.vvm.ui.BooleanCallback;
import app.vvm.ui.OptionsMenuActivity;

import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.VVMApplication;

import util.FontUtils;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import app.sms.ConnectionState;

/**
 * The settings rows, the notice's close button and the options menu button, taken with their
 * type numbers out of the merged app.vvm.ui.ClickListener: type selects the branch and target
 * must be the object that branch casts to, or the click throws ClassCastException.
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
            case 1:
                CustomPreferenceItem item1 = (CustomPreferenceItem) target;
                ActionCallback listener1 = item1.listener;
                // Rows without a listener ignore the click.
                if (listener1 != null) {
                    listener1.onAction();
                }
                break;
            case 2:
                CustomPreferenceSwitchItem item4 = (CustomPreferenceSwitchItem) target;
                SwitchCompat toggle = item4.toggleSwitch;
                // Toggled before reading, so the callback gets the new state: a switch that was
                // off is toggled, isChecked() returns true, and onResult(true) is called.
                toggle.toggle();
                CompoundButton switch1 = item4.toggleSwitch;
                boolean isOn = switch1.isChecked();
                StringBuilder sb = new StringBuilder(" initView=");
                sb.append(isOn);
                String msg = sb.toString();
                if (VVMApplication.debugEnabled) {
                    VvmLogger.log(new StringBuilder("VVM_"), VVMApplication.appTag, "/CustomPreferenceSwitch", msg);
                }
                BooleanCallback listener4 = item4.listener;
                CompoundButton switch2 = item4.toggleSwitch;
                listener4.onResult(switch2.isChecked());
                break;
            case 4:
                OpenSourceNoticeActivity act5 = (OpenSourceNoticeActivity) target;
                if (VVMApplication.debugEnabled) {
                    VvmLogger.log(new StringBuilder("VVM_"), VVMApplication.appTag, "/OpenSourceNoticeActivity",
                            "OpenSourceNoticeActivity::exitClickListener");
                }
                // Closes only the notice screen; the screen that opened it stays on the back
                // stack.
                act5.finish();
                break;
            case 6:
                OptionsMenuActivity menuActivity = (OptionsMenuActivity) target;
                // A new popup is built on each click and anchored to the clicked view, so the menu
                // opens next to the button.
                PopupMenu popup = new PopupMenu(menuActivity, view);
                new SupportMenuInflater(menuActivity).inflate(R.menu.vvm_menu, popup.getMenu());
                VvmUtils.applyTypefaceToMenu(popup.getMenu(), FontUtils.getTypeface(menuActivity, 9));
                // Lets the activity enable, hide or retitle items, as it would for its own options
                // menu, before the popup is shown.
                menuActivity.onPrepareOptionsMenu(popup.getMenu());
                popup.setOnMenuItemClickListener((MenuItem item6) -> OptionsMenuActivity.handlePopupItem(menuActivity, popup, item6));
                popup.show();
                break;
            case 5:
                SetupCompleteActivity actSetupComp = (SetupCompleteActivity) target;
                if (VVMApplication.debugEnabled) {
                    VvmLogger.log(new StringBuilder("VVM_"), VVMApplication.appTag, "/SetupCompleteActivity",
                            "SetupCompleteActivity.getGreetingsDetails()");
                }
                // Offline, no request is sent; only the alert below is shown.
                if (VvmUtils.isNetworkConnected()) {
                    if (VVMApplication.debugEnabled) {
                        VvmLogger.log(new StringBuilder("VVM_"), VVMApplication.appTag, "/SetupCompleteActivity",
                                "SetupCompleteActivity.startGauge");
                    }
                    // The arguments give no title, an indeterminate spinner and a gauge that can
                    // be cancelled. It is kept in the static field so code outside this listener
                    // can reach it.
                    ProgressDialog gauge = ProgressDialog.show(
                            actSetupComp, null,
                            actSetupComp.getString(R.string.read_from_server), true, true
                    );
                    SetupCompleteActivity.progressDialog = gauge;
                    // Cleared before the request; the update handler drops results while
                    // cancelled is true.
                    actSetupComp.cancelled = Boolean.FALSE;
                    // Back still cancels the gauge, but a tap outside it does not.
                    gauge.setCanceledOnTouchOutside(false);
                    // A cancel sets the activity's cancelled flag to TRUE through CancelListener
                    // mode 0.
                    SetupCompleteActivity.progressDialog.setOnCancelListener(new CancelListener(0, actSetupComp));
                    ConnectionState connectionState = ConnectionState.getInstance();
                    // Sent only after the gauge and its cancel listener are in place, so a cancel
                    // at any point during the request is recorded.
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
