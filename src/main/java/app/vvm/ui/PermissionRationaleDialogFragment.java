package app.vvm.ui;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.binding.BinderHolder;
import androidx.databinding.ViewDataBinding;
import app.checks.DebugLog;
import app.fragment.BaseDialogFragment;
import app.ui.binding.VoicemailDetailBinding;

/**
 * Explains why permissions are needed; the second button leads on to the actual request.
 */
public final class PermissionRationaleDialogFragment extends BaseDialogFragment {
    public final InitialPermissionFragment permissionFragment;
    public VoicemailDetailBinding binding;

    public PermissionRationaleDialogFragment(InitialPermissionFragment permissionFragment) {
        this.permissionFragment = permissionFragment;
    }

    @Override
    public final View onCreateContentView(LayoutInflater inflater, ViewGroup container) {
        DebugLog.checkParameter(inflater, "inflater");
        ViewDataBinding res = BinderHolder.inflate(2131493014, inflater, container);
        DebugLog.checkValue(res, "inflate(...)");
        // binding was assigned just above, so the null checks below fail only if inflate gave
        // null.
        this.binding = (VoicemailDetailBinding) res;
        String str = string(2131886260);
        DebugLog.checkValue(str, "getString(...)");
        VoicemailDetailBinding voicemailDetailBinding = this.binding;
        // Each step re-reads the binding field. The same string from 2131886260 is inserted into
        // all four texts.
        if (voicemailDetailBinding != null) {
            voicemailDetailBinding.titleView.setText(formatString(2131886625, str));
            VoicemailDetailBinding voicemailDetailBinding2 = this.binding;
            if (voicemailDetailBinding2 != null) {
                voicemailDetailBinding2.subtitleView.setText(formatString(2131886627, str));
                VoicemailDetailBinding voicemailDetailBinding3 = this.binding;
                if (voicemailDetailBinding3 != null) {
                    voicemailDetailBinding3.detailView.setText(formatString(2131886631, str));
                    VoicemailDetailBinding voicemailDetailBinding4 = this.binding;
                    if (voicemailDetailBinding4 != null) {
                        voicemailDetailBinding4.footerView.setText(formatString(2131886633, str));
                        VoicemailDetailBinding voicemailDetailBinding5 = this.binding;
                        if (voicemailDetailBinding5 != null) {
                            voicemailDetailBinding5.firstButton.setOnClickListener(new PermissionClickListener(this, 0));
                            VoicemailDetailBinding voicemailDetailBinding6 = this.binding;
                            if (voicemailDetailBinding6 != null) {
                                voicemailDetailBinding6.secondButton.setOnClickListener(new PermissionClickListener(this, 1));
                                VoicemailDetailBinding voicemailDetailBinding7 = this.binding;
                                if (voicemailDetailBinding7 != null) {
                                    View root = voicemailDetailBinding7.getRoot();
                                    DebugLog.checkValue(root, "getRoot(...)");
                                    return root;
                                }
                                // throw null is reached only if failUninitialized returns, and it
                                // then throws a NullPointerException.
                                DebugLog.failUninitialized("binding");
                                throw null;
                            }
                            DebugLog.failUninitialized("binding");
                            throw null;
                        }
                        DebugLog.failUninitialized("binding");
                        throw null;
                    }
                    DebugLog.failUninitialized("binding");
                    throw null;
                }
                DebugLog.failUninitialized("binding");
                throw null;
            }
            DebugLog.failUninitialized("binding");
            throw null;
        }
        DebugLog.failUninitialized("binding");
        throw null;
    }

    /**
     * Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT. Layout is set only when both the
     * dialog and its window exist.
     */
    @Override
    public final void onStarted() {
        super.onStarted();
        Dialog currentDialog = dialog;
        if (currentDialog != null) {
            Window window = currentDialog.getWindow();
            if (window != null) {
                window.setLayout(-1, -2);
            }
        }
    }
}
