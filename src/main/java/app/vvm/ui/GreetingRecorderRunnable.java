/*
 * Runs one of two fixed actions against a GreetingRecorderActivity, chosen by kind at
 * construction. Kind 0 handles a network failure: it logs when logging is enabled, re-enables the
 * three buttons, stops the loading indicator, refreshes the controls and shows a toast. Any other
 * kind unregisters the activity from the EventDispatcher singleton.
 */
package app.vvm.ui;

import app.util.VvmUtils;
import app.util.text.VvmLogger;
import app.vvm.model.EventDispatcher;

import com.att.mobile.android.vvm.VVMApplication;
import com.att.mobile.android.vvm.screen.GreetingRecorderActivity;

public final class GreetingRecorderRunnable implements Runnable {
    public final GreetingRecorderActivity activity;
    public final int kind;

    public GreetingRecorderRunnable(GreetingRecorderActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        GreetingRecorderActivity greeting = this.activity;
        // Any non-zero kind takes the unregister branch, not only 1.
        if (this.kind != 0) {
            int i = GreetingRecorderActivity.initMarker;
            greeting.getClass();
            EventDispatcher.getInstance().unregister(greeting);
        } else {
            int i2 = GreetingRecorderActivity.initMarker;
            if (VVMApplication.loggingEnabled) {
                VvmLogger.logTagged(new StringBuilder("VVM_"), VVMApplication.logTag, "/GreetingRecorderActivity",
                        "onNetworkFailure");
            }
            greeting.primaryButton.setEnabled(true);
            greeting.secondaryButton.setEnabled(true);
            greeting.tertiaryButton.setEnabled(true);
            greeting.stopLoading();
            greeting.refreshControls();
            VvmUtils.showToast(2131886575, 0);
        }
    }
}
