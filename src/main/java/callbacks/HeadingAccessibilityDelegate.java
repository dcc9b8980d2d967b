package callbacks;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * The accessibility delegate of an About screen's toolbar (type 1: the About list, 2: the
 * carrier About screen): screen readers hear the toolbar as the screen's heading.
 */
public final class HeadingAccessibilityDelegate extends AccessibilityDelegateCompat {
    /**
     * type is stored, but it does not change the node info. Both screens get the same heading
     * flag.
     */
    public final int type;

    public HeadingAccessibilityDelegate(int type) {
        this.type = type;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setHeading(true);
    }
}
