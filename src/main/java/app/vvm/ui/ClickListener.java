/*
 * Handles view clicks by an integer type fixed at construction, casting the stored target to the
 * class that type expects. Type 10 expects a date picker, 11 a clear-text control, 12 an end-icon
 * handler, and every other value a password visibility toggle. The target's class is checked only
 * by that cast when a click arrives.
 */
package app.vvm.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import app.sms.ConnectionState;
import app.util.VvmUtils;
import app.util.text.VvmLogger;

import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.VVMApplication;
import com.att.mobile.android.vvm.screen.CustomPreferenceItem;
import com.att.mobile.android.vvm.screen.CustomPreferenceSwitchItem;
import com.att.mobile.android.vvm.screen.OpenSourceNoticeActivity;
import com.att.mobile.android.vvm.screen.SetupCompleteActivity;
import com.google.android.material.datepicker.MaterialDatePicker;

import fonts.FontUtils;
import fragment.FragmentRegistry;
import fragment.FragmentTransactionRecord;
import inflater.CompatMenuInflater;
import menu.PopupHelper;
import onboarding.InfoFragment;
import onboarding.LoadingFragment;
import onboarding.TermsFragment;
import onboarding.WelcomeNavigator;
import popup.AnchoredPopupMenu;
import textfield.ClearTextDelegate;
import textfield.EndIconHandler;
import textfield.PasswordToggleDelegate;

public final class ClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.type) {
            case 10:
                MaterialDatePicker date = (MaterialDatePicker) target;
                date.getDateSelector();
                // this click never completes normally
                throw null;
            case 11:
                // Clears the existing Editable in place, then refreshes the icon; when the control
                // has no EditText nothing happens, not even the icon refresh.
                ClearTextDelegate clrCtrl11 = (ClearTextDelegate) target;
                EditText input11 = clrCtrl11.editText;
                if (input11 != null) {
                    Editable content = input11.getText();
                    if (content != null) {
                        content.clear();
                    }
                    clrCtrl11.refreshIconState();
                }
                break;
            case 12:
                EndIconHandler pwdVis12 = (EndIconHandler) target;
                // All behaviour for this type lives in the handler's handleClick.
                pwdVis12.handleClick();
                break;
            default:
                // Switches the field between masked and plain text: an existing
                // PasswordTransformationMethod is removed, and any other state, including none,
                // gets one.
                PasswordToggleDelegate pwdVis40 = (PasswordToggleDelegate) target;
                TextView tv40 = pwdVis40.textView;
                if (tv40 != null) {
                    // The cursor position is read before the switch and restored after it, so
                    // toggling leaves the cursor where it was; -1, meaning no selection, skips the
                    // restore.
                    int selectionEnd = tv40.getSelectionEnd();
                    TextView tv2 = pwdVis40.textView;
                    if (tv2 != null && tv2.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        tv40 = pwdVis40.textView;
                        tv40.setTransformationMethod(null);
                    } else {
                        tv40 = pwdVis40.textView;
                        tv40.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        // Restoring the selection needs the text view to be an EditText; any other
                        // TextView with a selection would fail this cast.
                        EditText tv3 = (EditText) pwdVis40.textView;
                        tv3.setSelection(selectionEnd);
                    }
                    pwdVis40.refreshIconState();
                }
                break;
        }
    }
}
