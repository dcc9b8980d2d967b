package com.att.mobile.android.vvm.screen;

import android.app.Activity;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.util.VvmUtils;
import app.vvm.model.EventDispatcher;
import app.vvm.ui.BackPressHandler;
import app.vvm.ui.GoToSettingsFragment;
import app.vvm.ui.InitialPermissionFragment;

import com.att.mobile.android.vvm.R;

/**
 * Asks for the permissions setup needs. It ends with RESULT_OK once none is missing, or with 300
 * when the user leaves it (back, or the settings page's other button). Before the first request it
 * shows InitialPermissionFragment (its button opens the disclaimer, whose button asks); after one,
 * GoToSettingsFragment.
 */
public class PermissionsActivity extends VVMActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fixInsets(DataBindingUtil.setContentView(this, R.layout.permission_activity).getRoot());
        // The fragment is added only on the first creation. After a recreation the fragment
        // manager restores whatever was shown, and replacing it here would put the initial page
        // back over GoToSettingsFragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.permission_activity_container, new InitialPermissionFragment()).commitNow();
        }
        registerBack(new BackPressHandler(this, 5), 5);
    }

    /**
     * Called on each resume of the permission page.
     */
    public void refreshPermissionState() {
        String[] missing = VvmUtils.getMissingPermissions();
        // A null result and an empty one both mean nothing is missing. The return keeps a
        // finishing activity from starting a fragment transaction.
        if (missing == null || missing.length == 0) {
            setResult(Activity.RESULT_OK);
            finish();
            return;
        }
        boolean asked = EventDispatcher.getInstance().preferences.getBoolean("pref_permissions_ever_requested", false);
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.permission_activity_container);
        // The type check keeps each resume from replacing a settings page that is already shown.
        if (asked && !(shown instanceof GoToSettingsFragment)) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.permission_activity_container, new GoToSettingsFragment()).commit();
        }
    }
}
