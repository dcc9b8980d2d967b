/*
 * Dialog that explains why permissions are needed before InitialPermissionFragment requests them.
 * It inflates the disclaimer layout into a VoicemailDetailBinding, fills the title, subtitle,
 * detail and footer with strings formatted with the app name, and wires the first button to a
 * dismiss-only PermissionClickListener and the second to one that dismisses and then requests the
 * missing permissions. onStart stretches the dialog window to full width.
 */
package app.vvm.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.DialogFragment;
import app.ui.binding.VoicemailDetailBinding;

import com.att.mobile.android.vvm.R;

public final class PermissionRationaleDialogFragment extends DialogFragment {
    /**
     * The fragment that the second button's listener asks to request permissions.
     */
    public final InitialPermissionFragment permissionFragment;
    /**
     * Assigned in onCreateView; every later read checks it and throws an uninitialized-property
     * error if it is still null.
     */
    public VoicemailDetailBinding binding;

    public PermissionRationaleDialogFragment(InitialPermissionFragment permissionFragment) {
        this.permissionFragment = permissionFragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The cast requires the layout's generated binding to be a VoicemailDetailBinding; any
        // other binding class throws ClassCastException here.
        ViewDataBinding res = DataBindingUtil.inflate(inflater, R.layout.permission_disclaimer_dialog, container, false);
        Intrinsics.checkNotNullExpressionValue(res, "inflate(...)");
        this.binding = (VoicemailDetailBinding) res;
        // The app name is fetched once and used as the format argument for all four texts.
        String str = getString(R.string.permission_app_name);
        Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
        VoicemailDetailBinding voicemailDetailBinding = this.binding;
        // Each nested check re-reads binding; since it was just assigned a value checked as
        // non-null, the normal path falls through every check to the return.
        if (voicemailDetailBinding != null) {
            voicemailDetailBinding.titleView.setText(getString(R.string.permission_disclaimer_title, str));
            VoicemailDetailBinding voicemailDetailBinding2 = this.binding;
            if (voicemailDetailBinding2 != null) {
                voicemailDetailBinding2.subtitleView.setText(getString(R.string.permission_disclaimer_subtitle, str));
                VoicemailDetailBinding voicemailDetailBinding3 = this.binding;
                if (voicemailDetailBinding3 != null) {
                    voicemailDetailBinding3.detailView.setText(getString(R.string.permission_disclaimer_detail, str));
                    VoicemailDetailBinding voicemailDetailBinding4 = this.binding;
                    if (voicemailDetailBinding4 != null) {
                        voicemailDetailBinding4.footerView.setText(getString(R.string.permission_disclaimer_footer, str));
                        VoicemailDetailBinding voicemailDetailBinding5 = this.binding;
                        if (voicemailDetailBinding5 != null) {
                            // Kind 0 only dismisses; kind 1 dismisses and then requests the
                            // missing permissions.
                            voicemailDetailBinding5.firstButton.setOnClickListener(new PermissionClickListener(this, 0));
                            VoicemailDetailBinding voicemailDetailBinding6 = this.binding;
                            if (voicemailDetailBinding6 != null) {
                                voicemailDetailBinding6.secondButton.setOnClickListener(new PermissionClickListener(this, 1));
                                VoicemailDetailBinding voicemailDetailBinding7 = this.binding;
                                if (voicemailDetailBinding7 != null) {
                                    View root = voicemailDetailBinding7.getRoot();
                                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                    return root;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Sized in onStart because the dialog window exists by then; -1 and -2 are MATCH_PARENT and
     * WRAP_CONTENT, so the dialog spans the screen width and fits its height to content.
     */
    @Override
    public final void onStart() {
        super.onStart();
        Dialog currentDialog = getDialog();
        if (currentDialog != null) {
            Window window = currentDialog.getWindow();
            if (window != null) {
                window.setLayout(-1, -2);
            }
        }
    }
}
