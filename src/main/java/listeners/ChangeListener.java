package listeners;

/**
 * Told that the inbox rows changed (messages deleted), so the unread count shown outside the app
 * is refreshed. The model manager is the one listener.
 */
public interface ChangeListener {
    /**
     * Takes no data; the listener reads the new count itself.
     */
    void onChanged();
}
