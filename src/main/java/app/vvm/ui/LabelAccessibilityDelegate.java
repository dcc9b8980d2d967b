/*
 * Supplies an accessibility delegate whose behaviour is picked by mode: mode 1 links the host to a
 * text field, and every other mode keeps the platform defaults.
 */
package app.vvm.ui;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import textfield.IconDelegate;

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
            case 1:
                // After the default node info is filled, the host is marked as labelled by the
                // layout's EditText so screen readers announce the two together; with no EditText
                // the label stays unset.
                super.onInitializeAccessibilityNodeInfo(host, info);
                IconDelegate iconDelegate = (IconDelegate) value;
                EditText input1 = iconDelegate.inputLayout.getEditText();
                if (input1 != null) {
                    info.setLabeledBy(input1);
                }
                break;
            default:
                super.onInitializeAccessibilityNodeInfo(host, info);
                break;
        }
    }

    @Override
    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        // Every mode, including 1, uses the default event population.
        switch (mode) {
            default:
                super.onPopulateAccessibilityEvent(host, event);
                break;
        }
    }
}
