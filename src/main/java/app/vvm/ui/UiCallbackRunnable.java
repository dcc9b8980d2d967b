/*
 * Carries one update event to a screen; run() dispatches on the type stored at construction. Types
 * 0 and 1 pass the code and a list payload to static handleUpdate methods of the password-change
 * and greeting-recorder screens. Types 2 and 3 interpret connection and greeting-metadata codes
 * for the preferences and setup-complete screens, and drop every result once that screen has
 * flagged cancellation. Any other type forwards the code and payload to a ResultPoster's handler.
 */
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
    public final int type;
    public final Object target;
    /**
     * For types 0 to 3, the event code that run switches on; for any other type, the first
     * argument passed to the ResultPoster's handler.
     */
    public final int index;
    /**
     * Payload whose class depends on type: an ArrayList for types 0 and 1, a PreferencesActivity
     * used as Intent context for type 2, and a Context for type 3.
     */
    public final Object extra;

    /**
     * Parameters arrive in a different order from the fields, with type last, so a call reads
     * target, code, payload, type.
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
            case 2: {
                PreferencesActivity act = (PreferencesActivity) target;
                // Once the screen sets requestCancelled, every code is ignored, including the
                // failure codes that would otherwise show a toast.
                if (act.requestCancelled) {
                    break;
                }
                int code = index;
                // Codes 50, 64 and 70 are tested before the switch. Code 50, logged as
                // LOGIN_FAILED, and code 70 both hide progress and show the cannot-connect toast.
                // A code matched nowhere does nothing and leaves any progress indicator showing.
                if (code != 50) {
                    // This cast runs for every code except 50, so extra must be a
                    // PreferencesActivity or null even for codes that never use it; any other
                    // object throws ClassCastException here.
                    PreferencesActivity next = (PreferencesActivity) extra;
                    if (code != 64) {
                        if (code != 70) {
                            switch (code) {
                                case 24: {
                                    if (VVMApplication.debugEnabled) {
                                        VvmLogger.log(new StringBuilder("VVM_"), VVMApplication.appTag, "/PreferencesActivity",
                                                "onUpdateListener() GET_METADATA_GREETING_DETAILS_FINISHED getting existing files.");
                                    }
                                    // When connected, progress stays up while the existing
                                    // greetings are requested, and this switch hides it on code 25
                                    // or 26; when not connected, it is hidden now.
                                    if (ConnectionState.getInstance().connected) {
                                        ConnectionState connectionState = ConnectionState.getInstance();
                                        connectionState.requestExistingGreetings();
                                    } else {
                                        act.hideProgress();
                                    }
                                    break;
                                }
                                case 25: {
                                    if (VVMApplication.debugEnabled) {
                                        VvmLogger.log(new StringBuilder("VVM_"), VVMApplication.appTag, "/PreferencesActivity",
                                                "onUpdateListener() GET_METADATA_EXISTING_GREETINGS_FINISHED  opening activity.");
                                    }
                                    VvmEvents greetingEvents = ConnectionState.getInstance().events;
                                    greetingEvents.getClass();
                                    // Defined nowhere: the greetings screen loads its own list.
                                    // VvmEvents.prepareGreetings(next);
                                    Intent greetingsIntent = new Intent(next, GreetingActionsActivity.class);
                                    // Opens the greetings screen, built with extra as its context,
                                    // before the progress is hidden.
                                    act.startActivity(greetingsIntent);
                                    act.hideProgress();
                                    act.hideProgress();
                                    break;
                                }
                                case 26: {
                                    if (VVMApplication.debugEnabled) {
                                        VvmLogger.log(new StringBuilder("VVM_"), VVMApplication.appTag, "/PreferencesActivity",
                                                "onUpdateListener() GET_METADATA_GREETING_FAILED");
                                    }
                                    act.hideProgress();
                                    break;
                                }
                                case 27: {
                                    if (VVMApplication.debugEnabled) {
                                        VvmLogger.log(new StringBuilder("VVM_"), VVMApplication.appTag, "/PreferencesActivity",
                                                "onUpdateListenerForMessages - [GET_METADATA_PASSWORD_FINISHED]");
                                    }
                                    act.hideProgress();
                                    break;
                                }
                            }
                        } else {
                            act.hideProgress();
                            VvmUtils.showToast(R.string.cant_connect_host, 0);
                        }
                    } else {
                        if (VVMApplication.debugEnabled) {
                            VvmLogger.log(new StringBuilder("VVM_"), VVMApplication.appTag, "/PreferencesActivity",
                                    "onUpdateListener() START_WELCOME_ACTIVITY");
                        }
                        VVMApplication app = (VVMApplication) act.getApplicationContext();
                        // The welcome screen is started only while the application is visible;
                        // progress is hidden either way.
                        if (app.isAppVisible) {
                            Context context = next;
                            Intent intent64 = new Intent(context, WelcomeActivity.class);
                            act.startActivity(intent64);
                        }
                        act.hideProgress();
                    }
                } else {
                    if (VVMApplication.debugEnabled) {
                        VvmLogger.log(new StringBuilder("VVM_"), VVMApplication.appTag, "/PreferencesActivity",
                                "onUpdateListener() LOGIN_FAILED");
                    }
                    act.hideProgress();
                    VvmUtils.showToast(R.string.cant_connect_host, 0);
                }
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
                // Code 50, logged as LOGIN_FAILED, dismisses the gauge and shows a connection
                // error. Codes 24, 25 and 26 each dismiss it first, and any other code leaves it
                // shown.
                if (code != 50) {
                    switch (code) {
                        case 24: {
                            if (VVMApplication.debugEnabled) {
                                VvmLogger.log(new StringBuilder("VVM_"), VVMApplication.appTag, "/SetupCompleteActivity",
                                        "SetupCompleteActivity.onUpdateListener() GET_METADATA_GREETING_DETAILS_FINISHED");
                            }
                            SetupCompleteActivity.dismissGauge();
                            // Unlike the preferences branch, nothing more happens when not
                            // connected, since the gauge is already gone.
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
                            // Here extra must be a Context; it builds both the greetings intent
                            // and the follow-up intent.
                            Context setupContext = (Context) extra;
                            // Defined nowhere: the greetings screen loads its own list.
                            // VvmEvents.prepareGreetings(setupContext);
                            Intent gActivity = new Intent(setupContext, GreetingActionsActivity.class);
                            // The greetings screen receives an intent back to this setup screen
                            // under NEXT_INTENT. It is started for a result with request code 0,
                            // so the outcome returns to scAct.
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
                    VvmUtils.showToast(R.string.error_connecting_to_server, 1);
                }
                break;
            }
            // Any other type treats target as a ResultPoster and passes the code and payload
            // unchanged to its handler.
            default: {
                ((ResultPoster) target).handler.deliver(index, extra);
                break;
            }
        }
    }
}
