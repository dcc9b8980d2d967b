/*
 * Binds a player screen on top of FormBinding: a root LinearLayout, an action button, three text
 * views, a toolbar include, and six views located by id, such as a SeekBar and two ImageButtons.
 * The constructor hands four views to FormBinding, then republishes the inherited primaryText,
 * secondaryText, tertiaryText and contentView under its own field names. It registers the toolbar
 * as a contained binding and sets the dirty bit. Each later pass applies fonts when bit 0x1 is set
 * and always passes on to the toolbar; invalidation and pending checks also reach the toolbar.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.att.mobile.android.vvm.screen.DotMeterView;

import androidx.databinding.ViewDataBinding;
import util.FontUtils;

public final class PlayerControlsBinding extends FormBinding {

    public static final IncludedLayouts includedLayouts;
    static {
        includedLayouts = new IncludedLayouts(12);
        // Slot 5 receives the binding created for the tool_bar include.
        includedLayouts.setIncludes(0,
                new String[] {"tool_bar"},
                new int[] {5},
                new int[] {2131493043});
    }
    public static final SparseIntArray sViewsWithIds
            = new SparseIntArray();
    static {
        // These ids fill slots 6 to 11. Here the SeekBar is slot 10 and the LinearLayout slot 9,
        // unlike PlayerControlsAltBinding, so each cast below must match this class's map.
        sViewsWithIds.put(2131296465, 6);
        sViewsWithIds.put(2131296350, 7);
        sViewsWithIds.put(2131296352, 8);
        sViewsWithIds.put(2131296881, 9);
        sViewsWithIds.put(2131296766, 10);
        sViewsWithIds.put(2131296351, 11);
    }

    public PlayerControlsBinding(View _root) {
        this(_root, mapBindings(null, _root, 12, includedLayouts, sViewsWithIds));
    }

    private PlayerControlsBinding(View _root, Object[] bindings) {
        super(null,
                _root,
                (android.widget.Button) bindings[4],
                (android.widget.TextView) bindings[1],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[2]);
        // The values are taken from fields FormBinding has already set, so they reflect the four
        // views passed in the super call.
        this.actiontext = primaryText;
        this.timerView = secondaryText;
        this.titletext = tertiaryText;
        this.toolbarTitle = contentView;
        // unused views, cast only to check their types
        DotMeterView meterView = (DotMeterView) bindings[7];
        android.widget.ImageButton imageButton = (android.widget.ImageButton) bindings[11];
        android.widget.ImageButton otherImageButton = (android.widget.ImageButton) bindings[8];
        android.widget.RelativeLayout relativeLayout = (android.widget.RelativeLayout) bindings[6];
        android.widget.SeekBar seekBar = (android.widget.SeekBar) bindings[10];
        android.widget.LinearLayout linearLayout = (android.widget.LinearLayout) bindings[9];
        ((android.widget.Button) this.actiontext).setTag(null);
        this.toolbarBinding = (app.ui.binding.ToolbarBinding) bindings[5];
        if (this.toolbarBinding != null) {
            setContainedBinding(this.toolbarBinding);
        }
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.timerView.setTag(null);
        this.titletext.setTag(null);
        ((android.widget.TextView) this.toolbarTitle).setTag(null);

        // invalidateAll, called at the end of this constructor, narrows this to 0x1.
        mDirtyFlags = -1L;

        setRootTag(_root);
        invalidateAll();
    }

    // The names this class gives the form fields.
    public final android.widget.TextView actiontext, timerView, titletext;
    public final View toolbarTitle;

    public long mDirtyFlags;

    public final app.ui.binding.ToolbarBinding toolbarBinding;

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if((dirtyFlags & 0x1L) != 0) {

            // The button receives 20, while timerView, titletext and toolbarTitle each receive 14.
            FontUtils.applyFont((android.widget.Button) actiontext, 20);
            FontUtils.applyFont(timerView, 14);
            FontUtils.applyFont(titletext, 14);
            FontUtils.applyFont((android.widget.TextView) toolbarTitle, 14);
        }
        executeBindingsOn(toolbarBinding);
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // This is dereferenced directly, and it runs from the constructor, so the include in slot
        // 5 must exist.
        toolbarBinding.invalidateAll();
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding counts as pending while the toolbar still has dirty bits.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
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
