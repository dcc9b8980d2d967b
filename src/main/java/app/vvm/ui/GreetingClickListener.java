/*
 * Turns a click into one of two actions on the greeting screen, chosen by mode. Mode 0 posts an
 * update through EventDispatcher, sets result 61 and finishes the screen. Any other mode passes
 * the clicked view to onGreetingClicked; GreetingViewHolder creates each row's listener with mode
 * 1, which is how row taps reach the activity.
 */
package app.vvm.ui;

import android.view.View;

import app.vvm.model.EventDispatcher;

import com.att.mobile.android.vvm.screen.GreetingActionsActivity;

public final class GreetingClickListener implements View.OnClickListener {
    public final int mode;
    public final GreetingActionsActivity activity;

    public GreetingClickListener(GreetingActionsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        GreetingActionsActivity activity = this.activity;
        switch (mode) {
            case 0:
                int initState = GreetingActionsActivity.initState;
                // The update is posted and the result set before finish(), so the caller receives
                // 61 when the screen closes.
                EventDispatcher.getInstance().postUpdate();
                activity.setResult(61);
                activity.finish();
                break;
            default:
                activity.onGreetingClicked(view);
        }

    }
}
