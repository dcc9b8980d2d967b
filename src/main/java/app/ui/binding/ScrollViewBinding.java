/*
 * Binds a scrolling message screen whose root RelativeLayout includes both a toolbar and a
 * two-button layout, each with its own binding. The constructor fills seven slots, passes four to
 * ScrollContentBinding, registers both includes as contained bindings and calls invalidateAll. Its
 * dirty bit is 0x2 rather than 0x1, so invalidateAll and executeBindings must keep using the same
 * bit. Each pass applies fonts to the header and message text and then passes on to both nested
 * bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import util.FontUtils;

public final class ScrollViewBinding extends ScrollContentBinding {

    public static final IncludedLayouts includedLayouts;
    static {
        includedLayouts = new IncludedLayouts(7);
        // The names and the two int arrays are paired by position: tool_bar goes to slot 3 and
        // two_vertical_buttons_layout to slot 4.
        includedLayouts.setIncludes(0,
                new String[] {"tool_bar", "two_vertical_buttons_layout"},
                new int[] {3, 4},
                new int[] {2131493043, 2131493044});
    }
    public static final SparseIntArray sViewsWithIds
            = new SparseIntArray();
    static {
        // The views with these ids go into slots 5 and 6: the ScrollView and a LinearLayout.
        sViewsWithIds.put(2131296795, 5);
        sViewsWithIds.put(2131296774, 6);
    }

    public ScrollViewBinding(View _root) {
        this(_root, mapBindings(null, _root, 7, includedLayouts, sViewsWithIds));
    }

    private ScrollViewBinding(View _root, Object[] bindings) {
        // Slot 4 holds the binding object created for the two-button include, and the base stores
        // it as buttonsBinding.
        super(null,
                _root,
                (android.widget.TextView) bindings[2],
                (android.widget.RelativeLayout) bindings[0],
                (TwoVerticalButtonsBinding) bindings[4],
                (android.widget.TextView) bindings[1]);
        // unused views, cast only to check their types
        android.widget.LinearLayout linearLayout = (android.widget.LinearLayout) bindings[6];
        android.widget.ScrollView scrollView = (android.widget.ScrollView) bindings[5];
        this.headerText.setTag(null);
        this.footerLayout.setTag(null);
        this.messageText.setTag(null);
        this.toolbarBinding = (app.ui.binding.ToolbarBinding) bindings[3];
        if (this.toolbarBinding != null) {
            setContainedBinding(this.toolbarBinding);
        }
        if (this.buttonsBinding != null) {
            setContainedBinding(this.buttonsBinding);
        }

        mDirtyFlags = -1L;

        setRootTag(_root);
        invalidateAll();
    }

    public long mDirtyFlags;

    public final app.ui.binding.ToolbarBinding toolbarBinding;

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After construction, 0x2 is the only bit that ever gets set, so this test is what allows
        // the fonts to be applied.
        if((dirtyFlags & 0x2L) != 0) {

            FontUtils.applyFont(headerText, 14);
            FontUtils.applyFont(messageText, 14);
        }
        executeBindingsOn(toolbarBinding);
        executeBindingsOn(buttonsBinding);
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Both nested bindings are used here without null checks, and this method runs from the
        // constructor, so both includes must resolve.
        toolbarBinding.invalidateAll();
        buttonsBinding.invalidateAll();
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar is checked first, then the buttons; if either is pending, this returns true.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (buttonsBinding.hasPendingBindings()) {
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
