/*
 * Styles a two-text binding with FontUtils, using font 14 for the first view and font 5 for the
 * second, once per invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import util.FontUtils;

public final class TextPairBinding
extends TextPairBaseBinding {
    public static final SparseIntArray VIEW_IDS;
    /**
     * Defaults to 0 and the constructor never invalidates, so fonts are applied only after
     * invalidateAll sets bit 0.
     */
    public long dirtyFlags;

    static {
        VIEW_IDS = new SparseIntArray();
        // A single id lookup fills slot 3.
        VIEW_IDS.put(2131296263, 3);
    }

    public TextPairBinding(Object object, View view, TextView textView, TextView textView2) {
        super(object, view, textView, textView2);
    }

    @Override
    public final void executeBindings() {
        long l;
        synchronized (this) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The flags were copied and zeroed under the lock, so a concurrent invalidateAll schedules
        // a fresh pass instead of being lost.
        if ((l & 1L) != 0L) {
            FontUtils.applyFont(this.firstText, 14);
            FontUtils.applyFont(this.secondText, 5);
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
