/*
 * Robolectric tests of the application statics and EventDispatcher. They cover the following
 * areas: encrypted password storage and the upgrade of older stored forms, listener registration,
 * the server's minimum password length, setting defaults, MSISDN reading and contact phone-type
 * labels. Each test clears the EventDispatcher singleton first, so no model state carries from one
 * test into the next.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Base64;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.util.ContactLookup;
import app.util.VvmUtils;
import app.vvm.events.VvmEventListener;
import app.vvm.model.EventDispatcher;

import com.att.mobile.android.vvm.VVMApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppCoreTest {

    private EventDispatcher model;

    @Before
    public void freshModel() {
        // The singleton outlives one test's application; each test starts with its own.
        EventDispatcher.instance = null;
        // getInstance builds a fresh model bound to the current test application, which the first
        // test checks through model.context.
        model = EventDispatcher.getInstance();
    }

    @Test
    public void applicationSetsStaticsBeforeUse() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof VVMApplication);
        assertSame(app, VVMApplication.appContext);
        assertSame(app, VVMApplication.instance);
        assertEquals("1.0", VVMApplication.logTag);
        assertSame(app, model.context);
    }

    @Test
    public void passwordIsStoredEncryptedAndReadBack() throws Exception {
        // The stored form is checked by shape only: the prefix, a comma between its parts, and the
        // absence of the clear digits.
        model.setPassword("4321");
        String stored = model.preferences.getString("passwordPref", null);
        assertTrue(stored.startsWith(".ldSignature") && stored.contains(","));
        assertFalse(stored.contains("4321"));
        assertEquals("4321", model.getPassword());
        // The seed lives in the app's private files and stays the same.
        File seed = new File(RuntimeEnvironment.getApplication().getFilesDir(), "key_seed");
        assertTrue(seed.exists());
        assertEquals(VvmUtils.getSecretKey(), VvmUtils.getSecretKey());
    }

    @Test
    public void olderFormatsAreUpgraded() throws Exception {
        // Plain AES without an iv, as stored before the comma format.
        byte[] key = MessageDigest.getInstance("SHA-256").digest(VvmUtils.getSecretKey().getBytes("UTF-8"));
        // The key is the 32-byte SHA-256 digest of the secret key string; a bare "AES" cipher uses
        // the provider's default mode, which takes no iv.
        Cipher aes = Cipher.getInstance("AES");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        String legacy = Base64.encodeToString(aes.doFinal("1111".getBytes()), Base64.DEFAULT);
        // putValue takes the value first and the key second, the reverse of getString.
        model.preferences.putValue(".ldSignature" + legacy, "passwordPref");
        // The first read decrypts the old form and rewrites it in the comma format. The repeated
        // read proves that the rewritten value still yields the same digits.
        assertEquals("1111", model.getPassword());
        assertTrue(model.preferences.getString("passwordPref", null).contains(","));
        assertEquals("1111", model.getPassword());

        // A value stored in clear is encrypted on first read.
        model.preferences.putValue("2222", "passwordPref");
        // A clear value is returned as is and stored back in encrypted form on that same read.
        assertEquals("2222", model.getPassword());
        assertTrue(model.preferences.getString("passwordPref", null).startsWith(".ldSignature"));
        assertEquals("2222", model.getPassword());
    }

    @Test
    public void passwordFromAnotherSeedIsNotReturned() throws Exception {
        String foreign = VvmUtils.encrypt("9999", "another install");
        model.preferences.putValue(".ldSignature" + foreign, "passwordPref");
        // Decryption under this install's key fails, and getPassword returns null instead of the
        // foreign digits.
        assertNull(model.getPassword());
    }

    @Test
    public void eventsReachListenersUntilUnregistered() {
        List<String> heard = new ArrayList<>();
        // Each event is recorded as id:data, so order and payload are compared in one string.
        VvmEventListener listener = (id, data) -> heard.add(id + ":" + data);
        model.register(listener);
        ArrayList<Long> ids = new ArrayList<>();
        ids.add(5L);
        model.notifyListeners(4, ids);
        // postEvent and notifyEvent deliver null data, and the negative id passes through; event
        // 2, sent after unregistering, must not appear.
        model.postEvent(-1);
        model.notifyEvent(18);
        model.unregister(listener);
        model.notifyListeners(2, null);
        assertEquals("[4:[5], -1:null, 18:null]", heard.toString());
    }

    @Test
    public void stricterMinimumPasswordLengthWins() {
        HashMap<String, String> config = new HashMap<>();
        String key = "/private/vendor/vendor.alu/messaging/MinPasswordDigits";
        config.put(key, "4");
        // The server asks for 4, but the stored minimum stays 6, so the larger value is kept.
        model.applyServerConfig(config);
        assertEquals("6", model.preferences.getValue(null, "minPswPref"));
        config.put(key, "8");
        // Passing null re-applies the map given earlier; that same map now holds 8, so the stored
        // minimum rises from 6 to 8.
        model.applyServerConfig(null);
        assertEquals("8", model.preferences.getValue(null, "minPswPref"));
    }

    @Test
    public void unknownSettingsReadAsDefaults() {
        // With nothing stored yet, the setup state reads -1 and the mailbox status reads "U".
        assertEquals(-1, model.getSetupState());
        assertEquals("U", model.getMailboxStatus());
        model.setSetupState(13);
        assertEquals(13, model.getSetupState());
    }

    @Test
    public void msisdnNeedsPermissionAndDropsCountryCode() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("+15551234567");
        // Without READ_PHONE_NUMBERS the number reads as empty. With it, a leading +1 or 1 is
        // dropped, leaving ten digits.
        assertEquals("", VvmUtils.getMsisdn());
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_NUMBERS);
        assertEquals("5551234567", VvmUtils.getMsisdn());
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("15551234567");
        assertEquals("5551234567", VvmUtils.getMsisdn());
    }

    @Test
    public void phoneTypeLabelsAreKeyedByType() {
        // labelMap is keyed by the contact phone type number, not by list position.
        assertEquals("Custom", ContactLookup.labelMap.get(0));
        assertEquals("Mobile", ContactLookup.labelMap.get(2));
        assertEquals("Assistant", ContactLookup.labelMap.get(19));
        assertEquals("Work pager", ContactLookup.labelMap.get(18));
    }
}
