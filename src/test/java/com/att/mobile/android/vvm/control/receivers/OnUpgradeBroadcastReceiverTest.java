/*
 * Sends the package-replaced broadcast to the app and checks what survives in EventDispatcher's
 * preferences. Each test clears the singleton first, so getInstance builds a new one. Whether a
 * password was stored decides whether the upgrade empties the preference store.
 */
package com.att.mobile.android.vvm.control.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import app.vvm.model.EventDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OnUpgradeBroadcastReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private EventDispatcher upgrade() {
        // setPackage limits delivery to this app. Idling the main looper lets the receiver run
        // before the instance is read back.
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
        ShadowLooper.idleMainLooper();
        return EventDispatcher.getInstance();
    }

    @Test
    public void upgradeWithoutPasswordClearsPreferences() {
        EventDispatcher.instance = null;
        EventDispatcher.getInstance().setSetupCompleted(true);
        assertTrue(upgrade().preferences.store.getAll().isEmpty());
    }

    @Test
    public void upgradeWithPasswordKeepsPreferences() {
        EventDispatcher.instance = null;
        EventDispatcher model = EventDispatcher.getInstance();
        model.setSetupCompleted(true);
        model.setPassword("4321");
        assertEquals("4321", upgrade().getPassword());
        // Read from the instance held before the broadcast: with a password present, setup stays
        // completed.
        assertTrue(model.isSetupCompleted());
    }
}
