package app.vvm.operation;

/**
 * What execute() returns besides 0 (done) and 1 (refused by the server).
 */
public final class OperationResult {
    public static int nextCode;
    /** The connection failed or dropped; the queue logs in again before the next operation. */
    public static final int networkError = 2;

    /**
     * Holds constants only and is never instantiated.
     */
    private OperationResult() {
    }
}
