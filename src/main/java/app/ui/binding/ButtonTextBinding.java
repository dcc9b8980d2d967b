/*
 * Binds a layout of a frame, a text label and an action button found by mapBindings, and gives the
 * button and label one font code. The constructor picks the three views out of the mapped array,
 * clears their tags, registers itself on the root and invalidates. Because of that, the first
 * executeBindings always runs the font pass. The dirty state is one bit, and every reset and test
 * compares it against NO_FLAGS.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import util.FontUtils;

public final class ButtonTextBinding extends ViewDataBinding {

    /**
     * Holds zero, assigned in the static block below.
     */
    public static final int NO_FLAGS;

    // The same value under the name the notice screen reads.
    public static final int INIT_MARKER = 0;
    public final View root;
    public final Button actionButton;
    public final TextView labelView;

    /**
     * All bits are set before the constructor body runs, and the constructor's invalidateAll then
     * replaces this with 1.
     */
    public long dirtyFlags = -1L;

    static {
        NO_FLAGS = 0;
    }

    public ButtonTextBinding(View root) {
        // mapBindings fills three slots, no includes and no id map: slot 0 is the frame, slot 1
        // the label, slot 2 the button.
        this(root, mapBindings(null, root, 3, null, null));
    }

    private ButtonTextBinding(View root, Object[] views) {
        super(null, root, 0);
        this.root = root;

        Button button = (Button) views[2];
        TextView label = (TextView) views[1];

        this.actionButton = button;
        this.labelView = label;

        // Each mapped view's tag is cleared once the array is built, so the tags no longer hold
        // the values mapBindings read.
        this.actionButton.setTag(null);
        ((FrameLayout) views[0]).setTag(null);
        this.labelView.setTag(null);

        setRootTag(root);
        // This must run last: it schedules a rebind whose executeBindings reads actionButton and
        // labelView, and both are set by this point.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = NO_FLAGS;
        }
        // Example: flags 1 gives 1 & 1 = 1, which differs from NO_FLAGS, so both views get code 7.
        if ((flags & 1L) != NO_FLAGS) {
            FontUtils.applyFont(actionButton, 7);
            FontUtils.applyFont(labelView, 7);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != NO_FLAGS;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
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
