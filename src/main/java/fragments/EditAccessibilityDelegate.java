/*
 * Gives each accessibility event that the host view populates the edit-mode announcement as its
 * content description, once the default population has run.
 */
package fragments;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.att.mobile.android.vvm.R;

/**
 * Announces that edit mode started, through the silent toast ItemLongClickListener shows.
 */
public final class EditAccessibilityDelegate extends View.AccessibilityDelegate {
    public final Context context;
    public final int mode;

    public EditAccessibilityDelegate(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        // Calling super first keeps the default event fields, and the description set after it
        // replaces any the host supplied.
        super.onPopulateAccessibilityEvent(host, event);
        event.setContentDescription(this.context.getString(R.string.acc_edit_mode));
    }
}
