/*
 * Tracks whether any Bluetooth audio device is connected and switches the audio path to Bluetooth
 * SCO to match. The single instance from getInstance owns a started HandlerThread and the
 * TaskHandler on its looper, to which deviceChanged posts connect and disconnect messages. The
 * address set lives in connectedDevices: hasConnectedDevice reads it lazily from the
 * bluetooth_devices preferences under the shared lock, and saveConnectedDevices writes it back.
 * route asks hasConnectedDevice and then starts or stops SCO.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;

import java.util.HashSet;
import java.util.Set;

import app.events.TaskHandler;

/**
 * Keeps the addresses of the connected Bluetooth audio devices (saved in preferences, changed on
 * its own thread through TaskHandler type 1) and routes the player's audio to them.
 */
public final class BluetoothRouter {

    /**
     * Only hasConnectedDevice takes this lock in this class, around its lazy load and read of
     * connectedDevices.
     */
    public static final Object lock = new Object();
    public static BluetoothRouter instance;
    public Set<String> connectedDevices;
    public final TaskHandler handler;

    private BluetoothRouter() {
        // The thread must be started before getLooper, because a HandlerThread has no looper until
        // it runs. Nothing here ever quits it, so it lives as long as the router.
        HandlerThread thread = new HandlerThread("BluetoothRouter");
        thread.start();
        this.handler = new TaskHandler(thread.getLooper(), this, 1);
    }

    /**
     * Synchronized so that two first callers cannot each build a router, and with it a second
     * thread.
     */
    public static synchronized BluetoothRouter getInstance() {
        if (instance == null) {
            instance = new BluetoothRouter();
        }
        return instance;
    }

    /** Message 103 adds the address, 104 removes it. */
    public void deviceChanged(Context context, String deviceAddress, boolean connected) {
        // The context travels as the message object, and the address goes in the bundle under
        // "deviceAddress".
        Message message = this.handler.obtainMessage(connected ? 103 : 104, context);
        Bundle data = new Bundle();
        data.putString("deviceAddress", deviceAddress);
        message.setData(data);
        this.handler.sendMessage(message);
    }

    public void loadConnectedDevices(Context context) {
        // Copies the stored set rather than keeping the one SharedPreferences returns, which
        // callers must not modify. An absent key yields an empty set.
        this.connectedDevices = new HashSet<>(prefs(context).getStringSet("connectedDevices", new HashSet<>()));
    }

    public void saveConnectedDevices(Context context) {
        prefs(context).edit().putStringSet("connectedDevices", this.connectedDevices).apply();
    }

    public boolean hasConnectedDevice(Context context) {
        synchronized (lock) {
            if (this.connectedDevices == null) {
                loadConnectedDevices(context);
            }
            // Loads only while the field is null, so a stored empty set answers false without
            // being read again.
            return !this.connectedDevices.isEmpty();
        }
    }

    /** Sends the sound over Bluetooth SCO while a device is connected; returns whether it did. */
    public boolean route(Context context, AudioManager audioManager) {
        boolean toBluetooth = hasConnectedDevice(context);
        if (toBluetooth) {
            audioManager.startBluetoothSco();
        } else if (audioManager.isBluetoothScoOn()) {
            audioManager.stopBluetoothSco();
        }
        // For example, with no device and SCO already off, only setBluetoothScoOn(false) runs and
        // route returns false.
        audioManager.setBluetoothScoOn(toBluetooth);
        return toBluetooth;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("bluetooth_devices", Context.MODE_PRIVATE);
    }
}
