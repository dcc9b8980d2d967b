/*
 * Stores a boolean toggle under one of four preference keys, picked by mode: 0 received VVM, 1
 * sent VVM, 2 high priority, and any other value low priority.
 */
package app.vvm.ui;

import com.att.mobile.android.vvm.R;

import app.settings.SettingsListener;
import app.vvm.model.EventDispatcher;

/** Immutable callback implementation that persists toggle events to settings. */
public final class SettingToggleCallback implements BooleanCallback, SettingsListener {

    public final int mode;

    public SettingToggleCallback(int mode) {
        this.mode = mode;
    }

    @Override
    public void onResult(boolean value) {
        switch (this.mode) {
            case 0:
                // Each branch resolves the key string through the EventDispatcher singleton's
                // context and writes through its settings. In putBoolean, the value comes before
                // the key.
                EventDispatcher dispatcher5 = EventDispatcher.getInstance();
                dispatcher5.settings.putBoolean(value, dispatcher5.context.getString(R.string.pref_received_vvm_key));
                break;
            case 1:
                EventDispatcher dispatcher6 = EventDispatcher.getInstance();
                dispatcher6.settings.putBoolean(value, dispatcher6.context.getString(R.string.pref_sent_vvm_key));
                break;
            case 2:
                EventDispatcher dispatcher3 = EventDispatcher.getInstance();
                dispatcher3.settings.putBoolean(value, dispatcher3.context.getString(R.string.pref_high_priority_key));
                break;
            default:
                EventDispatcher dispatcher4 = EventDispatcher.getInstance();
                dispatcher4.settings.putBoolean(value, dispatcher4.context.getString(R.string.pref_low_priority_key));
        }
    }
}
