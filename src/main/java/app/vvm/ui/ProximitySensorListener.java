/*
 * Turns proximity readings into screen and wake-lock changes for PlayerActivity.
 * activity.isProximityNear ensures each near or far transition is acted on once, not on every
 * reading.
 */
package app.vvm.ui;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.att.mobile.android.vvm.VVMApplication;
import com.att.mobile.android.vvm.screen.PlayerActivity;
import com.att.mobile.android.vvm.screen.VVMActivity;

import app.util.text.VvmLogger;

/**
 * Listener for proximity sensor events in the PlayerActivity. Acquires a wake lock when the
 * proximity sensor reports an object close to the device.
 */
public final class ProximitySensorListener implements SensorEventListener {

    public final PlayerActivity activity;

    public ProximitySensorListener(PlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * Accuracy changes are ignored.
     */
    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        PlayerActivity activity = this.activity;
        // A reading of exactly 0 counts as near, and any other value counts as far.
        if (event.values[0] == 0.0F) {
            if (!activity.isProximityNear) {
                if (VVMApplication.isDebug) {
                    VvmLogger.debug(new StringBuilder("VVM_"), VVMApplication.appVersion, '/', "PlayerActivity", "onSensorChanged event.values[0] == 0");
                }

                activity.isProximityNear = true;
                VVMApplication application = VVMActivity.application;
                // The screen is turned off and the app is marked paused only while the application
                // is active. The wake lock is acquired in either case.
                if (application.isActive) {
                    if (!application.isPaused) {
                        application.isPaused = true;
                    }

                    activity.turnOffScreen();
                    activity.screenOffPending = true;
                }

                activity.wakeLock.acquire();
            }
        } else {
            // A far reading restores the screen only after a near transition has been recorded.
            if (activity.isProximityNear) {
                if (VVMApplication.isDebug) {
                    VvmLogger.debug(new StringBuilder("VVM_"), VVMApplication.appVersion, '/', "PlayerActivity", "onSensorChanged event.values[0] != 0");
                }

                activity.restoreScreen();
            }
        }
    }
}
