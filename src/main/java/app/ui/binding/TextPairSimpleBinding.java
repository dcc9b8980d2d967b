/*
 * Applies FontUtils font 14 to both text views of a TextPairAltBaseBinding each time it is
 * invalidated.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import util.FontUtils;

public final class TextPairSimpleBinding
extends TextPairAltBaseBinding {
    public static final SparseIntArray VIEW_IDS;
    /**
     * Zero until invalidateAll sets it to 1, because the constructor does not invalidate.
     */
    public long dirtyFlags;

    static {
        VIEW_IDS = new SparseIntArray();
        // One id-to-slot entry, for slot 3.
        TextPairSimpleBinding.VIEW_IDS.put(2131296432, 3);
    }

    public TextPairSimpleBinding(Object object, View view, TextView textView, TextView textView2) {
        super(object, view, textView, textView2);
    }

    @Override
    public final void executeBindings() {
        long l;
        synchronized (this) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bit 0 is the only flag set anywhere in this class, so this branch runs once after each
        // invalidateAll.
        if ((l & 1L) != 0L) {
            FontUtils.applyFont(this.primaryText, 14);
            FontUtils.applyFont(this.secondaryText, 14);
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
