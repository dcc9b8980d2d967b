/*
 * Tests NotificationController.validateSim, which reads the line-1 number of the Robolectric
 * TelephonyManager and compares it with the simId kept in preferences. It covers the result codes
 * for a changed, missing, locked and unreadable SIM. Each test clears both singletons so the
 * controller and its preferences are rebuilt, and each starts from a ready SIM.
 */
package app.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.telephony.TelephonyManager;

import app.events.SimValidationResult;
import app.util.text.PreferencesStore;
import app.vvm.model.EventDispatcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class SimCheckTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private NotificationController controller;
    private ShadowTelephonyManager telephony;
    private PreferencesStore prefs;

    @Before
    public void fresh() {
        EventDispatcher.instance = null;
        NotificationController.instance = null;
        controller = NotificationController.getInstance(app);
        prefs = EventDispatcher.getInstance().preferences;
        telephony = shadowOf((TelephonyManager) app.getSystemService(Application.TELEPHONY_SERVICE));
        telephony.setSimState(TelephonyManager.SIM_STATE_READY);
    }

    private int check() {
        // Passes null and keeps only the result's code.
        return controller.validateSim(null).code;
    }

    @Test
    public void acceptsFirstNumberAndFlagsAnotherAsSwap() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_NUMBERS);
        telephony.setLine1Number("+15550001");
        assertEquals(SimValidationResult.VALID, check());
        // "+15550001" is stored as "5550001", without the leading "+1".
        assertEquals("5550001", prefs.getString("simId", null));
        telephony.setLine1Number("15550002");
        // "15550002" does not match the stored "5550001", so the check reports a swap and sets
        // simSwap.
        assertEquals(SimValidationResult.SIM_SWAPPED, check());
        assertTrue(prefs.getBoolean("simSwap", false));
        // querySimState reports the same swapped state that validateSim just found.
        assertEquals(SimValidationResult.SIM_SWAPPED, controller.querySimState(null).state);

        telephony.setSimState(TelephonyManager.SIM_STATE_ABSENT);
        assertEquals(SimValidationResult.NO_SIM, check());
        // With no SIM the stored simId is removed.
        assertNull(prefs.getString("simId", null));
        telephony.setSimState(TelephonyManager.SIM_STATE_PIN_REQUIRED);
        assertEquals(SimValidationResult.NOT_READY, check());
    }

    @Test
    public void unreadableNumberNeedsTheSmsCheckUntilItAnswers() {
        telephony.setLine1Number("5550001");
        // Without READ_PHONE_NUMBERS the number cannot be read.
        assertEquals(SimValidationResult.NEEDS_SMS_VALIDATION, check());
        // The no-argument validateSim plays the part of the SMS check answering; after it, the
        // still unreadable number passes.
        controller.validateSim();
        assertEquals(SimValidationResult.VALID, check());
    }
}
