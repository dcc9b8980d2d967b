/*
 * Binds a player screen built on FormBinding. The screen has a root LinearLayout, a button, three
 * text views, a toolbar include, and six views located by id, including a SeekBar, a DotMeterView
 * and two ImageButtons. The constructor passes four views to FormBinding and copies the inherited
 * primaryText, secondaryText, tertiaryText and contentView into this class's own fields. It then
 * registers the toolbar as a contained binding and sets the dirty bit. executeBindings applies
 * fonts to those four views and always passes on to the toolbar; invalidateAll and
 * hasPendingBindings also cover the toolbar.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.att.mobile.android.vvm.screen.DotMeterView;

import androidx.databinding.ViewDataBinding;
import util.FontUtils;

public final class PlayerControlsAltBinding extends FormBinding {

    public static final IncludedLayouts includedLayouts;
    static {
        includedLayouts = new IncludedLayouts(12);
        // The tool_bar include's binding goes into slot 5 of the twelve slots.
        includedLayouts.setIncludes(0,
                new String[] {"tool_bar"},
                new int[] {5},
                new int[] {2131493043});
    }
    public static final SparseIntArray sViewsWithIds
            = new SparseIntArray();
    static {
        // These six ids fill slots 6 to 11. Here the SeekBar lands in slot 11 and the LinearLayout
        // in slot 8, which differs from PlayerControlsBinding, so each cast below must follow this
        // class's map.
        sViewsWithIds.put(2131296465, 6);
        sViewsWithIds.put(2131296350, 7);
        sViewsWithIds.put(2131296881, 8);
        sViewsWithIds.put(2131296352, 9);
        sViewsWithIds.put(2131296351, 10);
        sViewsWithIds.put(2131296766, 11);
    }

    public PlayerControlsAltBinding(View _root) {
        this(_root, mapBindings(null, _root, 12, includedLayouts, sViewsWithIds));
    }

    private PlayerControlsAltBinding(View _root, Object[] bindings) {
        super(null,
                _root,
                (android.widget.Button) bindings[4],
                (android.widget.TextView) bindings[1],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[2]);
        // These inherited fields are read after super returns, so they hold whatever FormBinding
        // assigned from the four views passed above.
        this.actiontext = primaryText;
        this.timerView = secondaryText;
        this.titletext = tertiaryText;
        this.toolbarTitle = contentView;
        // unused views, cast only to check their types
        DotMeterView meterView = (DotMeterView) bindings[7];
        android.widget.ImageButton imageButton = (android.widget.ImageButton) bindings[10];
        android.widget.ImageButton otherImageButton = (android.widget.ImageButton) bindings[9];
        android.widget.RelativeLayout relativeLayout = (android.widget.RelativeLayout) bindings[6];
        android.widget.SeekBar seekBar = (android.widget.SeekBar) bindings[11];
        android.widget.LinearLayout linearLayout = (android.widget.LinearLayout) bindings[8];
        ((android.widget.Button) this.actiontext).setTag(null);
        this.toolbarBinding = (app.ui.binding.ToolbarBinding) bindings[5];
        if (this.toolbarBinding != null) {
            setContainedBinding(this.toolbarBinding);
        }
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.timerView.setTag(null);
        this.titletext.setTag(null);
        ((android.widget.TextView) this.toolbarTitle).setTag(null);

        // This is overwritten with 0x1 by the invalidateAll call at the end of the constructor.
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

            // The button receives 20 and the three text views receive 14.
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
        // There is no null check here, and this method runs from the constructor, so slot 5 must
        // hold a ToolbarBinding.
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
        // A pending toolbar makes this binding report pending too.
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
