package com.att.mobile.android.vvm.screen;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.greeting.GreetingTaskRunnable;
import app.sms.ConnectionState;
import app.vvm.operation.PasswordExchangeOperation;
import app.vvm.ui.BackPressHandler;
import app.vvm.ui.BasePasswordActivity;
import app.vvm.ui.PasswordTextWatcher;
import app.vvm.ui.UiCallbackRunnable;
import app.vvm.ui.password.FocusChangeHandler;

import com.att.mobile.android.vvm.R;

import java.util.ArrayList;

/**
 * Creates (from setup) or changes (from the settings) the mailbox password: the new password and
 * its confirmation are checked as they are typed; saving changes it on the server through
 * PasswordExchangeOperation (events 51 changed, 52 refused).
 */
public class ChangePasswordActivity extends BasePasswordActivity {
    // Read by FocusChangeHandler only to load this class.
    public static int initState;

    public boolean isDone;
    public EditText confirmInput;
    public View confirmError;
    // The view the status announcements go out on (GreetingTaskRunnable 2): the status text.
    public View announceView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.change_password);
        registerBack(new BackPressHandler(this, 0), 0);
    }

    @Override
    public void setupActions() {
        this.confirmInput = this.findViewById(R.id.edtConfirmPassword);
        // The confirmation field also serves as the anchor for its own mismatch error.
        this.confirmError = this.confirmInput;
    }

    @Override
    public void setupViews() {
        this.statusText = this.findViewById(R.id.statusText);
        this.announceView = this.statusText;
        // Save starts disabled and stays so until something calls setSaveEnabled(TRUE).
        setSaveEnabled(Boolean.FALSE);
    }

    @Override
    public void setupListeners() {
        this.passwordInput.addTextChangedListener(new PasswordTextWatcher(this, 1));
        this.confirmInput.addTextChangedListener(new PasswordTextWatcher(this, 0));
        this.passwordInput.setOnFocusChangeListener(new FocusChangeHandler(0, this));
    }

    @Override
    public void setSaveEnabled(Boolean enabled) {
        this.hasError = enabled;
        // The button may not be bound yet when this runs from setupViews. The flag is set either
        // way.
        if (this.submitButton != null) {
            this.submitButton.setEnabled(enabled);
        }
    }

    /**
     * The save hook: a password shorter than the minimum or unlike its confirmation is refused
     * here; otherwise the server is asked to change it.
     */
    @Override
    public void showMessage(String password) {
        // Length is checked before the match, so a short password shows the length error even when
        // the two entries differ.
        if (!isPasswordLengthValid(this.passwordInput, this.minPasswordLength)) {
            showError(this.rootView, String.format(getString(R.string.exist_password_length_error), this.minPasswordLength));
            return;
        }
        if (!passwordsMatch(this.passwordInput, this.confirmInput)) {
            showError(this.confirmError, getString(R.string.confirmation_password_not_match_error));
            return;
        }
        // This progress stays up until handleUpdate hides it on 51 or 52.
        showProgress();
        ConnectionState.getInstance().changePassword(password);
    }

    @Override
    public void onUpdateListener(int eventId, ArrayList data) {
        // Posted to the UI thread, where handleUpdate may touch the views.
        runOnUiThread(new UiCallbackRunnable(this, eventId, data, 0));
    }

    /**
     * The outcome of the change: 51 ends the screen with RESULT_OK, 52 shows the error.
     */
    public static void handleUpdate(ChangePasswordActivity act, int index, ArrayList extra) {
        // Any other event id is ignored and leaves the progress showing.
        if (index == PasswordExchangeOperation.PASSWORD_CHANGED) {
            act.hideProgress();
            // Records that the change went through before the screen closes.
            act.isDone = true;
            act.setResult(Activity.RESULT_OK);
            act.finish();
        } else if (index == PasswordExchangeOperation.PASSWORD_CHANGE_FAILED) {
            act.hideProgress();
            String message = act.getString(R.string.connection_error_message);
            act.statusText.setText(message);
            act.statusText.setVisibility(View.VISIBLE);
            // Announced once the progress dialog has gone, so it is heard over this screen.
            act.announceView.post(new GreetingTaskRunnable(act, 2, message));
        }
    }
}
