/*
 * Binds an edit form that includes a toolbar layout. It applies fonts to four text views and
 * passes every bind, invalidate and pending check on to the included toolbar binding. The
 * constructor fills nine slots, hands five of them to EditFieldsBinding, registers the toolbar as
 * a contained binding, and then calls invalidateAll, which also invalidates the toolbar.
 * executeBindings applies fonts only when bit 0x1 is set, but it always lets the toolbar run its
 * own pending work.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import util.FontUtils;

public final class EditFieldsToolbarBinding extends EditFieldsBinding {

    public static final IncludedLayouts includedLayouts;
    static {
        includedLayouts = new IncludedLayouts(9);
        // The root, slot 0, has one include named tool_bar, and its binding object is placed in
        // slot 5 of the nine.
        includedLayouts.setIncludes(0,
                new String[] {"tool_bar"},
                new int[] {5},
                new int[] {2131493043});
    }
    public static final SparseIntArray sViewsWithIds
            = new SparseIntArray();
    static {
        // Views with these ids go into slots 6, 7 and 8.
        sViewsWithIds.put(2131296579, 6);
        sViewsWithIds.put(2131296683, 7);
        sViewsWithIds.put(2131296414, 8);
    }

    public EditFieldsToolbarBinding(View _root) {
        this(_root, mapBindings(null, _root, 9, includedLayouts, sViewsWithIds));
    }

    private EditFieldsToolbarBinding(View _root, Object[] bindings) {
        super(null,
                _root,
                (android.widget.LinearLayout) bindings[0],
                (android.widget.Button) bindings[3],
                (android.widget.EditText) bindings[2],
                (android.widget.EditText) bindings[1],
                (android.widget.TextView) bindings[4]);
        // unused views, cast only to check their types
        android.widget.ImageView imageView = (android.widget.ImageView) bindings[8];
        android.widget.LinearLayout linearLayout = (android.widget.LinearLayout) bindings[6];
        android.widget.ImageView otherImageView = (android.widget.ImageView) bindings[7];
        this.iconView.setTag(null);
        this.submitButton.setTag(null);
        this.inputOneEdit.setTag(null);
        this.inputTwoEdit.setTag(null);
        this.hintText.setTag(null);
        // setContainedBinding makes this binding the toolbar's parent, so the toolbar's rebind
        // requests are routed through this binding.
        this.toolbarBinding = (app.ui.binding.ToolbarBinding) bindings[5];
        if (this.toolbarBinding != null) {
            setContainedBinding(this.toolbarBinding);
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
        if((dirtyFlags & 0x1L) != 0) {

            FontUtils.applyFont(hintText, 14);
            FontUtils.applyFont(inputOneEdit, 14);
            FontUtils.applyFont(inputTwoEdit, 14);
            FontUtils.applyFont(submitButton, 14);
        }
        // Runs even when nothing in this binding was dirty, so a toolbar invalidated on its own
        // still gets bound.
        executeBindingsOn(toolbarBinding);
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // toolbarBinding is used here without a null check, and this method runs at the end of the
        // constructor, so the tool_bar include must produce a binding.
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
        // If the toolbar still has dirty bits, this binding reports pending as well.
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
