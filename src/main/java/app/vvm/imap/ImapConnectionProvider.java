package app.vvm.imap;

/**
 * Holds the app's one IMAP connection; every operation and the queue share it.
 */
public final class ImapConnectionProvider {
    /**
     * Created once when the class loads and never replaced, since the field is final.
     */
    public static final ImapConnection connection = new ImapConnection();

    private ImapConnectionProvider() {
    }
}
