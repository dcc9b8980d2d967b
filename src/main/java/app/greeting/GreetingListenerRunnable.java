/*
 * Runs one deferred UI reaction chosen by an opcode, using an integer argument and a payload
 * object fixed at construction. Opcode 1 passes the argument to an AudioRecorderActivity's
 * handleState. Opcode 2 treats the payload as a GreetingActionsActivity and treats the argument as
 * an event code. The event codes cover the end or failure of greeting-metadata fetches, loading
 * greetings once details arrive, the result of setting the greeting type, and opening the welcome
 * screen. Any other opcode or event code does nothing.
 */
package app.greeting;

import app.vvm.model.EventDispatcher;
import app.util.text.VvmLogger;
import mapping.TypeMapper;
import app.sms.ConnectionState;
import operation.GreetingTypeOperation;
import app.vvm.ui.AudioRecorderActivity;
import app.util.VvmUtils;

import android.content.Intent;
import android.widget.Toast;

import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.VVMApplication;
import com.att.mobile.android.vvm.screen.GreetingActionsActivity;
import com.att.mobile.android.vvm.screen.WelcomeActivity;

public final class GreetingListenerRunnable implements Runnable {
    public final int argument;
    public final int opcode;
    public final Object payload;

    /**
     * Parameter order is (argument, opcode, payload): the first int is the event code and the
     * second selects the branch, so swapping them at a call site silently picks the wrong branch.
     */
    public GreetingListenerRunnable(int argument, int opcode, Object payload) {
        this.opcode = opcode;
        this.payload = payload;
        this.argument = argument;
    }

    @Override
    public final void run() {
        final int arg = argument;
        final Object payloadListener = payload;
        // The opcode alone decides what the payload is cast to, so a payload of the wrong class
        // for its opcode throws ClassCastException when run.
        switch (opcode) {

            case 1: {
                ((AudioRecorderActivity) payloadListener).handleState(arg);
                break;
            }

            case 2: {
                GreetingActionsActivity this_ = (GreetingActionsActivity) payloadListener;
                switch (arg) {
                    case 25: {
                        if (VVMApplication.loggingEnabled) {
                            VvmLogger.log(new StringBuilder("VVM_"), VVMApplication.logTag, "/GreetingActionsActivity", "onUpdateListener() GET_METADATA_EXISTING_GREETINGS_FINISHED");
                        }
                        // The list view is switched in only when EventDispatcher holds a non-null,
                        // non-empty greetings list; otherwise the current view stays as it is.
                        if (EventDispatcher.getInstance().greetings != null &&
                                (EventDispatcher.getInstance().greetings).size() > 0) {
                            this_.showGreetingList();
                            // The adapter is created on the first result; later results swap its
                            // items reference and call notifyDataSetChanged, so the list redraws
                            // without a new adapter.
                            if (this_.greetingsAdapter == null) {
                                this_.createAdapter();
                            } else {
                                this_.greetingsAdapter.items = (EventDispatcher.getInstance()).greetings;
                                this_.greetingsAdapter.notifyDataSetChanged();
                            }
                        }
                        // This runs whether or not greetings were found, so the progress indicator
                        // is cleared after every completed metadata fetch.
                        this_.hideProgress();
                        this_.refreshViews();
                        break;
                    }

                    case 26: {
                        if (VVMApplication.loggingEnabled) {
                            VvmLogger.log(new StringBuilder("VVM_"), VVMApplication.logTag, "/GreetingActionsActivity", "onUpdateListener() GET_METADATA_GREETING_FAILED");
                        }
                        this_.hideProgress();
                        this_.refreshViews();
                        // The flipper is pointed at the empty-list container by looking up that
                        // view's child index, so the failure text replaces the list area.
                        this_.binding.viewFlipper.setDisplayedChild(this_.binding.viewFlipper.indexOfChild(this_.findViewById(R.id.gac_empty_list_container)));
                        this_.emptyTextView.setText(2131886389);
                        break;
                    }
                    case 24: {
                        if (VVMApplication.loggingEnabled) {
                            VvmLogger.log(new StringBuilder("VVM_"), VVMApplication.logTag, "/GreetingActionsActivity", "onUpdateListener() GET_METADATA_GREETING_DETAILS_FINISHED");
                        }
                        // Greetings are loaded only when overrides is non-null; otherwise neither
                        // progress nor a load is started.
                        if (EventDispatcher.getInstance().overrides != null) {
                            this_.showProgress();
                            ConnectionState com_AutoConfig = ConnectionState.getInstance();
                            com_AutoConfig.loadGreetings();
                        }
                        break;
                    }
                    case 44: {
                        // Send the selected greeting's type to the server
                        if (this_.selectedGreeting != null) {
                            // This path leaves progress showing; the 45, 46 and 47 branches below
                            // are the ones that hide it.
                            this_.showProgress();
                            ConnectionState connectionState = ConnectionState.getInstance();
                            // The greeting type becomes a string through VvmLogger.typeToString
                            // and is queued with operation code 13; its outcome comes back through
                            // connectionState.listener rather than here.
                            String greetingType = VvmLogger.typeToString(this_.selectedGreeting.type);
                            connectionState.enqueue(new GreetingTypeOperation(ConnectionState.context, 13, "/private/vendor/vendor.alu/messaging/GreetingType", greetingType, connectionState.listener));
                            // This break skips the reset and toast below, so those run only when
                            // no greeting is selected.
                            break;
                        }
                        this_.resetActions();
                        this_.hideProgress();
                        VvmUtils.showToast(2131886391, Toast.LENGTH_LONG);
                        break;
                    }
                    // Events 45 and 47 share one handling: reset the actions, hide progress and
                    // show the same toast used for a missing selection.
                    case 45:
                    case 47: {
                        this_.resetActions();
                        this_.hideProgress();
                        VvmUtils.showToast(2131886391, Toast.LENGTH_LONG);
                        break;
                    }
                    case 46: {
                        this_.resetActions();
                        this_.hideProgress();
                        if (this_.selectedGreeting != null) {
                            // The selected greeting's type is mapped through TypeMapper.fromType
                            // and made active; this needs selectedGreeting, which
                            // GreetingTaskRunnable sets after queuing an upload.
                            this_.setActiveGreeting(TypeMapper.fromType((
                                this_).selectedGreeting.type));
                            VvmUtils.showToast(2131886388, Toast.LENGTH_LONG);
                        } else {
                            VvmUtils.showToast(2131886391, Toast.LENGTH_LONG);
                        }
                        break;
                    }
                    case 64: {
                        if (VVMApplication.loggingEnabled) {
                            VvmLogger.log(new StringBuilder("VVM_"), VVMApplication.logTag, "/GreetingActionsActivity", "onUpdateListener() START_WELCOME_ACTIVITY");
                        }
                        // The welcome screen is started only when the application's
                        // welcomeRequired flag is set.
                        if (((VVMApplication) this_.getApplicationContext()).welcomeRequired) {
                            this_.startActivity(new Intent(this_, WelcomeActivity.class));
                        }
                        break;
                    }
                }

                break;
            }

        }
    }
}
