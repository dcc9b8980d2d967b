/*
 * Shared base for password entry screens. onCreate reads the launch flags and the minimum and
 * maximum password lengths, then registers the activity with EventDispatcher; onDestroy
 * unregisters it. A subclass calls initLayout with its layout after that. initLayout runs the
 * abstract hooks in a fixed order around the views it looks up, so each hook can rely on the
 * fields set before it. The length and match checks only read the given text fields and return a
 * boolean.
 */
package app.vvm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.vvm.model.EventDispatcher;
import app.util.VvmUtils;
import app.util.text.VvmLogger;

import androidx.databinding.DataBindingUtil;
import app.vvm.ui.password.ClickListener;
import androidx.core.content.ContextCompat;

import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.VVMApplication;
import com.att.mobile.android.vvm.screen.VVMActivity;

import java.util.Objects;

public abstract class BasePasswordActivity extends VVMActivity {
    /**
     * Read in onCreate from the minPswPref preference, with a resource default as fallback; a
     * value that is not a whole number makes Integer.parseInt throw there.
     */
    public int minPasswordLength;
    /**
     * Taken only from a resource and applied as an input length filter in initLayout, so the field
     * cannot take more characters than this.
     */
    public int maxPasswordLength;
    public EditText passwordInput;
    public TextView statusText;
    public View rootView;
    public Button submitButton;
    public boolean isFromSettings = false;
    public boolean isFromWelcome = false;
    public boolean hasError = false;

    public abstract void setupActions();
    public abstract void setupViews();
    public abstract void setupListeners();
    public abstract void setSaveEnabled(Boolean bool);
    public abstract void showMessage(String message);

    /**
     * Depends on onCreate having set maxPasswordLength: with the field still 0, the length filter
     * would reject every character. Hooks run in this order: setupActions before the toolbar
     * title, setupListeners once passwordInput is found and filtered, and setupViews once
     * submitButton is wired. So passwordInput is set by the time setupListeners runs, and
     * submitButton by the time setupViews runs.
     */
    public final void initLayout(int res) {
        VVMActivity.fixInsets(DataBindingUtil.setContentView(this, res).getRoot());
        int statusColor = ContextCompat.getColor(this, R.color.blackish);
        VvmUtils.setStatusBarColor(this.getWindow(), statusColor);
        this.setupActions();
        // The title, and the flag passed with it, differ only by whether the screen was opened
        // from settings.
        int title = this.isFromSettings ? R.string.change_password : R.string.enter_password;
        this.setToolbarTitle(title, this.isFromSettings);
        this.passwordInput = (EditText) this.findViewById(R.id.edtPassword);
        this.rootView = this.findViewById(R.id.parent);
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(this.maxPasswordLength);
        EditText pw = this.passwordInput;
        pw.setFilters(filters);
        EditText pwd = this.passwordInput;
        pwd.requestFocus();
        this.setupListeners();
        this.submitButton = (Button) this.findViewById(R.id.btnDone);
        Button signIn = this.submitButton;
        signIn.setOnClickListener(new ClickListener(0, this));
        this.setupViews();
        this.toggleKeyboard(true);
    }

    /**
     * Checks only the lower bound and uses the arguments rather than the fields; the upper bound
     * is already enforced by the input filter. With a minimum of 4, the text 123 gives 3 >= 4, so
     * the result is false. An empty field passes only when the minimum is 0 or less.
     */
    public boolean isPasswordLengthValid(EditText passwordInput, int minPasswordLength) {
        StringBuilder sb = (new StringBuilder(" isPasswordValid: length=")).append(passwordInput.getText().length()).append(" min=");
        String message = sb.append(minPasswordLength).toString();
        if (VVMApplication.debugEnabled) {
            VvmLogger.logTagged(new StringBuilder("VVM_"), VVMApplication.appTag, '/', "n", message);
        }
        String resp = passwordInput.getText().toString();
        return resp.length() >= minPasswordLength;
    }

    /**
     * Compares the full texts with Objects.equals, so two empty fields count as a match; length is
     * checked by a separate call.
     */
    public static boolean passwordsMatch(EditText newPassword, EditText confirmPassword) {
        StringBuilder sb = (new StringBuilder(" isPasswordValid: newLength=")).append(newPassword.getText().length()).append(" confirmLength=");
        String message = sb.append(confirmPassword.getText().length()).toString();
        if (VVMApplication.debugEnabled) {
            VvmLogger.logTagged(new StringBuilder("VVM_"), VVMApplication.appTag, '/', "n", message);
        }
        String first = confirmPassword.getText().toString();
        String second = newPassword.getText().toString();
        return Objects.equals(second, first);
    }

    /**
     * Colours both the status text and the whole page with the failure colour, and sends the
     * message to accessibility services.
     */
    public final void showError(View pageLayout, String statusMessage) {
        this.hasError = false;
        TextView status = this.statusText;
        status.setTextColor(ContextCompat.getColor(this, R.color.status_fail_red));
        status = this.statusText;
        status.setText(statusMessage);
        status = this.statusText;
        status.setVisibility(View.GONE);
        pageLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.status_fail_red));
        VvmUtils.announceContentDescription(this.statusText, statusMessage);
    }

    /**
     * Shows a neutral status (such as "saving") in the status text.
     */
    public final void showStatus(String message) {
        this.statusText.setTextColor(this.statusText.getCurrentTextColor());
        VvmUtils.showMessage(this.statusText, message);
    }

    /**
     * Does nothing when the input service is unavailable or passwordInput is not yet set, as is
     * the case before initLayout runs.
     */
    public final void toggleKeyboard(boolean show) {
        InputMethodManager keyboardManager = (InputMethodManager) this.getSystemService("input_method");
        if (keyboardManager != null) {
            View input = this.passwordInput;
            if (input != null) {
                if (show) {
                    keyboardManager.showSoftInput(input, 1);
                } else {
                    keyboardManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent fromSettings = this.getIntent();
        // A missing intent or a missing extra leaves both flags false.
        this.isFromSettings = fromSettings != null ? fromSettings.getBooleanExtra("from_settings", false) : false;
        fromSettings = this.getIntent();
        this.isFromWelcome = fromSettings != null ? fromSettings.getBooleanExtra("FROM_WELCOME", false) : false;
        StringBuilder sb = (new StringBuilder(" onCreate: isFromSettings: =")).append(this.isFromSettings).append(" isFromWelcome = ");
        String message = sb.append(this.isFromWelcome).toString();
        if (VVMApplication.debugEnabled) {
            VvmLogger.logTagged(new StringBuilder("VVM_"), VVMApplication.appTag, '/', "n", message);
        }

        // EventDispatcher supplies both the context and the preference store for the minimum. The
        // same instance receives this activity's registration at the end of onCreate, after both
        // limits are set.
        EventDispatcher registrar = EventDispatcher.getInstance();
        String pref = registrar.context.getString(R.string.default_min_psw_length).trim();
        // Only the resource default is trimmed; a stored preference string is parsed exactly as
        // stored.
        this.minPasswordLength = Integer.parseInt(registrar.preferences.getStringPref("minPswPref", pref));
        this.maxPasswordLength = Integer.parseInt(this.getString(R.string.default_max_psw_length).trim());
        (EventDispatcher.getInstance()).register(this);
    }

    @Override
    public final void onDestroy() {
        // Any progress indicator is hidden and the registration made in onCreate is dropped before
        // the superclass tears the activity down.
        this.hideProgress();
        (EventDispatcher.getInstance()).unregister(this);
        super.onDestroy();
    }
}
