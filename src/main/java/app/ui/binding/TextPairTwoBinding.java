/*
 * Styles the two text views of a TextPairAltBaseBinding with FontUtils, using font 16 for the
 * primary and font 14 for the secondary, once per invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import util.FontUtils;

public final class TextPairTwoBinding
extends TextPairAltBaseBinding {
    public static final SparseIntArray VIEW_IDS;
    /**
     * Starts at 0, because the constructor never invalidates, so nothing runs until invalidateAll.
     */
    public long dirtyFlags;

    static {
        VIEW_IDS = new SparseIntArray();
        // Slot 3 is filled by id lookup.
        TextPairTwoBinding.VIEW_IDS.put(2131296517, 3);
    }

    public TextPairTwoBinding(Object object, View view, TextView textView, TextView textView2) {
        super(object, view, textView, textView2);
    }

    @Override
    public final void executeBindings() {
        long l;
        synchronized (this) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // invalidateAll sets exactly bit 0, so this test passes once after each invalidation.
        if ((l & 1L) != 0L) {
            FontUtils.applyFont(this.primaryText, 16);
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
