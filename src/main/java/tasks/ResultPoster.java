package tasks;

/**
 * Hands a result to its receiver: UiCallbackRunnable posts to it for any type above 3 (none is
 * constructed in the app).
 */
public final class ResultPoster {
    public interface Receiver {
        /**
         * Gets each result together with the index it was posted under.
         */
        void deliver(int index, Object result);
    }

    public final Receiver handler;

    public ResultPoster(Receiver handler) {
        this.handler = handler;
    }
}
