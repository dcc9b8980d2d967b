/*
 * Handles a click on the password screens' done button by branching on the activity's error and
 * welcome flags. With either flag set and a network connection, it enables saving only when the
 * typed password passes the activity's minimum-length check, shows a saving status and passes the
 * password to showMessage. Without a connection it shows a cannot-connect toast instead. With
 * neither flag set, it reveals the status text and, when accessibility is on, has an empty toast
 * announce that text through LabelAccessibilityDelegate.
 */
package app.vvm.ui.password;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.util.VvmUtils;
import app.vvm.ui.BasePasswordActivity;

import com.att.mobile.android.vvm.R;

/**
 * The password screens' done button, taken with its type number out of the merged
 * app.vvm.ui.ClickListener: target must be the BasePasswordActivity.
 */
public final class ClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Cast to BasePasswordActivity when type is 0, so any other object there throws
     * ClassCastException on the first click.
     */
    public final Object target;

    public ClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.type) {
            case 0:
                BasePasswordActivity act = (BasePasswordActivity) target;
                if (act.hasError || act.isFromWelcome) {
                    if (VvmUtils.isNetworkConnected()) {
                        Boolean validLen = act.isPasswordLengthValid(act.passwordInput, act.minPasswordLength);
                        act.setSaveEnabled(validLen);
                        act.showStatus(act.getString(R.string.now_saving));
                        String pass = act.passwordInput.getText().toString();
                        act.showMessage(pass);
                    } else {
                        VvmUtils.showToast(R.string.cant_connect_host, 0);
                    }
                } else {
                    act.statusText.setVisibility(View.VISIBLE);
                    String statusTxt = act.statusText.getText().toString().trim();
                    // A blank status skips the announcement, so no empty event is spoken; the
                    // status view is still made visible either way.
                    if (VvmUtils.isAccessibilityEnabled() && !statusTxt.isEmpty()) {
                        // Empty toast whose accessibility event carries the status text
                        Toast msgToast = new Toast(act);
                        TextView msgText = new TextView(act);
                        msgText.setText("");
                        msgText.setAccessibilityDelegate(new LabelAccessibilityDelegate(0, statusTxt));
                        msgToast.setView(msgText);
                        msgToast.show();
                    }
                }
                return;
        }
    }
}
