/*
 * Replaces the content description of the host view's accessibility events with a fixed string and
 * leaves node info as the platform builds it. ClickListener attaches it to an empty TextView
 * inside a toast, so the event raised for that view carries the status text rather than the view's
 * empty text.
 */
package app.vvm.ui.password;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * The status announcement of the password screens, taken with its mode number out of the merged
 * app.vvm.ui.LabelAccessibilityDelegate: value is the String to announce.
 */
public final class LabelAccessibilityDelegate extends View.AccessibilityDelegate {
    public final int mode;
    public final Object value;

    public LabelAccessibilityDelegate(int mode, Object value) {
        super();
        this.mode = mode;
        this.value = value;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        switch (mode) {
            case 0:
                super.onInitializeAccessibilityNodeInfo(host, info);
                break;
        }
    }

    @Override
    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        switch (mode) {
            case 0: {
                super.onPopulateAccessibilityEvent(host, event);
                // In mode 0 the value must be a String; any other type throws ClassCastException
                // when an event is populated.
                String contentDescription = (String) value;
                event.setContentDescription(contentDescription);
                break;
            }
        }
    }
}
