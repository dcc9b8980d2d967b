package app.sms;

import app.vvm.events.VvmEventListener;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's event bus: one process-wide list of listeners. Events go to every registered listener
 * on the calling thread, in registration order; listeners move to the UI thread themselves.
 */
public final class VvmEvents {
    private static final VvmEvents instance = new VvmEvents();
    /**
     * Copy-on-write lets listeners register or unregister during a dispatch. The running loop
     * keeps the list as it was when it began.
     */
    private static final CopyOnWriteArrayList<VvmEventListener> listeners = new CopyOnWriteArrayList<>();

    public static VvmEvents getInstance() {
        return instance;
    }

    /**
     * A listener is held once; registering it again does nothing.
     */
    public static void register(VvmEventListener listener) {
        listeners.addIfAbsent(listener);
    }

    /**
     * Takes the listener off the bus, the pair of register.
     */
    public static void unregister(VvmEventListener listener) {
        listeners.remove(listener);
    }

    public static void notifyListeners(int eventId, Object data) {
        for (VvmEventListener listener : listeners) {
            // data is cast to ArrayList, so callers must pass an ArrayList or null.
            listener.onUpdateListener(eventId, (ArrayList) data);
        }
    }

    public static void postEvent(int eventId, Object data) {
        notifyListeners(eventId, data);
    }
}
