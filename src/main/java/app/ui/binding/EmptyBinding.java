/*
 * A binding with no views and no variables. executeBindings only clears the flag that
 * invalidateAll sets, so hasPendingBindings is true from an invalidate until the next execution.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public final class EmptyBinding extends ViewDataBinding {

    /**
     * Starts at zero; only the value 1 is ever written besides zero.
     */
    public long dirtyFlags;

    public EmptyBinding(Object bindingComponent, View root, int i) {
        super(bindingComponent, root, i);
    }

    /**
     * There is nothing to update, so the pass only resets the flag under the lock.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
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
