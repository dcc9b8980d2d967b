/*
 * Applies one font code to the three inherited text views of TripleTextBinding after each
 * invalidation. The views come from the constructor arguments. The static id map only assigns six
 * keys to slots 4 to 9. invalidateAll sets bit 0 under the instance lock and requests a rebind,
 * and executeBindings consumes that bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import util.FontUtils;

public final class ThreeTextAltBinding extends TripleTextBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Zero at construction; the constructor does not invalidate.
     */
    public long dirtyFlags;

    static {
        viewIdMap.put(2131296399, 4);
        viewIdMap.put(2131296818, 5);
        viewIdMap.put(2131296358, 6);
        viewIdMap.put(2131296817, 7);
        viewIdMap.put(2131296264, 8);
        viewIdMap.put(2131296265, 9);
    }

    public ThreeTextAltBinding(Object bindingComponent, View root, TextView first, TextView second, TextView third) {
        super(bindingComponent, root, first, second, third);
    }

    @Override
    public final void executeBindings() {
        long flags;
        // The copy and the reset happen under one lock, so a late invalidate starts a new pass
        // instead of being cleared.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Example: flags 1 gives firstText, secondText and thirdText code 14; flags 0 leaves them
        // untouched.
        if ((flags & 1L) != 0L) {
            FontUtils.applyFont(firstText, 14);
            FontUtils.applyFont(secondText, 14);
            FontUtils.applyFont(thirdText, 14);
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

    /**
     * Returns false for any id, because there are no layout variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
