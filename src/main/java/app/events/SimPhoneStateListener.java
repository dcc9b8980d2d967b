/*
 * Refreshes the notification controller each time the telephony service state changes, after
 * logging the callback when logging is enabled; the new ServiceState itself is never read.
 */
package app.events;

import app.util.text.VvmLogger;

import app.notifications.NotificationController;

import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;

import com.att.mobile.android.vvm.VVMApplication;

public final class SimPhoneStateListener extends PhoneStateListener {
    @Override
    public final void onServiceStateChanged(ServiceState serviceState) {
        if (VVMApplication.loggingEnabled) {
            VvmLogger.debugWithSeparator(new StringBuilder("VVM_"), VVMApplication.appName, '/', "SimPhoneStateListener", "onServiceStateChanged()");
        }
        NotificationController.getInstance(VVMApplication.appContext).refresh();
    }
}
