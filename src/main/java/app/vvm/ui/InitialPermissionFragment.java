/*
 * First permission screen shown inside PermissionsActivity. It inflates its layout through data
 * binding, and on each resume asks the host activity to refresh its permission state and attaches
 * a ClickListener of kind 3 to a button looked up in the activity's view hierarchy rather than in
 * the fragment's own view. Any permission result, granted or not, records that permissions were
 * requested at least once.
 */
package app.vvm.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import app.util.text.VvmLogger;
import app.vvm.model.EventDispatcher;
import app.vvm.ui.permission.ClickListener;

import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.VVMApplication;
import com.att.mobile.android.vvm.screen.PermissionsActivity;

public class InitialPermissionFragment extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding holder = DataBindingUtil.inflate(inflater, R.layout.initial_permission_fragment, container, false);
        return holder.getRoot();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code and grant results are ignored; only the fact that a request completed is
        // stored, as Boolean.TRUE for pref_permissions_ever_requested.
        EventDispatcher.getInstance().preferences.put(Boolean.TRUE, "pref_permissions_ever_requested");
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (VVMApplication.loggingEnabled) {
            VvmLogger.logJoined(new StringBuilder("VVM_"), VVMApplication.logTag, '/',
                    "InitialPermissionActivityFragment", "onResume");
        }
        ((PermissionsActivity) requireActivity()).refreshPermissionState();
        ((Button) requireActivity().findViewById(R.id.playerpage_image_view_18)).setOnClickListener(new ClickListener(3, this));
    }
}
