/*
 * Binds a six-slot form with an included toolbar, a button, a text input and a text view, and
 * applies FontUtils font 14 to them. The constructor maps the views, passes them to FormBinding,
 * clears their lookup tags, registers the toolbar and invalidates. Each executeBindings pass
 * styles the views when bit 0 was dirty and forwards to the toolbar binding.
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

public final class ToolbarFormBinding
extends FormBinding {
    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    /**
     * -1 marks every bit dirty until the constructor's invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1L;
    public final ToolbarBinding toolbar;

    static {
        INCLUDES = new IncludedLayouts(6);
        IncludedLayouts dbManager = INCLUDES;
        String[] stringArray = new String[]{"tool_bar"};
        int[] nArray = new int[]{4};
        int[] nArray2 = new int[]{2131493043};
        // The root, slot 0, includes tool_bar, and its binding goes into slot 4.
        dbManager.setIncludes(0, stringArray, nArray, nArray2);
        // Slot 5 is filled by id lookup.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131296683, 5);
    }

    public ToolbarFormBinding(View view) {
        this(view, mapBindings(null, view, 6, INCLUDES, VIEW_IDS));
    }

    private ToolbarFormBinding(View view, Object[] objectArray) {
        // Here the FormBinding fields hold mixed widget types, which is why later lines cast them.
        // contentView is the root LinearLayout, primaryText the Button and tertiaryText the
        // EditText.
        super(null, view, (LinearLayout) objectArray[0], (Button) objectArray[2], (EditText) objectArray[1], (TextView) objectArray[3]);
        LinearLayout linearLayout = (LinearLayout)objectArray[0];
        Button button = (Button)objectArray[2];
        EditText editText = (EditText)objectArray[1];
        TextView textView = (TextView)objectArray[3];
        ImageView imageView = (ImageView)objectArray[5];
        ((LinearLayout)this.contentView).setTag(null);
        ((Button)this.primaryText).setTag(null);
        ((EditText)this.tertiaryText).setTag(null);
        this.secondaryText.setTag(null);
        // The include may be missing from the mapped array, so the container link is set only when
        // present.
        this.toolbar = (ToolbarBinding)objectArray[4];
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
            // Reading and clearing under the lock keeps a concurrent invalidation from being lost.
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((l & 1L) != 0L) {
            FontUtils.applyFont((Button)this.primaryText, 14);
            FontUtils.applyFont((EditText)this.tertiaryText, 14);
            FontUtils.applyFont(this.secondaryText, 14);
        }
        // The toolbar pass is forwarded every time, dirty or not.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
