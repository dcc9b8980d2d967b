/*
 * Adds a font pass to RecyclerSpinnerBinding. When bit 0 of the dirty flags is set,
 * executeBindings styles emptyView and clears the flag. The views come straight from the
 * constructor arguments rather than from mapBindings. The constructor does not invalidate, so
 * nothing is pending until a caller runs invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.att.mobile.android.infra.utils.LoadingSpinner;
import com.att.mobile.android.vvm.screen.VVMRecyclerView;

import util.FontUtils;

public final class RecyclerSpinnerContentBinding extends RecyclerSpinnerBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Zero at construction; only invalidateAll sets it, to 1.
     */
    public long dirtyFlags;

    static {
        viewIdMap.put(2131296633, 2);
        viewIdMap.put(2131296631, 3);
        viewIdMap.put(2131296549, 4);
        viewIdMap.put(2131296556, 5);
    }

    public RecyclerSpinnerContentBinding(Object bindingComponent, View root, VVMRecyclerView list, TextView empty, LinearLayout progress, LoadingSpinner spinnerView) {
        super(bindingComponent, root, list, empty, progress, spinnerView);
    }

    @Override
    public final void executeBindings() {
        long flags;
        // The read and the reset share one lock, so a concurrent invalidateAll is not lost.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Example: flags 1 gives emptyView code 14; the recycler, progress layout and spinner are
        // left untouched.
        if ((flags & 1L) != 0L) {
            FontUtils.applyFont(emptyView, 14);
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

    /**
     * Returns false, so no observed field ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
