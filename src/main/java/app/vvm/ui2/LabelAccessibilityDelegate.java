/*
 * Replaces the content description of a view's accessibility events with one of two strings from
 * the owning activity; mode 0 picks one resource and any other mode the other.
 */
package app.vvm.ui2;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.att.mobile.android.vvm.screen.VVMActivity;

public final class LabelAccessibilityDelegate extends View.AccessibilityDelegate {

    public final int mode;
    public final VVMActivity owner;

    public LabelAccessibilityDelegate(VVMActivity owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {

        switch (this.mode) {
            case 0:
                // Default population runs first, so the description set afterwards replaces
                // whatever it put there.
                super.onPopulateAccessibilityEvent(host, event);
                event.setContentDescription(this.owner.getString(2131886314));
                break;
            default:
                super.onPopulateAccessibilityEvent(host, event);
                event.setContentDescription(this.owner.getString(2131886313));
                break;
        }
    }
}
