/*
 * Robolectric tests of the settings screen, all run at a fixed 360x800 dp size so the rows fall in
 * the window. They cover the listed rows, the four switches and the preferences behind them, and
 * navigation from the about, password and greetings rows. They also check the guards for no
 * network and no SIM, a greetings fetch from a local VoicemailServer, and the handling of a failed
 * login. open resets the three singletons and prepares a ready SIM whose number is readable. close
 * destroys the activity, stops the connection thread and the server, and drops the singletons and
 * database.
 */
package com.att.mobile.android.vvm.screen;

import static com.att.mobile.android.vvm.Start.idle;
import static com.att.mobile.android.vvm.Start.shownView;
import static com.att.mobile.android.vvm.Start.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import app.imap.ImapClientTest;
import app.notifications.NotificationController;
import app.sms.ConnectionState;
import app.vvm.model.EventDispatcher;

import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.data.AppDatabase;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import voicemailserver.VoicemailServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class PreferencesActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<PreferencesActivity> controller;
    private PreferencesActivity activity;
    private VoicemailServer server;

    @Before
    public void open() {
        EventDispatcher.instance = null;
        NotificationController.instance = null;
        ConnectionState.instance = null;
        // The SIM is ready and its line number is 5550100, which is also the mailbox number the
        // greetings test serves. READ_PHONE_NUMBERS is granted so that number can be read.
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Application.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(telephony).setLine1Number("5550100");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_NUMBERS);
        controller = Robolectric.buildActivity(PreferencesActivity.class).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void close() throws Exception {
        // The activity is destroyed before the singletons it uses are torn down.
        controller.destroy();
        if (ConnectionState.instance != null) {
            ConnectionState.instance.reset();
            // ConnectionState runs its handler on its own looper thread, so that looper is quit
            // here to end the thread.
            ConnectionState.instance.handler.getLooper().quitSafely();
        }
        if (server != null) {
            server.stop();
        }
        // The singletons hold this test's application: later tests make their own.
        ConnectionState.instance = null;
        NotificationController.instance = null;
        EventDispatcher.instance = null;
        // The database is closed as well as cleared, so its open handle is released before the
        // next test opens its own.
        if (AppDatabase.instance != null) {
            AppDatabase.instance.close();
            AppDatabase.instance = null;
        }
    }

    /**
     * Finds the shown text of a row, then climbs the view tree to the first ancestor with a click
     * listener, usually the row container rather than the title itself. It then clicks that
     * ancestor and idles. The loop relies on some ancestor having a listener.
     */
    private void click(int titleRes) {
        View row = shownView(activity.getWindow().getDecorView(), activity.getString(titleRes));
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        idle();
    }

    /**
     * Reads the message from the custom view of the latest toast, so a toast must have been shown
     * since the last ShadowToast.reset().
     */
    private String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(2131296884)).getText().toString();
    }

    @Test
    public void listsItsRows() {
        assertTrue(visibleTexts(activity.getWindow().getDecorView()).containsAll(Arrays.asList(
                activity.getString(R.string.settings_title),
                activity.getString(R.string.pref_greetings_title), activity.getString(R.string.pref_greetings_desc),
                activity.getString(R.string.pref_change_password_title), activity.getString(R.string.pref_received_vvm_title),
                activity.getString(R.string.pref_sent_vvm_title), activity.getString(R.string.pref_high_priority_title),
                activity.getString(R.string.pref_low_priority_title), activity.getString(R.string.pref_about_title))));
    }

    @Test
    public void eachSwitchFlipsAndItsPreferenceFollows() {
        // The two arrays are parallel, so index i pairs a row with its preference key.
        int[] rows = {R.id.pref_received_vvm, R.id.pref_sent_vvm, R.id.pref_high_priority, R.id.pref_low_priority};
        int[] keys = {R.string.pref_received_vvm_key, R.string.pref_sent_vvm_key, R.string.pref_high_priority_key, R.string.pref_low_priority_key};
        for (int i = 0; i < 4; i++) {
            CustomPreferenceSwitchItem row = activity.findViewById(rows[i]);
            assertTrue(row.toggleSwitch.isChecked());
            row.performClick();
            assertFalse(row.toggleSwitch.isChecked());
            // The defaults passed to getBoolean are the opposite of the expected value, so a key
            // that was never written fails the check. After the first click the key must read
            // false despite a default of true, and after the second it must read true despite a
            // default of false.
            assertFalse(EventDispatcher.getInstance().settings.getBoolean(activity.getString(keys[i]), true));
            row.performClick();
            assertTrue(EventDispatcher.getInstance().settings.getBoolean(activity.getString(keys[i]), false));
        }
    }

    @Test
    public void aboutRowOpensTheAboutScreen() {
        click(R.string.pref_about_title);
        assertEquals(AboutVVMActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutNetworkGreetingsAndPasswordRowsToastAndOpenNothing() {
        // A null active network makes the device look offline.
        shadowOf((ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (int row : new int[]{R.string.pref_greetings_title, R.string.pref_change_password_title}) {
            // The reset is done inside the loop so that toast() reads the toast from this row and
            // not one left from the previous row.
            ShadowToast.reset();
            click(row);
            assertEquals(activity.getString(R.string.no_network), toast());
            assertNull(shadowOf(activity).getNextStartedActivity());
            // No progress fragment means no server request was started.
            assertNull(activity.progressFragment);
        }
    }

    @Test
    public void withoutSimRowsOfferSetupAndOpenNothing() {
        // With no SIM, the password row starts nothing and shows a dialog carrying the setup
        // message instead.
        shadowOf((TelephonyManager) app.getSystemService(Application.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        click(R.string.pref_change_password_title);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(shownView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.setup_dialog_message)));
    }

    @Test
    public void passwordRowOpensTheChangePasswordScreenFromSettings() {
        click(R.string.pref_change_password_title);
        // The row starts the password screen for a result, and its intent carries from_settings
        // set to true.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.att.mobile.android.vvm.screen.ChangePasswordActivity", intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("from_settings", false));
    }

    @Test
    public void greetingsRowFetchesTheGreetingsFromTheServerThenOpensTheGreetingsScreen() throws Exception {
        // The mailbox number matches the line number set in open, and ImapClientTest.pointAt sends
        // the app's IMAP client to this server.
        server = new VoicemailServer("5550100", "1234").start();
        ImapClientTest.pointAt(server);
        click(R.string.pref_greetings_title);
        Intent started = null;
        // The fetch finishes off the main thread, so the loop polls for up to 10 seconds. Each
        // pass sleeps 50 ms, drains the main looper so posted results run, and stops once any
        // activity has been started.
        for (long end = System.currentTimeMillis() + 10000; started == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals("com.att.mobile.android.vvm.screen.GreetingActionsActivity", started.getComponent().getClassName());
        assertNull(activity.progressFragment);
    }

    @Test
    public void failedLoginHidesTheProgressWithAToastAndCancelledRequestsDropEvents() {
        // Opening greetings is expected to set up the progress fragment and the request. The
        // update that follows is the event this test treats as a failed login.
        activity.openGreetings("");
        idle();
        activity.onUpdateListener(50, null);
        assertNull(activity.progressFragment);
        assertEquals(activity.getString(R.string.cant_connect_host), toast());
        // Once the request is marked cancelled, a later update must be ignored and must start no
        // screen.
        activity.requestCancelled = true;
        activity.onUpdateListener(25, null);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
