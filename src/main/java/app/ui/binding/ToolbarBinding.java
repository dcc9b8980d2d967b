/*
 * Binds a Toolbar and its title text view, and serves as an included child whose invalidateAll,
 * executeBindings and hasPendingBindings are called by container bindings such as
 * ToolbarContainerBinding and LoadingScreenBinding. When dirty bit 0x1 is set, a pass applies
 * FontUtils style 14 to the title.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.databinding.ViewDataBinding;
import util.FontUtils;

public final class ToolbarBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final TextView titleView;
    public long dirtyFlags;

    public ToolbarBinding(final Object viewModel, final View itemView, final TextView titleView, final Toolbar toolbar) {
        // dirtyFlags starts at zero, so the title is styled only after invalidateAll, whether
        // called directly or by a parent binding.
        super(viewModel, itemView, 0);
        this.toolbar = toolbar;
        this.titleView = titleView;
    }

    @Override
    public final void executeBindings() {
        long flags = 0;
        // Copying and resetting under the lock keeps an invalidation that arrives during styling
        // for the next pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((flags & 0x1L) != 0) {
            FontUtils.applyFont(titleView, 14);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1;
        }
        this.requestRebind();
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
