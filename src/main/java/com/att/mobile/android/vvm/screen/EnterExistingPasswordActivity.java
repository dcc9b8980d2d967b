package com.att.mobile.android.vvm.screen;

import android.os.Bundle;

import app.sms.ConnectionState;
import app.vvm.model.EventDispatcher;
import app.vvm.operation.LoginOperation;
import app.vvm.operation.OperationResult;
import app.vvm.ui.ActivityRunnable;
import app.vvm.ui.BackPressHandler;
import app.vvm.ui.BasePasswordActivity;
import app.vvm.ui.password.ViewTextWatcher;

import com.att.mobile.android.vvm.R;

/**
 * The mailbox already has a password: the user enters it, it is stored and checked by logging in
 * to the server. ActivityRunnable shows the outcome: 1 offline, 2 accepted (result 53), else the
 * inline error.
 */
public class EnterExistingPasswordActivity extends BasePasswordActivity {
    // Read by ActivityRunnable only to load this class.
    public static int initState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.enter_existing_password);
        registerBack(new BackPressHandler(this, 1), 1);
    }

    @Override
    public void setupActions() {
    }

    @Override
    public void setupViews() {
        this.statusText = this.findViewById(R.id.statusText);
        // Save starts disabled until typing enables it through setSaveEnabled.
        setSaveEnabled(Boolean.FALSE);
    }

    @Override
    public void setupListeners() {
        this.passwordInput.addTextChangedListener(new ViewTextWatcher(this, 0));
    }

    @Override
    public void setSaveEnabled(Boolean enabled) {
        this.hasError = enabled;
        if (this.submitButton != null) {
            this.submitButton.setEnabled(enabled);
        }
    }

    /**
     * The save hook: a password shorter than the minimum is refused here; otherwise it is stored
     * and checked with a login on the operations queue's thread.
     */
    @Override
    public void showMessage(String password) {
        if (!isPasswordLengthValid(this.passwordInput, this.minPasswordLength)) {
            // The minimum length fills the message's placeholder.
            showError(this.rootView, String.format(getString(R.string.exist_password_length_error), this.minPasswordLength));
            return;
        }
        showProgress();
        // Stored before the login is queued, so the stored password is the one the login checks.
        EventDispatcher.getInstance().setPassword(password);
        ConnectionState queue = ConnectionState.getInstance();
        queue.reset();
        // The login runs on the queue's handler thread, not the UI thread; only the outcome is
        // posted back.
        queue.handler.post(() -> {
            int result = new LoginOperation(ConnectionState.appContext).execute();
            // 0 is success (mode 2), a network error gives 1, and any other failure gives 3, the
            // inline error.
            int mode = result == 0 ? 2 : result == OperationResult.networkError ? 1 : 3;
            runOnUiThread(new ActivityRunnable(this, mode));
        });
    }
}
