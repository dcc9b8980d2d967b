/*
 * Binds a RelativeLayout root that includes a toolbar layout and holds a frame layout. The
 * constructor maps three slots, attaches the included ToolbarBinding and invalidates both. This
 * binding has no values of its own, so each pass clears its flags and forwards to the toolbar, and
 * the pending and invalidation checks cover the toolbar as well.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public final class ToolbarContainerBinding extends ViewOnlyBinding {

    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    public final ToolbarBinding toolbarBinding;
    public long dirtyFlags;

    public ToolbarContainerBinding(final View itemView) {
        super(null, itemView, 0);
        // Slot 0 is the root, slot 1 the toolbar binding set up by INCLUDES, and slot 2 the frame
        // layout mapped by VIEW_IDS.
        final Object[] temp = mapBindings(null, itemView, 3, INCLUDES, VIEW_IDS);
        // The cast checks the type of the mapped child view
        final FrameLayout frameLayout = (FrameLayout) temp[2];
        // -1 marks all bits dirty until invalidateAll at the end sets 1.
        dirtyFlags = -1L;
        this.toolbarBinding = (ToolbarBinding) temp[1];
        if (this.toolbarBinding != null) {
            // Registers the toolbar as a child so it shares this binding's lifecycle owner.
            setContainedBinding(this.toolbarBinding);
        }
        ((RelativeLayout) temp[0]).setTag(null);
        setRootTag(itemView);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        executeBindingsOn(toolbarBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Also pending when only the toolbar still has work, for example after it was invalidated
        // on its own.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    static {
        INCLUDES = new IncludedLayouts(3);
        INCLUDES.setIncludes(0, new String[]{"tool_bar"}, new int[]{1}, new int[]{2131493043});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131296420, 2);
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
