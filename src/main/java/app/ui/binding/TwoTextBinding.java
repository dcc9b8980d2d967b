/*
 * Gives the two inherited text views of TextPairAltBaseBinding font code 14 each time the binding
 * is invalidated and executed. The views come from the constructor. The static map assigns four
 * keys to slots 3 to 6. A single dirty bit under the instance lock carries the invalidation to the
 * next executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import util.FontUtils;

public final class TwoTextBinding extends TextPairAltBaseBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Zero at construction; only invalidateAll sets it, to 1.
     */
    public long dirtyFlags;

    static {
        viewIdMap.put(2131296813, 3);
        viewIdMap.put(2131296264, 4);
        viewIdMap.put(2131296629, 5);
        viewIdMap.put(2131296957, 6);
    }

    public TwoTextBinding(Object bindingComponent, View root, TextView primary, TextView secondary) {
        super(bindingComponent, root, primary, secondary);
    }

    @Override
    public final void executeBindings() {
        long flags;
        // The read and the reset share one lock, so a concurrent invalidate is not cleared before
        // its pass.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Example: flags 1 styles primaryText and secondaryText; the next call reads 0 and skips.
        if ((flags & 1L) != 0L) {
            FontUtils.applyFont(primaryText, 14);
            FontUtils.applyFont(secondaryText, 14);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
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
