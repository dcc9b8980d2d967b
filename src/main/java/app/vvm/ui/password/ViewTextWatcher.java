/*
 * Reacts after each edit of the existing-password field by resetting the activity's root
 * background color and enabling save. It does this whatever the new text is. The before-change and
 * on-change callbacks do nothing.
 */
package app.vvm.ui.password;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;

import androidx.core.content.ContextCompat;

import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.screen.EnterExistingPasswordActivity;

/**
 * The existing-password field's watcher, taken with its mode number out of the merged
 * app.vvm.ui.ViewTextWatcher: target must be the EnterExistingPasswordActivity.
 */
public final class ViewTextWatcher implements TextWatcher {
    /**
     * Typed as KeyEvent.Callback, which every Activity implements, and cast to
     * EnterExistingPasswordActivity when mode is 0.
     */
    public final KeyEvent.Callback target;
    public final int mode;

    public ViewTextWatcher(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        KeyEvent.Callback t = this.target;
        switch (mode) {
            case 0:
                EnterExistingPasswordActivity activity = (EnterExistingPasswordActivity) t;
                activity.rootView.setBackgroundColor(ContextCompat.getColor(activity, R.color.greeting_rec_recording_bg));
                // The text is never inspected, so save is enabled even when an edit empties the
                // field.
                activity.setSaveEnabled(Boolean.TRUE);
                break;
        }
    }
}
