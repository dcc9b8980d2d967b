/*
 * Reacts to focus changes on a view by updating a text-field helper, the helper type chosen by
 * kind and cast from target. Kind 1 recomputes the icon's visibility from the delegate's own
 * shouldShowIcon, ignoring hasFocus. Every other kind stores the focus flag, refreshes, and on
 * focus loss hides the delegate and clears showPending, so nothing left pending is shown after
 * focus has gone.
 */
package app.vvm.ui;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.screen.ChangePasswordActivity;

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
            case 1:
                textfield.IconFocusDelegate iconDelegate = (textfield.IconFocusDelegate) t;
                iconDelegate.updateIcon(iconDelegate.shouldShowIcon());
                break;
            default:
                textfield.FocusDelegate focusDelegate = (textfield.FocusDelegate) t;
                focusDelegate.focused = hasFocus;
                focusDelegate.refresh();
                if (!hasFocus) {
                    focusDelegate.setShowing(false);
                    focusDelegate.showPending = false;
                }
        }
    }
}
