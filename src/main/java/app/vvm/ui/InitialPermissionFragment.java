package app.vvm.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.fragment.BaseFragment;
import app.util.text.VvmLogger;
import app.vvm.model.EventDispatcher;
import app.vvm.ui.permission.ClickListener;

import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.VVMApplication;
import com.att.mobile.android.vvm.screen.PermissionsActivity;

public class InitialPermissionFragment extends BaseFragment {
    @Override // app.fragment.BaseFragment
    public final View onCreateContentView(LayoutInflater inflater, ViewGroup container) {
        ViewDataBinding holder = DataBindingUtil.inflate(inflater, R.layout.initial_permission_fragment, container, false);
        return holder.getRoot();
    }

    @Override // app.fragment.BaseFragment
    public final void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Records that permissions were requested at least once, whatever was granted or denied.
        EventDispatcher.getInstance().preferences.put(Boolean.TRUE, "pref_permissions_ever_requested");
    }

    @Override // app.fragment.BaseFragment
    public final void onResumed() {
        this.superCalled = true;
        // State is refreshed before the button listener is set. Each resume replaces the previous
        // listener, so they do not pile up.
        if (VVMApplication.loggingEnabled) {
            VvmLogger.logJoined(new StringBuilder("VVM_"), VVMApplication.logTag, '/',
                    "InitialPermissionActivityFragment", "onResume");
        }
        ((PermissionsActivity) requireHostActivity()).refreshPermissionState();
        ((Button) requireHostActivity().findViewById(2131296684)).setOnClickListener(new ClickListener(3, this));
    }
}
