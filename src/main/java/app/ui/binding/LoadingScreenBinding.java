/*
 * Binds a loading screen with a spinner, a title, a message, a footer, an action button and an
 * included toolbar. The public constructor maps the view tree into seven slots once and hands the
 * typed views to LoadingSpinnerBinding, then attaches the toolbar binding and invalidates
 * everything. Each pass applies FontUtils styles when bit 0x1 is set and then runs the toolbar's
 * pending bindings; invalidation and pending checks cover the toolbar too.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.att.mobile.android.infra.utils.LoadingSpinner;

import androidx.databinding.ViewDataBinding;
import util.FontUtils;

public final class LoadingScreenBinding extends LoadingSpinnerBinding {

    public static final IncludedLayouts INCLUDES;

    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;

    public final ToolbarBinding toolbarBinding;

    public LoadingScreenBinding(final View itemView) {
        // The mapped views are needed as superclass constructor arguments, so mapBindings runs in
        // this call expression and its result goes through the private constructor.
        this(itemView, mapBindings(null, itemView, 7, INCLUDES, VIEW_IDS));
    }

    // Views are mapped once and handed to the base class from the mapped array
    private LoadingScreenBinding(final View itemView, final Object[] temp) {
        // Slots used: 1 message, 2 title, 3 footer, 4 action button and 6 spinner; slot 0 is the
        // root and slot 5 the toolbar binding.
        super(null, itemView,
                (TextView) temp[2],
                (Button) temp[4],
                (LoadingSpinner) temp[6],
                (TextView) temp[1],
                (TextView) temp[3]);
        // -1 marks every bit dirty until invalidateAll at the end narrows it to 0x1.
        dirtyFlags = -1L;
        this.titleView.setTag(null);
        this.actionButton.setTag(null);
        this.toolbarBinding = (ToolbarBinding) temp[5];
        if (this.toolbarBinding != null) {
            setContainedBinding(this.toolbarBinding);
        }
        ((LinearLayout) temp[0]).setTag(null);
        this.messageView.setTag(null);
        this.footerView.setTag(null);
        setRootTag(itemView);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags = 0;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The message text gets argument 16, while the title, button and footer get 14.
        if ((flags & 0x1L) != 0) {
            FontUtils.applyFont(titleView, 14);
            FontUtils.applyFont(actionButton, 14);
            FontUtils.applyFont(messageView, 16);
            FontUtils.applyFont(footerView, 14);
        }
        // This runs outside the flag check, so the toolbar's own pending work is done on every
        // pass.
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1;
        }
        // The toolbar is invalidated as well, so the next pass re-applies its bindings along with
        // this screen's.
        this.toolbarBinding.invalidateAll();
        this.requestRebind();
    }

    static {
        INCLUDES = new IncludedLayouts(7);
        // The include inside root slot 0 puts the toolbar layout's binding in slot 5, and VIEW_IDS
        // maps the spinner's id to slot 6.
        INCLUDES.setIncludes(0, new String[]{"tool_bar"}, new int[]{5}, new int[]{2131493043});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131296517, 6);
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
