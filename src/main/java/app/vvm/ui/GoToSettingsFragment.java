/*
 * Builds the screen from a shared list-footer binding, relabels its two buttons as ask-again and
 * not-now, and hands both to PermissionSettingsClickListener with codes 0 and 1. Each resume asks
 * the hosting PermissionsActivity to refresh its permission state, so a change made while the
 * fragment was hidden is picked up when it shows again.
 */
package app.vvm.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import app.ui.binding.ListFooterBinding;

import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.screen.PermissionsActivity;

/**
 * Shown once permissions were asked for and some are still missing: one button asks again (216),
 * the other leaves the permissions screen with result 300.
 */
public class GoToSettingsFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        ListFooterBinding binding = DataBindingUtil.inflate(inflater, R.layout.goto_settings_permission_fragment, container, false);
        binding.buttonsInclude.acceptButton.setText(R.string.permissions_ask_again);
        binding.buttonsInclude.acceptButton.setOnClickListener(new PermissionSettingsClickListener(this, 0));
        binding.buttonsInclude.declineButton.setText(R.string.permissions_not_now);
        binding.buttonsInclude.declineButton.setOnClickListener(new PermissionSettingsClickListener(this, 1));
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // The cast means this fragment must be hosted by PermissionsActivity; any other host
        // throws ClassCastException here.
        super.onResume();
        ((PermissionsActivity) requireActivity()).refreshPermissionState();
    }
}
