/*
 * Applies FontUtils font 14 to the title and subtitle views of an AbstractHeaderBinding, once per
 * invalidation, and keeps a map of three view ids to binding slots.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import util.FontUtils;

public final class TextLabelListBinding
extends AbstractHeaderBinding {
    public static final SparseIntArray VIEW_IDS;
    /**
     * Starts at 0 and the constructor does not invalidate, so nothing is pending until
     * invalidateAll runs.
     */
    public long dirtyFlags;

    static {
        // Ids map to slots 3, 4 and 5.
        VIEW_IDS = new SparseIntArray();
        TextLabelListBinding.VIEW_IDS.put(2131296580, 3);
        TextLabelListBinding.VIEW_IDS.put(2131296548, 4);
        TextLabelListBinding.VIEW_IDS.put(2131296464, 5);
    }

    public TextLabelListBinding(Object object, View view, TextView textView, LinearLayout linearLayout, TextView textView2) {
        super(object, view, textView, linearLayout, textView2);
    }

    @Override
    public final void executeBindings() {
        long l;
        synchronized (this) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only bit 0 is ever set, by invalidateAll, so fonts are applied once per invalidation.
        if ((l & 1L) != 0L) {
            FontUtils.applyFont(this.titleView, 14);
            FontUtils.applyFont(this.subtitleView, 14);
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
