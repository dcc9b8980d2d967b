/*
 * Treats the inherited contentView as a TextView and gives it font code 14 whenever bit 0 of the
 * dirty flags is set. Both views come from the constructor. The static map assigns four keys to
 * slots 2 to 5. invalidateAll sets the bit and requests a rebind, and executeBindings clears it
 * under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import util.FontUtils;

public final class ViewGroupTextBinding extends ViewGroupBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Zero at construction, so nothing is pending until invalidateAll.
     */
    public long dirtyFlags;

    static {
        viewIdMap.put(2131296920, 2);
        viewIdMap.put(2131296783, 3);
        viewIdMap.put(2131296951, 4);
        viewIdMap.put(2131296446, 5);
    }

    public ViewGroupTextBinding(Object bindingComponent, View root, View content, ViewGroup container) {
        super(bindingComponent, root, content, container);
    }

    @Override
    public final void executeBindings() {
        long flags;
        // The snapshot and the reset happen in one locked step, so a late invalidate starts
        // another pass.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        if ((flags & 1L) != 0L) {
            // contentView must be a TextView here, or the cast throws ClassCastException;
            // containerView is never styled.
            FontUtils.applyFont((TextView) contentView, 14);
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
     * Returns false for any id, because the binding has no layout variables.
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
