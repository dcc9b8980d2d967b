/*
 * Gives the same five inherited EditFieldsBinding views the same font codes as
 * ButtonDetailBinding, driven by one dirty bit. invalidateAll sets the bit under the instance lock
 * and requests a rebind. executeBindings takes the bit and clears it under that lock, then styles
 * the views outside it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import util.FontUtils;

public final class ButtonSummaryBinding extends EditFieldsBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Zero until invalidateAll runs; the constructor never sets it.
     */
    public long dirtyFlags;

    static {
        viewIdMap.put(2131296579, 6);
        viewIdMap.put(2131296523, 7);
    }

    public ButtonSummaryBinding(Object bindingComponent, View root, TextView hint, Button submit, TextView input, TextView inputSecondary, TextView fieldSecondary) {
        super(bindingComponent, root, hint, submit, input, inputSecondary, fieldSecondary);
    }

    @Override
    public final void executeBindings() {
        long flags;
        // The flags are read and reset in one locked step, so a concurrent invalidate is never
        // cleared before its pass runs.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Only bit 0 is tested. Example: flags 1 styles the hint with 16, the button, icon and
        // first input with 14, and the second input with 12.
        if ((flags & 1L) != 0L) {
            FontUtils.applyFont(hintText, 16);
            FontUtils.applyFont(submitButton, 14);
            // The cast throws ClassCastException if iconView is not a TextView.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Returns false, so no field change ever marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
