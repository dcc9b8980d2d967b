package app.settings;

/**
 * Marks a callback that writes a setting (SettingToggleCallback); it declares nothing.
 */
public interface SettingsListener {
}
