package app.vvm.ui;

/** Boolean state callback. */
public interface BooleanCallback {
    /**
     * Receives the boolean outcome.
     */
    void onResult(boolean value);
}
