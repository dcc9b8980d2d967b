package app.util.text;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.VvmUtils;

/**
 * The app's settings: a wrapper around its default SharedPreferences. Setters take the value
 * first and the key second; callers name them in several ways, all writing through
 * VvmUtils.putPreference.
 */
public final class PreferencesStore {
    public final SharedPreferences store;
    public final SharedPreferences preferences;

    public PreferencesStore(Context context) {
        this.store = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        // Both fields refer to the same object, so reads through either one see the same values.
        this.preferences = this.store;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return store.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return store.getInt(key, defValue);
    }

    public String getString(String key, String defValue) {
        return store.getString(key, defValue);
    }

    public String getStringPref(String key, String defValue) {
        return getString(key, defValue);
    }

    /**
     * The stored value of whatever type, or defValue when the key is absent.
     */
    public Object getValue(Object defValue, String key) {
        // getAll reads every entry. The value's type is not checked, so callers casting it must
        // match the stored type.
        Object value = store.getAll().get(key);
        return value != null ? value : defValue;
    }

    public void putValue(Object value, String key) {
        // The value-then-key order of this class is swapped to key-then-value here.
        VvmUtils.putPreference(store, key, value);
    }

    public void setValue(Object value, String key) {
        putValue(value, key);
    }

    public void set(Object value, String key) {
        putValue(value, key);
    }

    public void put(Object value, String key) {
        putValue(value, key);
    }

    public void setBoolean(boolean value, String key) {
        // The boolean is boxed before it reaches putPreference.
        putValue(value, key);
    }

    public void putBoolean(boolean value, String key) {
        putValue(value, key);
    }

    public void setString(String value, String key) {
        putValue(value, key);
    }
}
