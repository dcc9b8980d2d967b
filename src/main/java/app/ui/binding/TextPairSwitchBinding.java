/*
 * Binds one of two layout shapes, picked by which constructor built it, and styles its text with
 * FontUtils. The View constructor maps a three-slot layout with two TextViews and sets variant 0.
 * The four-argument constructor takes a LinearLayout as divider and sets variant 1.
 * executeBindings, hasPendingBindings and invalidateAll branch on the variant.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import util.FontUtils;

public final class TextPairSwitchBinding
extends ViewDataBinding {
    /**
     * 0 means divider is a TextView. Any other value means it may be a LinearLayout, so only
     * titleText is styled.
     */
    public int layoutVariant;
    public final TextView titleText;
    /**
     * Typed as View because it holds a LinearLayout in variant 1 and a TextView in variant 0.
     */
    public final View divider;
    public long dirtyFlags;

    public TextPairSwitchBinding(Object object, View view, LinearLayout linearLayout, TextView textView) {
        super(object, view, 0);
        // dirtyFlags stays at its default of 0 here, so this variant has nothing pending until
        // invalidateAll is called.
        this.layoutVariant = 1;
        this.divider = linearLayout;
        this.titleText = textView;
    }

    public TextPairSwitchBinding(View view) {
        // Three slots, with no includes and no id map.
        this(view, mapBindings(null, view, 3, null, null));
    }

    private TextPairSwitchBinding(View view, Object[] objectArray) {
        super(null, view, 0);
        this.layoutVariant = 0;
        // Slot 2 is the title and slot 1 the divider, and slot 0 is the root LinearLayout.
        TextView textView = (TextView)objectArray[2];
        TextView textView2 = (TextView)objectArray[1];
        this.layoutVariant = 0;
        this.titleText = textView;
        this.divider = textView2;
        // Marks every bit dirty before invalidateAll narrows the flags to 1 and schedules a pass.
        this.dirtyFlags = -1L;
        this.titleText.setTag(null);
        ((TextView)this.divider).setTag(null);
        ((LinearLayout)objectArray[0]).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Branches differ only in which views get which font.
        switch (this.layoutVariant) {
            case 0: {
                long l;
                synchronized (this) {
                    l = this.dirtyFlags;
                    this.dirtyFlags = 0L;
                }
                if ((l & 1L) != 0L) {
                    FontUtils.applyFont(this.titleText, 14);
                    // The cast is valid only here, where the divider came from a TextView slot.
                    FontUtils.applyFont((TextView)this.divider, 14);
                }
                return;
            }
            // Only titleText is styled with font 9. Casting divider here would fail when it holds
            // the LinearLayout.
            default: {
                long l;
                synchronized (this) {
                    l = this.dirtyFlags;
                    this.dirtyFlags = 0L;
                }
                if ((l & 1L) != 0L) {
                    FontUtils.applyFont(this.titleText, 9);
                }
                return;
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Both branches report dirty whenever any flag bit is set.
        switch (this.layoutVariant) {
            case 0: {
                boolean pending;
                synchronized (this) {
                    if (this.dirtyFlags != 0L) {
                        pending = true;
                    } else {
                        pending = false;
                    }
                }
                return pending;
            }
            default: {
                boolean pending;
                synchronized (this) {
                    if (this.dirtyFlags != 0L) {
                        pending = true;
                    } else {
                        pending = false;
                    }
                }
                return pending;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        switch (this.layoutVariant) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags = 1L;
                }
                this.requestRebind();
                return;
            default:
                synchronized (this) {
                    this.dirtyFlags = 1L;
                }
                this.requestRebind();
                return;
        }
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
