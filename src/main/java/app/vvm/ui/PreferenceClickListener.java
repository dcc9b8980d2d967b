/*
 * Runs the action for one of three preference entries, chosen by mode: 0 opens greetings, 1 opens
 * ChangePasswordActivity, and any other mode opens AboutVVMActivity. The first two need a network
 * connection and show a no-network toast otherwise. Both of them also check the mailbox status
 * through NotificationController before navigating. Every path does nothing when the fragment has
 * no activity or the activity is finishing.
 */
package app.vvm.ui;

import android.content.Intent;

import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.VVMApplication;
import com.att.mobile.android.vvm.screen.AboutVVMActivity;
import com.att.mobile.android.vvm.screen.ChangePasswordActivity;
import com.att.mobile.android.vvm.screen.PreferencesActivity;

import androidx.core.content.ContextCompat;

import app.notifications.NotificationController;
import app.sms.ConnectionState;
import app.sms.SmsController;
import app.events.SimValidationResult;
import app.util.VvmUtils;
import app.util.text.VvmLogger;

/** Listener for preference click events, handling navigation to other settings screens. */
public final class PreferenceClickListener implements ActionCallback {

    public final int mode;
    public final PreferencesActivity.PreferencesFragment owner;

    public PreferenceClickListener(PreferencesActivity.PreferencesFragment fragment, int index) {
        this.mode = index;
        this.owner = fragment;
    }

    @Override
    public final void onAction() {
        PreferencesActivity.PreferencesFragment fragment = this.owner;

        switch (mode) {
            case 0:
                if (VvmUtils.isNetworkConnected()) {
                    if (VVMApplication.isDebug) {
                        String message = "greetingTypePref.onPreferenceClick()";
                        VvmLogger.debug(new StringBuilder("VVM_"), VVMApplication.appVersion, "/PreferencesActivity", message);
                    }

                    PreferencesActivity activity = (PreferencesActivity) fragment.getActivity();
                    if (activity != null && !activity.isFinishing()) {
                        int activeCount = PreferencesActivity.activeCount;
                        if (VVMApplication.isDebug) {
                            VvmLogger.debug(new StringBuilder("VVM_"), VVMApplication.appVersion, "/PreferencesActivity", "getGreetingsDetails");
                        }
                        // Status code 6 requests SIM validation and still opens greetings. Any
                        // other non-OK status stops here, and the setup dialog is shown only when
                        // READ_PHONE_STATE is granted. The break leaves the whole switch.
                        SimValidationResult syncResult = NotificationController.getInstance(activity).checkStatus(null);
                        if (syncResult.code == 6) {
                            SmsController.requestSimValidation();
                        } else if (!syncResult.isOk()) {
                            if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_PHONE_STATE") == 0) {
                                activity.showSetupDialog();
                            }
                            break;
                        }
                        activity.openGreetings("");
                        // The connection state is reset only on this path, after greetings are
                        // opened.
                        ConnectionState.getInstance().reset();
                    }
                } else {
                    VvmUtils.showToast(R.string.no_network, 0);
                }
                break;
            case 1:
                    if (VVMApplication.isDebug) {
                        String message = "changePassPref.onPreferenceClick";
                        VvmLogger.debug(new StringBuilder("VVM_"), VVMApplication.appVersion, "/PreferencesActivity", message);
                    }

                    // Unlike mode 0, the debug log is written before the network check, so it
                    // appears even when offline.
                    if (VvmUtils.isNetworkConnected()) {
                        PreferencesActivity activity = (PreferencesActivity) fragment.getActivity();
                        if (activity != null && !activity.isFinishing()) {
                            int activeCount = PreferencesActivity.activeCount;
                            SimValidationResult syncResult = NotificationController.getInstance(activity).checkStatus(null);
                            // This is the same status gate as mode 0: code 6 requests validation
                            // and continues, and any other failure stops here.
                            if (syncResult.code == 6) {
                                SmsController.requestSimValidation();
                            } else if (!syncResult.isOk()) {
                                if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_PHONE_STATE") == 0) {
                                    activity.showSetupDialog();
                                }
                                break;
                            }

                            try {
                                Intent intent = new Intent(activity, ChangePasswordActivity.class);
                                // The screen is started with from_settings set to true and request
                                // code 0. A launch failure is logged only in debug builds.
                                intent.putExtra("from_settings", true);
                                activity.startActivityForResult(intent, 0);
                            } catch (Exception e) {
                                String logMessage = e.getMessage();
                                if (VVMApplication.isDebug) {
                                    VvmLogger.error(new StringBuilder("VVM_"), VVMApplication.appVersion, "/PreferencesActivity", logMessage, e);
                                }
                            }
                        }
                    } else {
                        VvmUtils.showToast(R.string.no_network, 0);
                    }
                break;
            default:
                // About opens without a network check or a status check.
                PreferencesActivity activity = (PreferencesActivity) fragment.getActivity();
                if (activity != null && !activity.isFinishing()) {
                    int activeCount = PreferencesActivity.activeCount;
                    try {
                        Intent intent = new Intent(activity, AboutVVMActivity.class);
                        activity.startActivityForResult(intent, 0);
                    } catch (Exception e) {
                        String logMessage = e.getMessage();
                        if (VVMApplication.isDebug) {
                            VvmLogger.error(new StringBuilder("VVM_"), VVMApplication.appVersion, "/PreferencesActivity", logMessage, e);
                        }
                    }
                }
        }
    }
}
