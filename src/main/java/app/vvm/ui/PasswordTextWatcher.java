/*
 * Validates the password and confirmation fields of ChangePasswordActivity as the user types,
 * turning Save on only when both agree and are long enough. Only onTextChanged does work. Mode 0
 * runs a prefix comparison that tolerates a confirmation still being typed; any other mode starts
 * from the password's own length check. Both paths read passwordInput, confirmInput and
 * minPasswordLength straight from the activity and report problems through its showError.
 */
package app.vvm.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.core.content.ContextCompat;

import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.screen.ChangePasswordActivity;

public final class PasswordTextWatcher implements TextWatcher {
    public final int mode;
    public final ChangePasswordActivity activity;

    public PasswordTextWatcher(ChangePasswordActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    private final void onChangeA(int start, int before, int count, CharSequence text) {
    }

    private final void onChangeB(int start, int before, int count, CharSequence text) {
    }

    private final void checkEditable(Editable editable) {
    }

    private final void updateEditable(Editable editable) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int currentMode = this.mode;
        switch (currentMode) {
            case 0:

        }
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
        int currentMode = this.mode;
        switch (currentMode) {
            case 0:

        }
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        switch (this.mode) {
            case 0:
                ChangePasswordActivity changePassword = this.activity;
                int passwordLength = changePassword.passwordInput.getText().length();
                int confirmLength = changePassword.confirmInput.getText().length();
                // A too-short password wins over every other check. Example: minPasswordLength 6
                // and 4 characters typed show the length error formatted with 6 on rootView;
                // nothing else is evaluated and Save keeps its current state.
                if (passwordLength < changePassword.minPasswordLength) {
                    String lengthError = String.format(changePassword.getString(R.string.exist_password_length_error), Integer.valueOf(changePassword.minPasswordLength));
                    changePassword.showError(changePassword.rootView, lengthError);
                    return;
                }
                // A shorter confirmation counts as incomplete rather than wrong while it is a
                // prefix of the password. Example: password "secret1" with confirmation "sec"
                // resets the error background and keeps Save off; confirmation "sx" reports a
                // mismatch.
                if (passwordLength > confirmLength) {
                    if (!changePassword.passwordInput.getText().toString().startsWith(changePassword.confirmInput.getText().toString())) {
                        String mismatchError = changePassword.getString(R.string.confirmation_password_not_match_error);
                        changePassword.showError(changePassword.confirmError, mismatchError);
                        return;
                    }

                    changePassword.confirmError.setBackgroundColor(ContextCompat.getColor(changePassword, R.color.greeting_rec_recording_bg));
                    changePassword.setSaveEnabled(Boolean.FALSE);
                    return;
                }
                // A confirmation longer than the password can never match, so it is reported
                // without comparing contents.
                if (passwordLength < confirmLength) {
                    String mismatchError = changePassword.getString(R.string.confirmation_password_not_match_error);
                    changePassword.showError(changePassword.confirmError, mismatchError);
                    return;
                }
                // With equal lengths the contents decide. Save also needs both fields at least
                // minPasswordLength long; since the password already passed the length check
                // above, equal lengths make the confirmation test hold as well.
                if (BasePasswordActivity.passwordsMatch(changePassword.confirmInput, changePassword.passwordInput)) {
                    changePassword.confirmError.setBackgroundColor(ContextCompat.getColor(changePassword, R.color.greeting_rec_recording_bg));
                    changePassword.setSaveEnabled(changePassword.isPasswordLengthValid(changePassword.passwordInput, changePassword.minPasswordLength) && changePassword.confirmInput.getText().toString().length() >= changePassword.minPasswordLength);
                    return;
                } else {
                    // On mismatch only the error is shown; Save keeps whatever state it had.
                    String mismatchError = changePassword.getString(R.string.confirmation_password_not_match_error);
                    changePassword.showError(changePassword.confirmError, mismatchError);
                }
                break;
            default:
                ChangePasswordActivity passwordActivity = this.activity;
                // Default mode: a password of invalid length just disables Save with no message. A
                // valid one first resets the root background and turns Save off, then turns it
                // back on only if the fields match.
                if (passwordActivity.isPasswordLengthValid(passwordActivity.passwordInput, passwordActivity.minPasswordLength)) {
                    passwordActivity.rootView.setBackgroundColor(ContextCompat.getColor(passwordActivity, R.color.greeting_rec_recording_bg));
                    passwordActivity.setSaveEnabled(Boolean.FALSE);
                    if (BasePasswordActivity.passwordsMatch(passwordActivity.confirmInput, passwordActivity.passwordInput)) {
                        passwordActivity.setSaveEnabled(Boolean.TRUE);
                        passwordActivity.confirmError.setBackgroundColor(ContextCompat.getColor(passwordActivity, R.color.greeting_rec_recording_bg));
                    } else if (!TextUtils.isEmpty(passwordActivity.confirmInput.getText())) {
                        String mismatchError = passwordActivity.getString(R.string.confirmation_password_not_match_error);
                        passwordActivity.showError(passwordActivity.confirmError, mismatchError);
                    }
                } else {
                    passwordActivity.setSaveEnabled(Boolean.FALSE);
                }
        }
    }
}
