package app.vvm.events;

import java.util.ArrayList;

/**
 * A listener on the app's event bus (app.sms.VvmEvents): screens register while they live and hear
 * each event id with its data, the affected message ids or null.
 */
public interface VvmEventListener {
    /**
     * Implementations must accept null data.
     */
    void onUpdateListener(int eventId, ArrayList data);
}
