/*
 * Binds a nine-slot list footer whose root holds four text views and a LinearLayout that includes
 * a two-button layout, and styles the text views with FontUtils. The constructor maps the views,
 * hands them to FormBinding, attaches the buttons binding and invalidates. executeBindings clears
 * the flags and, when bit 0 was set, applies fonts 16, 14, 16 and 12 before forwarding to the
 * buttons binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import util.FontUtils;

public final class ListFooterBinding
extends FormBinding {
    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    /**
     * The -1 initial value marks every bit dirty until the constructor's invalidateAll narrows it
     * to 1.
     */
    public long dirtyFlags = -1L;
    public final TwoVerticalButtonsBinding buttonsInclude;

    static {
        INCLUDES = new IncludedLayouts(9);
        IncludedLayouts dbManager = INCLUDES;
        String[] stringArray = new String[]{"two_vertical_buttons_layout"};
        int[] nArray = new int[]{6};
        int[] nArray2 = new int[]{2131493044};
        // The included layout sits inside slot 5, and its binding takes slot 6.
        dbManager.setIncludes(5, stringArray, nArray, nArray2);
        // Ids mapped here fill slots 7 and 8 of the array.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131296579, 7);
        VIEW_IDS.put(2131296523, 8);
    }

    public ListFooterBinding(View view) {
        this(view, mapBindings(null, view, 9, INCLUDES, VIEW_IDS));
    }

    private ListFooterBinding(View view, Object[] objectArray) {
        // Text views from slots 2, 4, 3 and 1 become the FormBinding fields, in that order.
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
            // Copying and zeroing under the lock keeps a concurrent invalidateAll from being lost.
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((l & 1L) != 0L) {
            FontUtils.applyFont(this.secondaryText, 16);
            FontUtils.applyFont(this.tertiaryText, 14);
            FontUtils.applyFont(this.primaryText, 16);
            FontUtils.applyFont((TextView)this.contentView, 12);
        }
        // Runs the included buttons' pass unconditionally.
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
        // With no variables to set, every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
