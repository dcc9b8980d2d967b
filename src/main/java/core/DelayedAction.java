package core;

import android.app.Activity;
import android.view.accessibility.AccessibilityEvent;

import com.att.mobile.android.vvm.screen.VVMActivity;

/**
 * Posted half a second after an About screen resumes (type 3: the About list, 4: the carrier
 * About screen): the toolbar takes the accessibility focus, so a screen reader starts at the
 * screen's title.
 */
public final class DelayedAction implements Runnable {
    public final int type;
    public final Activity activity;

    public DelayedAction(int type, Activity activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The cast requires the activity to be a VVMActivity.
        VVMActivity screen = (VVMActivity) this.activity;
        // The screen may have finished during the delay, or have no toolbar; then no event is
        // sent.
        if (!screen.isFinishing() && screen.toolbar != null) {
            screen.toolbar.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }
}
