package app.vvm.ui;

import android.content.Context;
import android.content.Intent;

import app.sms.ConnectionState;
import app.sms.VvmEvents;
import app.util.VvmUtils;
import app.util.text.VvmLogger;

import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.VVMApplication;
import com.att.mobile.android.vvm.screen.ChangePasswordActivity;
import com.att.mobile.android.vvm.screen.GreetingActionsActivity;
import com.att.mobile.android.vvm.screen.GreetingRecorderActivity;
import com.att.mobile.android.vvm.screen.PreferencesActivity;
import com.att.mobile.android.vvm.screen.SetupCompleteActivity;
import com.att.mobile.android.vvm.screen.WelcomeActivity;

import java.util.ArrayList;

import tasks.ResultPoster;

/**
 * Handles UI callbacks dispatched from event listeners to update screens.
 */
public final class UiCallbackRunnable implements Runnable {
    /**
     * type selects the screen; target, index and extra must be the types that branch casts to. Any
     * type above 3 posts to a ResultPoster.
     */
    public final int type;
    public final Object target;
    public final int index;
    public final Object extra;

    /**
     * Argument order differs from field order: type comes last.
     */
    public UiCallbackRunnable(Object target, int index, Object extra, int type) {
        this.type = type;
        this.target = target;
        this.index = index;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                int code = index;
                ArrayList data = (ArrayList) extra;
                ChangePasswordActivity.handleUpdate((ChangePasswordActivity) target, code, data);
                break;
            }
            case 1: {
                int code = index;
                ArrayList data = (ArrayList) extra;
                GreetingRecorderActivity.handleUpdate((GreetingRecorderActivity) target, code, data);
                break;
            }
            case 3: {
                SetupCompleteActivity scAct = (SetupCompleteActivity) target;
                // A cancelled gauge leaves cancelled true and makes this branch skip later
                // results.
                if (scAct.cancelled) {
                    break;
                }
                int code = index;
                if (code != 50) {
                    switch (code) {
                        case 24: {
                            if (VVMApplication.debugEnabled) {
                                VvmLogger.log(new StringBuilder("VVM_"), VVMApplication.appTag, "/SetupCompleteActivity",
                                        "SetupCompleteActivity.onUpdateListener() GET_METADATA_GREETING_DETAILS_FINISHED");
                            }
                            // The gauge closes before the next request, which shows no gauge of
                            // its own.
                            SetupCompleteActivity.dismissGauge();
                            if (ConnectionState.getInstance().connected) {
                                ConnectionState connectionState = ConnectionState.getInstance();
                                connectionState.requestExistingGreetings();
                            }
                            break;
                        }
                        case 25: {
                            if (VVMApplication.debugEnabled) {
                                VvmLogger.log(new StringBuilder("VVM_"), VVMApplication.appTag, "/SetupCompleteActivity",
                                        "SetupCompleteActivity.onUpdateListener() GET_METADATA_EXISTING_GREETINGS_FINISHED");
                            }
                            SetupCompleteActivity.dismissGauge();
                            ConnectionState cs = ConnectionState.getInstance();
                            VvmEvents greetingEvents = cs.events;
                            greetingEvents.getClass();
                            Context setupContext = (Context) extra;
                            // Defined nowhere: the greetings screen loads its own list.
                            // VvmEvents.prepareGreetings(setupContext);
                            Intent gActivity = new Intent(setupContext, GreetingActionsActivity.class);
                            // Tells the greetings screen which screen to open after it finishes.
                            gActivity.putExtra("NEXT_INTENT", new Intent(setupContext, SetupCompleteActivity.class));
                            scAct.startActivityForResult(gActivity, 0);
                            break;
                        }
                        case 26: {
                            if (VVMApplication.debugEnabled) {
                                VvmLogger.log(new StringBuilder("VVM_"), VVMApplication.appTag, "/SetupCompleteActivity",
                                        "SetupCompleteActivity.onUpdateListener() GET_METADATA_GREETING_FAILED");
                            }
                            SetupCompleteActivity.dismissGauge();
                            break;
                        }
                    }
                } else {
                    if (VVMApplication.debugEnabled) {
                        VvmLogger.log(new StringBuilder("VVM_"), VVMApplication.appTag, "/SetupCompleteActivity",
                                "SetupCompleteActivity.onUpdateListener() LOGIN_FAILED");
                    }
                    SetupCompleteActivity.dismissGauge();
                    // Long toast, unlike the short one for the preferences screen.
                    VvmUtils.showToast(R.string.error_connecting_to_server, 1);
                }
                break;
            }
            default: {
                ((ResultPoster) target).handler.deliver(index, extra);
                break;
            }
        }
    }
}
