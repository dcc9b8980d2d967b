/*
 * Checks the change-password field when it loses focus; gaining focus does nothing. A password
 * shorter than the activity's minimum shows a length error, filled in with that minimum, on the
 * root view. Otherwise the root background is reset and saving is turned off. Saving is turned
 * back on, and the confirm error background reset, only when the confirm field matches the
 * password.
 */
package app.vvm.ui.password;

import android.view.View;

import androidx.core.content.ContextCompat;
import app.vvm.ui.BasePasswordActivity;

import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.screen.ChangePasswordActivity;

/**
 * The change-password field's focus check, taken with its kind number out of the merged
 * app.vvm.ui.FocusChangeHandler: target must be the ChangePasswordActivity.
 */
public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final Object target;
    public final int kind;

    public FocusChangeHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        Object t = this.target;
        switch (kind) {
            case 0:
                int initState = ChangePasswordActivity.initState;
                ChangePasswordActivity activity = (ChangePasswordActivity) t;
                if (!hasFocus) {
                    if (!activity.isPasswordLengthValid(activity.passwordInput, activity.minPasswordLength)) {
                        // Integer.valueOf boxes the minimum for the error string's format
                        // placeholder, so a minimum of 6 fills that placeholder with 6.
                        String format = String.format(activity.getString(R.string.exist_password_length_error), Integer.valueOf(activity.minPasswordLength));
                        activity.showError(activity.rootView, format);
                    } else {
                        activity.rootView.setBackgroundColor(ContextCompat.getColor(activity, R.color.greeting_rec_recording_bg));
                        // Disabling first means a confirm field that no longer matches leaves save
                        // off, instead of keeping an earlier enabled state.
                        activity.setSaveEnabled(Boolean.FALSE);
                        if (BasePasswordActivity.passwordsMatch(activity.confirmInput, activity.passwordInput)) {
                            activity.setSaveEnabled(Boolean.TRUE);
                            activity.confirmError.setBackgroundColor(ContextCompat.getColor(activity, R.color.greeting_rec_recording_bg));
                        }
                    }
                }
                break;
        }
    }
}
