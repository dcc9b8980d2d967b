/*
 * Turns a back gesture into screen-specific behaviour. The integer type given at construction
 * selects a branch, and the stored target is cast to the class that branch expects. Types 0 to 6
 * each pair with one activity, type 7 pairs with a Kotlin no-argument function, and every other
 * value pairs with a Runnable. A target of the wrong class is not caught when the callback is
 * built; the cast fails with ClassCastException only when back is invoked.
 */
package app.vvm.ui;

import android.window.OnBackInvokedCallback;

import app.util.VvmUtils;
import app.util.text.VvmLogger;

import kotlin.jvm.functions.Function0;

import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.VVMApplication;
import com.att.mobile.android.vvm.screen.ChangePasswordActivity;
import com.att.mobile.android.vvm.screen.EnterExistingPasswordActivity;
import com.att.mobile.android.vvm.screen.GreetingActionsActivity;
import com.att.mobile.android.vvm.screen.GreetingRecorderActivity;
import com.att.mobile.android.vvm.screen.InboxActivity;
import com.att.mobile.android.vvm.screen.PermissionsActivity;
import com.att.mobile.android.vvm.screen.SetupCompleteActivity;
import com.att.mobile.android.vvm.screen.VVMActivity;

import dialog.DialogAction;

public final class BackNavigationCallback implements OnBackInvokedCallback {
    /**
     * Selects the branch in onBackInvoked and must agree with the class of target.
     */
    public final int type;
    /**
     * Screen or callback to act on; its required class depends on type, for example a Runnable for
     * any type above 7.
     */
    public final Object target;

    public BackNavigationCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    public void onBackInvoked() {
        Object target = this.target;
        switch (this.type) {
            case 0: {
                ChangePasswordActivity aActivity = (ChangePasswordActivity) target;
                // While the password change is still in progress, back asks for confirmation
                // through an exit dialog instead of leaving; once the screen is finishing or
                // marked done, it finishes straight away.
                if (!aActivity.isFinishing() && !aActivity.isDone) {
                    VvmUtils.showDialog(
                            aActivity, R.string.exit, R.string.change_password_exit_msg, R.string.label_exit, 0, true,
                            new DialogAction(21)
                    );
                } else {
                    aActivity.finish();
                }
                break;
            }
            case 1: {
                EnterExistingPasswordActivity existActivity = (EnterExistingPasswordActivity) target;
                // There is no else branch: if the screen is already finishing, back does nothing
                // here, and otherwise only the exit dialog appears, so leaving depends on the
                // dialog's action.
                if (!existActivity.isFinishing()) {
                    VvmUtils.showDialog(
                            existActivity, R.string.exit, R.string.exit_warning_msg, R.string.label_exit, 0, true,
                            new DialogAction(24)
                    );
                }
                break;
            }
            case 2: {
                GreetingActionsActivity gActivity = (GreetingActionsActivity) target;
                if (VVMApplication.debugEnabled) {
                    VvmLogger.log(new StringBuilder("VVM_"), VVMApplication.appTag, "/GreetingActionsActivity",
                            "onBackInvoked()");
                }
                // The result is set only while resultPending is true and before finish, so it
                // reaches the caller; otherwise the caller sees the default result.
                if (gActivity.resultPending) {
                    gActivity.setResult(73);
                }
                gActivity.finish();
                break;
            }
            case 3: {
                GreetingRecorderActivity grActivity = (GreetingRecorderActivity) target;
                // All back handling for the recorder screen, including any confirmation, lives in
                // its own handleBack.
                grActivity.handleBack();
                break;
            }
            case 4: {
                InboxActivity iActivity = (InboxActivity) target;
                if (VVMApplication.debugEnabled) {
                    VvmLogger.log(new StringBuilder("VVM_"), VVMApplication.appTag, "/InboxActivity", "onBackInvoked()");
                }
                iActivity.setResult(32);
                iActivity.finish();
                break;
            }
            case 5: {
                PermissionsActivity pActivity = (PermissionsActivity) target;
                pActivity.setResult(300);
                pActivity.finish();
                break;
            }
            case 6: {
                SetupCompleteActivity scActivity = (SetupCompleteActivity) target;
                if (VVMApplication.debugEnabled) {
                    VvmLogger.log(new StringBuilder("VVM_"), VVMApplication.appTag, "/SetupCompleteActivity",
                            "onBackInvoked()");
                }
                // Result, exit preparation and finish run in this order, so the result is already
                // set when the activity closes.
                scActivity.setResult(62);
                VVMActivity.prepareExit(scActivity);
                scActivity.finish();
                break;
            }
            case 7: {
                // Kotlin lambdas passed in as Function0 run here, and their return value is
                // ignored.
                Function0 callback = (Function0) target;
                callback.invoke();
                break;
            }
            default: {
                ((Runnable) target).run();
                break;
            }
        }
    }
}
