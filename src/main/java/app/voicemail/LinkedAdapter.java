package app.voicemail;

/**
 * Marks the adapter that remembers which row opened edit mode.
 */
public interface LinkedAdapter {
}
