/*
 * Runs one of three actions chosen by an integer kind, so a caller can post it to a Handler. Kind
 * 0 is the MO-SMS timeout that SmsController schedules: it clears the in-progress flag, notifies
 * model listeners and cancels the timer. Kind 1 and every other value only show a no-network
 * toast.
 */
package app.sms;

import app.util.VvmUtils;

import app.util.text.VvmLogger;

import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.VVMApplication;

public final class SmsActionTask implements Runnable {
    public final int kind;

    public SmsActionTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Kind 0 is the timeout case; any kind other than 0 or 1 falls to default and shows the
        // playback no-network toast.
        switch (this.kind) {
            case 0:
                // No answer to the MO-SMS arrived before the timer ran out
                SmsController.smsInProgress = false;
                SmsController.getModelManager().notifyListeners(79, null);
                // The warning is logged only when setup has started, SIM validation was requested
                // and debug mode is on.
                if (SmsController.getModelManager().isSetupStarted() && SmsController.getModelManager().preferences.getBoolean("needSmsSimValidation", false) && VVMApplication.debugMode) {
                    VvmLogger.logWarning(new StringBuilder("VVM_"), VVMApplication.appTag, "/SmsController", "Timeout waiting for SMS Sim Verification");
                }
                SmsController.stopTimer();
                return;
            case 1:
                if (VVMApplication.debugMode) {
                    VvmLogger.logDebug(new StringBuilder("VVM_"), VVMApplication.appTag, "/GreetingActionsActivity", "onNetworkFailure()");
                }
                VvmUtils.showToast(R.string.greeting_management_dialog_uploading_greeting_no_network_connectivity, 0);
                return;
            default:
                VvmUtils.showToast(R.string.playing_message_error_no_network, 1);
                return;
        }
    }
}
