/*
 * Click handler for GoToSettingsFragment buttons, chosen by kind. Kind 0 logs when enabled and
 * asks the fragment to request the permissions VvmUtils reports missing, with request code 216; a
 * null or empty list makes no request. Any other kind ends the host PermissionsActivity with
 * result code 300.
 */
package app.vvm.ui;

import android.view.View;

import androidx.fragment.app.Fragment;
import app.util.VvmUtils;
import app.util.text.VvmLogger;

import com.att.mobile.android.vvm.VVMApplication;
import com.att.mobile.android.vvm.screen.PermissionsActivity;

public final class PermissionSettingsClickListener implements View.OnClickListener {
    public final int kind;
    public final GoToSettingsFragment fragment;

    public PermissionSettingsClickListener(GoToSettingsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Fragment settingsFragment = this.fragment;
                settingsFragment.getClass();
                if (VVMApplication.loggingEnabled) {
                    VvmLogger.logTaggedEvent(new StringBuilder("VVM_"), VVMApplication.logTag,
                            "/PermissionsGoToSettingsFragment", "request permissions");
                }
                String[] missing = VvmUtils.getMissingPermissions();
                if (missing != null && missing.length > 0) {
                    settingsFragment.requestPermissions(missing, 216);
                    break;
                }
                break;
            default:
                // The cast throws ClassCastException if the fragment sits in another activity;
                // setResult must come before finish so the code reaches the caller.
                PermissionsActivity activity = (PermissionsActivity) this.fragment.requireActivity();
                activity.setResult(300);
                activity.finish();
                break;
        }
    }
}
