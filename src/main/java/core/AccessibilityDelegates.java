package core;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;

/**
 * Attaches an accessibility delegate to a screen's view; a screen without the view is left as it
 * is.
 */
public final class AccessibilityDelegates {
    private AccessibilityDelegates() {
    }

    public static void attach(View view, AccessibilityDelegateCompat delegate) {
        // A null view is skipped, so callers need no check of their own.
        if (view != null) {
            ViewCompat.setAccessibilityDelegate(view, delegate);
        }
    }
}
