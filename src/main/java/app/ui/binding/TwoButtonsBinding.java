/*
 * Two-button binding with no styling work. executeBindings only clears the dirty flags, and the
 * static map assigns nine view ids to slots 1 to 9.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TwoButtonsBinding
extends TwoButtonsBaseBinding {
    public static final SparseIntArray VIEW_IDS;
    /**
     * Stays 0 until invalidateAll sets it to 1, because the constructor does not invalidate.
     */
    public long dirtyFlags;

    static {
        // Nine id lookups fill slots 1 to 9.
        VIEW_IDS = new SparseIntArray();
        TwoButtonsBinding.VIEW_IDS.put(2131296911, 1);
        TwoButtonsBinding.VIEW_IDS.put(2131296912, 2);
        TwoButtonsBinding.VIEW_IDS.put(2131296943, 3);
        TwoButtonsBinding.VIEW_IDS.put(2131296823, 4);
        TwoButtonsBinding.VIEW_IDS.put(2131296975, 5);
        TwoButtonsBinding.VIEW_IDS.put(2131296550, 6);
        TwoButtonsBinding.VIEW_IDS.put(2131296731, 7);
        TwoButtonsBinding.VIEW_IDS.put(2131296396, 8);
        TwoButtonsBinding.VIEW_IDS.put(2131296374, 9);
    }

    @Override
    public final void executeBindings() {
        // No views are updated, so a pass just marks the binding clean.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    /**
     * Passes the views straight to TwoButtonsBaseBinding, where the button is stored under both of
     * its field names.
     */
    public TwoButtonsBinding(Object object, View view, Button button, TextView textView, LinearLayout linearLayout, LinearLayout linearLayout2) {
        super(object, view, button, textView, linearLayout, linearLayout2);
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
