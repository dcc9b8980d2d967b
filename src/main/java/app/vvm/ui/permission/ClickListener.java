package app.vvm.ui.permission;

import android.view.View;

import app.vvm.ui.InitialPermissionFragment;
import app.vvm.ui.PermissionRationaleDialogFragment;

/**
 * The permission screen's disclaimer button, taken with its type number out of the merged
 * app.vvm.ui.ClickListener: target must be the InitialPermissionFragment.
 */
public final class ClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.type) {
            // Only type 3 is handled; target must be the InitialPermissionFragment or the cast
            // throws.
            case 3:
                InitialPermissionFragment permissionsFragment = (InitialPermissionFragment) target;
                PermissionRationaleDialogFragment dialog = new PermissionRationaleDialogFragment(permissionsFragment);
                // Shown on the activity's fragment manager under this tag, so it can be found by
                // "PermissionDisclaimerDialog".
                dialog.show(permissionsFragment.requireActivity().getSupportFragmentManager(), "PermissionDisclaimerDialog");
                break;
        }
    }
}
