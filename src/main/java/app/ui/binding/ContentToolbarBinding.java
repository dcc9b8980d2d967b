/*
 * Binds a nine-slot layout whose root LinearLayout holds an included toolbar, a button, two text
 * inputs and a hint text, and applies fixed FontUtils fonts to them. The constructor gathers the
 * views with mapBindings, passes them to EditFieldsBinding, registers the toolbar binding and
 * calls invalidateAll. executeBindings applies the fonts once per invalidation and then forwards
 * to the toolbar binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import util.FontUtils;

public final class ContentToolbarBinding
extends EditFieldsBinding {
    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    /**
     * Starts at -1, with every bit set, so a new binding is dirty. invalidateAll narrows it to bit
     * 0, the only bit executeBindings reads.
     */
    public long dirtyFlags = -1L;
    public final ToolbarBinding toolbar;

    static {
        INCLUDES = new IncludedLayouts(9);
        IncludedLayouts dbManager = INCLUDES;
        String[] stringArray = new String[]{"tool_bar"};
        int[] nArray = new int[]{5};
        int[] nArray2 = new int[]{2131493043};
        // Slot 0, the root, includes the tool_bar layout, and its binding goes into slot 5.
        dbManager.setIncludes(0, stringArray, nArray, nArray2);
        // Views located by id rather than by binding tag fill slots 6 to 8 of the nine-slot array.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131296579, 6);
        VIEW_IDS.put(2131296683, 7);
        VIEW_IDS.put(2131296414, 8);
    }

    public ContentToolbarBinding(View view) {
        this(view, mapBindings(null, view, 9, INCLUDES, VIEW_IDS));
    }

    private ContentToolbarBinding(View view, Object[] objectArray) {
        super(null, view, (LinearLayout) objectArray[0], (Button) objectArray[3], (EditText) objectArray[2], (EditText) objectArray[1], (TextView) objectArray[4]);
        LinearLayout linearLayout = (LinearLayout)objectArray[0];
        Button button = (Button)objectArray[3];
        EditText editText = (EditText)objectArray[2];
        ImageView imageView = (ImageView)objectArray[8];
        EditText editText2 = (EditText)objectArray[1];
        TextView textView = (TextView)objectArray[4];
        LinearLayout linearLayout2 = (LinearLayout)objectArray[6];
        ImageView imageView2 = (ImageView)objectArray[7];
        ((LinearLayout)this.iconView).setTag(null);
        // Clears the tag that mapBindings used to locate this view.
        this.submitButton.setTag(null);
        ((EditText)this.inputOneEdit).setTag(null);
        ((EditText)this.inputTwoEdit).setTag(null);
        this.hintText.setTag(null);
        this.toolbar = (ToolbarBinding)objectArray[5];
        if (this.toolbar != null) {
            setContainedBinding(this.toolbar);
        }
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long l;
        synchronized (this) {
            // Reading and clearing the flags under one lock means a concurrent invalidateAll is
            // either consumed by this pass or leaves the binding dirty for the next one.
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((l & 1L) != 0L) {
            FontUtils.applyFont(this.submitButton, 14);
            FontUtils.applyFont((EditText)this.inputOneEdit, 14);
            FontUtils.applyFont((EditText)this.inputTwoEdit, 14);
            FontUtils.applyFont(this.hintText, 14);
        }
        // The toolbar binding is forwarded on every pass, even when this binding's own flags were
        // clear.
        executeBindingsOn(this.toolbar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.toolbar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no layout variables, so every variable id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
