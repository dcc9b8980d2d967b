package app.vvm.ui;

/** Single action callback. */
public interface ActionCallback {
    /**
     * Invoked once the action fires.
     */
    void onAction();
}
