/*
 * Click handler for the two buttons of a PermissionRationaleDialogFragment, chosen by kind. Both
 * kinds dismiss the dialog. Kind 0 does nothing further. Any other kind logs when enabled, then
 * asks the dialog's InitialPermissionFragment to request whichever permissions VvmUtils reports
 * missing, with request code 215; a null or empty list makes no request.
 */
package app.vvm.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.util.VvmUtils;
import app.util.text.VvmLogger;

import com.att.mobile.android.vvm.VVMApplication;

public final class PermissionClickListener implements View.OnClickListener {
    public final PermissionRationaleDialogFragment fragment;
    public final int kind;

    public PermissionClickListener(PermissionRationaleDialogFragment dialogFragment, int kind) {
        this.kind = kind;
        this.fragment = dialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PermissionRationaleDialogFragment dialog = this.fragment;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                dialog.permissionFragment.getClass();
                return;
            default:
                PermissionRationaleDialogFragment parentDialog = this.fragment;
                Intrinsics.checkNotNullParameter(parentDialog, "this$0");
                parentDialog.dismiss();
                InitialPermissionFragment initialPermissionFragment = parentDialog.permissionFragment;
                initialPermissionFragment.getClass();
                if (VVMApplication.loggingEnabled) {
                    VvmLogger.logTaggedEvent(new StringBuilder("VVM_"), VVMApplication.logTag,
                            "/InitialPermissionActivityFragment", "request permissions");
                }
                String[] missingPermissions = VvmUtils.getMissingPermissions();
                if (missingPermissions != null && missingPermissions.length > 0) {
                    // Requesting through the fragment routes the result to
                    // InitialPermissionFragment.onRequestPermissionsResult, which records that
                    // permissions were requested.
                    initialPermissionFragment.requestPermissions(missingPermissions, 215);
                    return;
                }
                return;
        }
    }
}
