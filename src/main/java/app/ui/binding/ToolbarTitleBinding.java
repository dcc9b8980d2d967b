/*
 * Styles the title and subtitle of TitleToolbarBinding with two font codes after each
 * invalidation. The views are constructor arguments. The static map assigns nine keys to slots 3
 * to 11. invalidateAll sets bit 0 and requests a rebind, and executeBindings consumes the bit
 * under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import util.FontUtils;

public final class ToolbarTitleBinding extends TitleToolbarBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Zero at construction, so hasPendingBindings is false until invalidateAll runs.
     */
    public long dirtyFlags;

    static {
        viewIdMap.put(2131296919, 3);
        viewIdMap.put(2131296739, 4);
        viewIdMap.put(2131296737, 5);
        viewIdMap.put(2131296619, 6);
        viewIdMap.put(2131296786, 7);
        viewIdMap.put(2131296361, 8);
        viewIdMap.put(2131296783, 9);
        viewIdMap.put(2131296951, 10);
        viewIdMap.put(2131296446, 11);
    }

    public ToolbarTitleBinding(Object bindingComponent, View root, TextView title, TextView subtitle, Toolbar toolbar) {
        super(bindingComponent, root, title, subtitle, toolbar);
    }

    @Override
    public final void executeBindings() {
        long flags;
        // The copy and the reset share one lock, so an invalidate during styling is kept for the
        // next pass.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Example: flags 1 gives the title code 12 and the subtitle code 14; flags 0 changes
        // neither.
        if ((flags & 1L) != 0L) {
            FontUtils.applyFont(titleView, 12);
            FontUtils.applyFont(subtitleView, 14);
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
     * Returns false for any id, because no layout variables exist here.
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
