package app.vvm.ui;

import compat.BackPressDelegate;

/**
 * BackNavigationCallback type 8, moved unchanged: appcompat's API-33 back callback, which calls
 * AppCompatDelegateImpl.onBackPressed() (not public API). Kept out of the build.
 */
final class BackNavigationCallbackLibraryParts {
    public Object target;

    public void onBackInvoked() {
        Object target = this.target;
        // Only case 8 exists. target must be a BackPressDelegate or the cast throws
        // ClassCastException.
        switch (8) {
            case 8: {
                BackPressDelegate cMenu = (BackPressDelegate) target;
                cMenu.handleBackPressed();
                break;
            }
        }
    }
}
