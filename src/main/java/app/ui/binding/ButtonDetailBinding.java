/*
 * Applies fonts to five inherited views of EditFieldsBinding (hintText, submitButton, iconView,
 * inputOneEdit, inputTwoEdit) each time the binding is invalidated and then executed. A single
 * dirty bit, guarded by the instance lock, links the two steps: invalidateAll sets it and asks for
 * a rebind, and executeBindings consumes it. The binding takes no variables and observes no
 * fields.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import util.FontUtils;

public final class ButtonDetailBinding extends EditFieldsBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Starts at zero and the constructor does not invalidate, so nothing is pending until a caller
     * runs invalidateAll.
     */
    public long dirtyFlags;

    static {
        viewIdMap.put(2131296579, 6);
        viewIdMap.put(2131296523, 7);
    }

    public ButtonDetailBinding(Object bindingComponent, View root, TextView hint, Button submit, TextView input, TextView inputSecondary, TextView fieldSecondary) {
        super(bindingComponent, root, hint, submit, input, inputSecondary, fieldSecondary);
    }

    @Override
    public final void executeBindings() {
        long flags;
        // The flags are copied and cleared under the lock, so an invalidateAll that arrives during
        // the font work sets a fresh bit and leads to another pass.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Example: after invalidateAll the flags are 1, and 1 & 1 is 1, so all five fonts are
        // applied; a second call reads 0 and does nothing.
        if ((flags & 1L) != 0L) {
            FontUtils.applyFont(hintText, 16);
            FontUtils.applyFont(submitButton, 14);
            // iconView must be a TextView at runtime, or this cast throws ClassCastException.
            FontUtils.applyFont((TextView) iconView, 14);
            FontUtils.applyFont(inputOneEdit, 14);
            FontUtils.applyFont(inputTwoEdit, 12);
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
     * Returns false for every variable id, because the binding accepts no layout variables.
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
