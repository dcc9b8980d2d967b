/*
 * Maps the confirm and dismiss buttons of a dialog to actions on the VVMActivity that showed it,
 * with the code fixed at construction choosing the pair. Code 0 forwards to the activity's own
 * positive and negative handlers. Code 1 confirms by calling NotificationController.clearAll and
 * returning to WelcomeActivity, or dismisses by closing the app. Code 2 acts only on dismiss,
 * opening the preferences screen. Code 3 confirms by closing the app. Any higher code confirms by
 * writing the SIM notice preference and continuing. Codes 3 and above do nothing on dismiss.
 */
package app.vvm.ui;

import android.content.Intent;

import com.att.mobile.android.vvm.VVMApplication;
import com.att.mobile.android.vvm.screen.PreferencesActivity;
import com.att.mobile.android.vvm.screen.VVMActivity;
import com.att.mobile.android.vvm.screen.WelcomeActivity;

import app.util.ActionCallback;
import app.util.text.VvmLogger;
import app.vvm.model.EventDispatcher;
import app.notifications.NotificationController;

public final class ActivityAction implements ActionCallback {

    public final int action;
    public final VVMActivity activity;

    public ActivityAction(VVMActivity activity2, int i) {
        this.action = i;
        this.activity = activity2;
    }

    @Override // app.util.ActionCallback
    public final void onConfirm() {
        switch (this.action) {
            case 0:
                VVMActivity vVMActivity = this.activity;
                vVMActivity.onDialogPositive();
                return;
            case 1:
                VVMActivity activity2 = this.activity;
                try {
                    // null check on the controller before resetting
                    activity2.notificationController.getClass();
                    // Any exception in this sequence is caught, including one from a null
                    // controller. The activity then stays open, and the error is logged only when
                    // debug logs are enabled.
                    NotificationController.clearAll();
                    Intent intent = new Intent(activity2, WelcomeActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP: an existing WelcomeActivity
                    // is brought forward with the activities above it closed.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity2.startActivity(intent);
                    // Finishing after the start keeps this screen from staying in the back stack
                    // behind WelcomeActivity.
                    activity2.finish();
                    return;
                } catch (Exception e) {
                    String e2 = e.getMessage();
                    if (VVMApplication.debugLogsEnabled) {
                        VvmLogger.logError(new StringBuilder("VVM_"), VVMApplication.logTag, "/VVMActivity", e2, e);
                    }
                    return;
                }
            case 2:
                break;
            case 3:
                VVMActivity vVMActivity2 = this.activity;
                // The activity is finished first and then passed to exitApp; dismissing code 1
                // uses the same order.
                vVMActivity2.finish();
                VVMActivity.exitApp(vVMActivity2);
                return;
            default:
                VVMActivity vVMActivity3 = this.activity;
                // False is stored under PREF_SHOW_SIM_KEY before continueAfterSimNotice runs, so
                // any read of that key during the continuation sees the new value.
                EventDispatcher.getInstance().preferences.putValue(Boolean.FALSE, "PREF_SHOW_SIM_KEY");
                vVMActivity3.continueAfterSimNotice();
                return;
        }
    }

    @Override // app.util.ActionCallback
    public final void onDismiss() {
        switch (this.action) {
            case 0:
                VVMActivity vVMActivity = this.activity;
                vVMActivity.onDialogNegative();
                return;
            case 1:
                VVMActivity vVMActivity2 = this.activity;
                vVMActivity2.finish();
                VVMActivity.exitApp(vVMActivity2);
                return;
            case 2:
                VVMActivity vVMActivity3 = this.activity;
                vVMActivity3.startActivity(new Intent(vVMActivity3.getApplicationContext(), PreferencesActivity.class));
                return;
            default:
                return;
        }
    }
}
