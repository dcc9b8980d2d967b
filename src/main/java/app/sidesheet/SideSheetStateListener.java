/*
 * Moves a SideSheetBehavior to a fixed target state when c runs, and refuses states 1 and 2 by
 * throwing. With no live sheet view, the state goes straight to the behavior's r method. Otherwise
 * a GreetingListenerRunnable carrying the state runs at once, or is posted to the sheet view when
 * its parent has a layout pending and D_2.b holds.
 */
package app.sidesheet;

import app.greeting.GreetingListenerRunnable;

import N.D_2;

import O.v_2;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

import text.StringUtils;

public final class SideSheetStateListener implements v_2 {

    /**
     * Checked only when c runs, not at construction.
     */
    public final int state;
    public final SideSheetBehavior behavior;

    public SideSheetStateListener(SideSheetBehavior sideSheetBehavior, int i) {
        this.behavior = sideSheetBehavior;
        this.state = i;
    }

    @Override
    public final boolean c(View view) {
        SideSheetBehavior sideSheetBehavior = this.behavior;
        sideSheetBehavior.getClass();
        int i = this.state;
        if (i == 1 || i == 2) {
            throw new IllegalArgumentException(StringUtils.concat(new StringBuilder("STATE_"), i == 1 ? "DRAGGING" : "SETTLING", " should not be set externally."));
        }
        Reference reference = sideSheetBehavior.p;
        if (reference == null || reference.get() == null) {
            sideSheetBehavior.r(i);
        } else {
            View sheetView = (View) sideSheetBehavior.p.get();
            GreetingListenerRunnable greetingListenerRunnable = new GreetingListenerRunnable(i, 3, sideSheetBehavior);
            ViewParent parent = sheetView.getParent();
            if (parent == null || !parent.isLayoutRequested() || !D_2.b(sheetView)) {
                greetingListenerRunnable.run();
            } else {
                sheetView.post(greetingListenerRunnable);
            }
        }
        // Every accepted state returns true; rejected ones throw instead.
        return true;
    }
}
