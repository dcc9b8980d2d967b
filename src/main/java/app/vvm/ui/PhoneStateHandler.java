/*
 * Reacts to telephony call-state changes in one of two ways, picked by mode. Mode 0 pauses the
 * owning PlayerFragment on every state change. Any other mode tracks the call in the static
 * WelcomeActivity.callState string and finishes setup when a call ends. The state codes follow
 * TelephonyManager's idle (0), ringing (1) and off-hook (2) values. The owner's type must match
 * the mode, because each branch casts it.
 */
package app.vvm.ui;

import android.telephony.PhoneStateListener;

import com.att.mobile.android.vvm.VVMApplication;
import com.att.mobile.android.vvm.screen.WelcomeActivity;

import app.util.VvmUtils;
import app.util.text.VvmLogger;

/** Handles phone call state changes for the player and during the setup process. */
public final class PhoneStateHandler extends PhoneStateListener {

    public final int mode;
    public final Object owner;

    public PhoneStateHandler(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onCallStateChanged(int state, String incomingNumber) {
        switch (mode) {
            case 0:
                String message = ":phoneStateListener state=" + state;
                if (VVMApplication.isDebug) {
                    VvmLogger.debug(new StringBuilder("VVM_"), VVMApplication.appVersion, '/', "PlayerFragment", message);
                }
                ((PlayerFragment) this.owner).pauseOnCall();
                super.onCallStateChanged(state, incomingNumber);
                break;
            default:
                VvmUtils.logDebug("WelcomeActivity", ":phoneStateListener state=" + state);
                switch (state) {
                    case 0:
                        // Setup completes only on an off-hook to idle transition. A call that
                        // rings and is rejected goes from Ringing to idle and leaves setup
                        // untouched. Resetting callState to Idle first makes this block run once
                        // per call.
                        if (WelcomeActivity.callState.equals("Off Hook")) {
                            WelcomeActivity.callState = "Idle";
                            ((WelcomeActivity) owner).binding.pager.setCurrentItem(5);
                            ((WelcomeActivity) owner).onSetupFinished();
                            ((WelcomeActivity) owner).callDialog.dismiss();
                        }

                        VvmUtils.logDebug("WelcomeActivity", "AccountSetupActivity::phoneStateListener => stateString=" + WelcomeActivity.callState);
                        super.onCallStateChanged(state, incomingNumber);
                        break;
                    case 1:
                        WelcomeActivity.callState = "Ringing";
                        VvmUtils.logDebug("WelcomeActivity", "AccountSetupActivity::phoneStateListener => stateString=" + WelcomeActivity.callState);
                        super.onCallStateChanged(state, incomingNumber);
                        break;
                    case 2:
                        WelcomeActivity.callState = "Off Hook";
                        VvmUtils.logDebug("WelcomeActivity", "AccountSetupActivity::phoneStateListener => stateString=" + WelcomeActivity.callState);
                        super.onCallStateChanged(state, incomingNumber);
                        break;
                    // An unknown state code leaves callState unchanged and is only logged.
                    default:
                        VvmUtils.logDebug("WelcomeActivity", "AccountSetupActivity::phoneStateListener => stateString=" + WelcomeActivity.callState);
                        super.onCallStateChanged(state, incomingNumber);

                }
        }
    }
}
