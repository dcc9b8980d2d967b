/*
 * Robolectric tests of the permissions screen's three exits. Granting everything after the
 * disclaimer finishes it with RESULT_OK. Resuming with permissions still missing after an earlier
 * request shows a settings page whose other button finishes with 300. Back finishes with 300. Each
 * test gets a fresh activity from launch, after the dispatcher singleton is cleared so preferences
 * written by an earlier test cannot steer this one.
 */
package com.att.mobile.android.vvm.screen;

import static com.att.mobile.android.vvm.Start.idle;
import static com.att.mobile.android.vvm.Start.shownView;
import static com.att.mobile.android.vvm.Start.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.util.VvmUtils;
import app.vvm.model.EventDispatcher;
import app.vvm.ui.GoToSettingsFragment;

import com.att.mobile.android.vvm.Back;
import com.att.mobile.android.vvm.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<PermissionsActivity> controller;
    private PermissionsActivity activity;

    @Before
    public void launch() {
        EventDispatcher.instance = null;
        // setup() takes the activity through create, start and resume, and idle() then runs
        // whatever those steps posted, so the first screen is fully shown before a test touches
        // it.
        controller = Robolectric.buildActivity(PermissionsActivity.class).setup();
        activity = controller.get();
        idle();
    }

    @Test
    public void disclaimerAsksAndAllGrantedEndsWithOk() {
        // The click should bring up the disclaimer dialog that is looked up by tag below; idling
        // first lets its fragment transaction commit.
        activity.findViewById(R.id.playerpage_image_view_18).performClick();
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PermissionDisclaimerDialog");
        View window = dialog.getDialog().getWindow().getDecorView();
        assertTrue(visibleTexts(window).contains(activity.getString(R.string.permission_disclaimer_title,
                activity.getString(R.string.permission_app_name))));
        shownView(window, activity.getString(R.string.permissions_continue)).performClick();
        idle();
        // The shadow keeps the last requestPermissions call, and its list must match the missing
        // permissions exactly and in the same order.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(VvmUtils.getMissingPermissions()), Arrays.asList(request.requestedPermissions));
        // Robolectric never answers a permission request itself, so the test grants the
        // permissions on the shadow application and then delivers the callback by hand.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // One result per requested permission, all PERMISSION_GRANTED: for three requested
        // permissions this gives {0, 0, 0}.
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        assertTrue(EventDispatcher.getInstance().preferences.getBoolean("pref_permissions_ever_requested", false));
        // The OK result is checked only after a pause and resume, because the activity is expected
        // to re-check its permissions on resume and finish there.
        controller.pause().resume();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void stillMissingAfterAskingLeadsToSettingsPageWhoseOtherButtonGives300() {
        // The value comes before the key in put. With the flag set, the resume below treats the
        // missing permissions as already asked for and shows the settings page in the container.
        EventDispatcher.getInstance().preferences.put(Boolean.TRUE, "pref_permissions_ever_requested");
        controller.pause().resume();
        idle();
        GoToSettingsFragment page = (GoToSettingsFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.permission_activity_container);
        shownView(page.requireView(), activity.getString(R.string.permissions_not_now)).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(300, shadowOf(activity).getResultCode());
    }

    @Test
    public void backLeavesWith300() throws Exception {
        // BackPressHandler 5, and BackNavigationCallback 5 with the manifest flag.
        for (PermissionsActivity screen : new PermissionsActivity[] {activity,
                Back.withCallbacks(() -> Robolectric.buildActivity(PermissionsActivity.class).setup().get())}) {
            Back.press(screen);
            assertTrue(screen.isFinishing());
            assertEquals(300, shadowOf(screen).getResultCode());
        }
    }
}
