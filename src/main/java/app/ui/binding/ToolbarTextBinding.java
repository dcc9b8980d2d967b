/*
 * Adds font setup to a header binding whose title, subtitle and Toolbar are supplied by the caller
 * rather than located with mapBindings. The constructor only forwards to AbstractHeaderBinding and
 * never calls invalidateAll. The fonts therefore apply to the inherited titleView and subtitleView
 * only after invalidateAll sets bit 0x1 and the scheduled rebind runs executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import util.FontUtils;

public final class ToolbarTextBinding extends AbstractHeaderBinding {

    public static final SparseIntArray sViewsWithIds
            = new SparseIntArray();
    static {
        sViewsWithIds.put(2131296919, 3);
        sViewsWithIds.put(2131296361, 4);
        sViewsWithIds.put(2131296739, 5);
        sViewsWithIds.put(2131296738, 6);
        sViewsWithIds.put(2131296619, 7);
        sViewsWithIds.put(2131296786, 8);
        sViewsWithIds.put(2131296783, 9);
        sViewsWithIds.put(2131296951, 10);
        sViewsWithIds.put(2131296446, 11);
    }

    public ToolbarTextBinding(Object _bindingComponent, View _root,
                              TextView titleText, TextView subtitleText, Toolbar toolbar) {
        super(_bindingComponent, _root,
                titleText, subtitleText, toolbar);
    }

    /**
     * Starts at zero, so a new instance reports no pending bindings until invalidateAll is called.
     */
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a concurrent invalidateAll is either
            // handled in this pass or triggers another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if((dirtyFlags & 0x1L) != 0) {

            // Both header views receive the same argument, 0.
            FontUtils.applyFont(titleView, 0);
            FontUtils.applyFont(subtitleView, 0);
        }

    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // This sets the one bit that executeBindings tests, then schedules the pass that
            // applies the fonts.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
