/*
 * Checks that a service-state change makes the controller's phone-state listener re-check the SIM,
 * write the noSim and needSmsSimValidation flags and post events on the EventDispatcher. One test
 * walks three cases in turn on shared state: a ready SIM with a readable number, an absent SIM,
 * and a ready SIM whose number cannot be read.
 */
package app.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import app.util.text.PreferencesStore;
import app.vvm.model.EventDispatcher;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class SimHandlerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void simChangeSetsPreferencesAndPostsEvents() {
        EventDispatcher.instance = null;
        NotificationController.instance = null;
        // getInstance is called only to build the controller; idling the main looper runs the work
        // it posted before any state changes.
        NotificationController.getInstance(app);
        ShadowLooper.idleMainLooper();
        PreferencesStore prefs = EventDispatcher.getInstance().preferences;
        ArrayList<Integer> heard = new ArrayList<>();
        // Records each posted event id in order of arrival.
        EventDispatcher.getInstance().register((id, data) -> heard.add(id));
        ShadowTelephonyManager telephony = shadowOf((TelephonyManager) app.getSystemService(Application.TELEPHONY_SERVICE));
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_NUMBERS);
        telephony.setSimState(TelephonyManager.SIM_STATE_READY);
        telephony.setLine1Number("5550001");
        // Seeded true, so reading false afterwards shows that the check wrote it.
        prefs.set(Boolean.TRUE, "noSim");

        // A change of service state reaches SimPhoneStateListener, which re-checks the SIM.
        telephony.setServiceState(new ServiceState());
        // The listener's callback runs on the main looper, which must be idled before asserting.
        ShadowLooper.idleMainLooper();
        // With a default of true, false comes back only if false was stored.
        assertFalse(prefs.getBoolean("noSim", true));
        assertFalse(prefs.getBoolean("needSmsSimValidation", true));
        assertEquals(Arrays.asList(12), heard);

        telephony.setSimState(TelephonyManager.SIM_STATE_ABSENT);
        telephony.setServiceState(new ServiceState());
        ShadowLooper.idleMainLooper();
        assertTrue(prefs.getBoolean("noSim", false));
        // The list still holds the earlier 12, so this check posted exactly one more event, 13.
        assertEquals(Arrays.asList(12, 13), heard);

        // A SIM whose number cannot be read is left to the SMS check (setup not complete: no SMS).
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_NUMBERS);
        telephony.setSimState(TelephonyManager.SIM_STATE_READY);
        telephony.setServiceState(new ServiceState());
        ShadowLooper.idleMainLooper();
        assertTrue(prefs.getBoolean("needSmsSimValidation", false));
    }
}
