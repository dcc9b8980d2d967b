/*
 * Reacts to the app's own package being replaced. When the shared event dispatcher can no longer
 * return a password, it wipes the dispatcher's shared preferences and marks the connection state
 * as disconnected. Any exception during handling is printed and swallowed, so the broadcast never
 * crashes the process.
 */
package com.att.mobile.android.vvm.control.receivers;

import app.sms.ConnectionState;

import app.util.VvmUtils;

import app.vvm.model.EventDispatcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class OnUpgradeBroadcastReceiver extends BroadcastReceiver {
    private final String TAG = "OnUpgradeBroadcastReceiver";

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            String action = intent.getAction();
            // Other actions are ignored; a null action throws here and ends in the catch below.
            if (action.equals(Intent.ACTION_MY_PACKAGE_REPLACED)) {
                VvmUtils.logDebug(TAG, "onReceive() ACTION_MY_PACKAGE_REPLACED");

                EventDispatcher eventDispatcher=EventDispatcher.getInstance();
                // No password readable after the upgrade: stored data uses the old encryption
                if(eventDispatcher.getPassword()==null){
                    resetPreferencesAfterUpgrade();
                }


            }
        }catch (Exception exception){
            exception.printStackTrace();
        }

    }

    private void resetPreferencesAfterUpgrade(){
        SharedPreferences.Editor preferencesEditor = EventDispatcher.getInstance().preferenceStore.preferences.edit();
        preferencesEditor.clear();
        // commit writes synchronously, so the preferences are already empty on disk before the
        // connection flag is dropped.
        preferencesEditor.commit();
        ConnectionState.getState().connected = false;
        VvmUtils.logDebug(TAG, "onReceive() Old encryption and decryption version. Reset " +
                "shared preferences and sign out");
    }

}
