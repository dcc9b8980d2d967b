/*
 * Binds a nine-slot list footer with four text views and an included two-button layout, and
 * applies fixed FontUtils fonts to the text views. The constructor gathers the views with
 * mapBindings, passes them to FormBinding, registers the button include and calls invalidateAll.
 * Each executeBindings pass applies the fonts when bit 0 is dirty and then forwards to the
 * included buttons.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import util.FontUtils;

public final class ListFooterAltBinding
extends FormBinding {
    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    /**
     * Starts at -1 so the binding is dirty from construction. invalidateAll then sets just bit 0.
     */
    public long dirtyFlags = -1L;
    public final TwoVerticalButtonsBinding buttonsInclude;

    static {
        INCLUDES = new IncludedLayouts(9);
        IncludedLayouts dbManager = INCLUDES;
        String[] stringArray = new String[]{"two_vertical_buttons_layout"};
        int[] nArray = new int[]{6};
        int[] nArray2 = new int[]{2131493044};
        // Slot 5, a LinearLayout, includes two_vertical_buttons_layout, and its binding is stored
        // in slot 6.
        dbManager.setIncludes(5, stringArray, nArray, nArray2);
        // Slots 7 and 8 are filled by id lookup.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131296579, 7);
        VIEW_IDS.put(2131296523, 8);
    }

    public ListFooterAltBinding(View view) {
        this(view, mapBindings(null, view, 9, INCLUDES, VIEW_IDS));
    }

    private ListFooterAltBinding(View view, Object[] objectArray) {
        // FormBinding receives the text views from slots 2, 4, 3 and 1, in that order.
        super(null, view, (TextView) objectArray[2], (TextView)objectArray[4], (TextView)objectArray[3], (TextView)objectArray[1]);
        TextView textView = (TextView)objectArray[2];
        ImageView imageView = (ImageView)objectArray[8];
        LinearLayout linearLayout = (LinearLayout)objectArray[7];
        this.secondaryText.setTag(null);
        ((LinearLayout)objectArray[0]).setTag(null);
        ((LinearLayout)objectArray[5]).setTag(null);
        this.buttonsInclude = (TwoVerticalButtonsBinding)objectArray[6];
        if (this.buttonsInclude != null) {
            setContainedBinding(this.buttonsInclude);
        }
        this.tertiaryText.setTag(null);
        this.primaryText.setTag(null);
        ((TextView)this.contentView).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long l;
        synchronized (this) {
            // Takes and clears the flags under the lock so an invalidation arriving mid-pass is
            // not lost.
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((l & 1L) != 0L) {
            FontUtils.applyFont(this.secondaryText, 16);
            FontUtils.applyFont(this.tertiaryText, 14);
            FontUtils.applyFont(this.primaryText, 16);
            FontUtils.applyFont((TextView)this.contentView, 12);
        }
        // The included buttons are forwarded on every pass, whatever this binding's own flags
        // were.
        executeBindingsOn(this.buttonsInclude);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.buttonsInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.buttonsInclude.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables are declared, so no id is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
