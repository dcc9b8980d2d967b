/*
 * Routes a back press to screen-specific behaviour selected by kind, casting target to the screen
 * class that kind expects. The two-argument constructor builds an enabled callback and records the
 * screen, and handleOnBackPressed only delegates to handleBack, so the dispatcher and direct
 * callers run the same switch. Some kinds ask for confirmation through a dialog, others set an
 * activity result and finish at once.
 */
package app.vvm.ui;

import androidx.activity.OnBackPressedCallback;

import app.util.VvmUtils;
import app.util.text.VvmLogger;

import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.VVMApplication;
import com.att.mobile.android.vvm.screen.ChangePasswordActivity;
import com.att.mobile.android.vvm.screen.EnterExistingPasswordActivity;
import com.att.mobile.android.vvm.screen.GreetingActionsActivity;
import com.att.mobile.android.vvm.screen.GreetingRecorderActivity;
import com.att.mobile.android.vvm.screen.PermissionsActivity;
import com.att.mobile.android.vvm.screen.SetupCompleteActivity;
import com.att.mobile.android.vvm.screen.VVMActivity;

/**
 * Kind selects which screen's back behaviour runs; target must be of the matching type or the cast
 * fails.
 * A screen adds it to its OnBackPressedDispatcher, which back reaches through onBackPressed; its
 * enabled state and listeners are the library class's.
 */
public final class BackPressHandler extends OnBackPressedCallback {
    /**
     * Kinds 0, 1, 2, 3, 5 and 6 have branches; 4 or any other value makes a back press do nothing.
     */
    public int kind;
    public Object target;

    public BackPressHandler(VVMActivity activity, int kind) {
        // Delegates to the boolean constructor so the callback starts enabled before kind and
        // target are filled in.
        this(true);
        this.kind = kind;
        this.target = activity;
    }

    public BackPressHandler(boolean enabled) {
        super(enabled);
    }

    @Override
    public void handleOnBackPressed() {
        handleBack();
    }

    public final void handleBack() {
        Object t = this.target;
        switch (kind) {
            case 0:
                ChangePasswordActivity changePassword = (ChangePasswordActivity) t;
                // A change-password screen opened from settings, or one already finishing, closes
                // directly; otherwise the user is asked to confirm through dialog action 22 and
                // the screen stays open.
                if (!changePassword.isFinishing() && !((ChangePasswordActivity) t).isFromSettings) {
                    dialog.DialogAction action = new dialog.DialogAction(22);
                    VvmUtils.showDialog((ChangePasswordActivity) t, R.string.dialog_save_changes_title, R.string.dialog_save_changes_message, R.string.yes_dialog_button, 0, true, action);
                    break;
                } else {
                    changePassword.finish();
                }
                break;
            case 1:
                // This kind never finishes the screen itself: while the screen is not finishing it
                // only shows a dialog with action 25, and while it is finishing the press does
                // nothing.
                if (!((EnterExistingPasswordActivity) t).isFinishing()) {
                    dialog.DialogAction action = new dialog.DialogAction(25);
                    VvmUtils.showDialog((EnterExistingPasswordActivity) t, R.string.dialog_save_changes_title, R.string.dialog_discard_changes_message, R.string.yes_dialog_button, 0, true, action);
                }
                break;
            case 2:
                // The log line is built only when logging is enabled, so no StringBuilder is
                // allocated otherwise.
                if (VVMApplication.isLogEnabled) {
                    VvmLogger.log(new StringBuilder("VVM_"), VVMApplication.logTag, '/', "GreetingActionsActivity", "onBackPressed()");
                }

                GreetingActionsActivity greetingActions = (GreetingActionsActivity) t;
                // Result 73 is set only when greetings changed; otherwise the screen finishes
                // without setting a result here.
                if (greetingActions.greetingsChanged) {
                    greetingActions.setResult(73);
                }

                greetingActions.finish();
                break;
            // The recorder screen decides its own back behaviour in onBackRequested; nothing is
            // finished from this branch.
            case 3:
                int recorderState = GreetingRecorderActivity.initState;
                ((GreetingRecorderActivity) t).onBackRequested();
                break;
            case 5:
                ((PermissionsActivity) t).setResult(300);
                ((PermissionsActivity) t).finish();
                break;
            case 6:
                if (VVMApplication.isLogEnabled) {
                    VvmLogger.log(new StringBuilder("VVM_"), VVMApplication.logTag, '/', "SetupCompleteActivity", "onBackPressed()");
                }

                ((SetupCompleteActivity) t).setResult(62);
                // onExit runs after the result is set and before finish(), so it sees the screen
                // still alive with result 62 already recorded.
                VVMActivity.onExit((SetupCompleteActivity) t);
                ((SetupCompleteActivity) t).finish();
                break;
        }

    }
}
