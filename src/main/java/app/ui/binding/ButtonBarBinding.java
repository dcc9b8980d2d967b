/*
 * Binds a bar of two buttons around a message text view and applies FontUtils styles when bit 0x1
 * of dirtyFlags is set. invalidateAll sets that bit and schedules a rebind. executeBindings reads
 * and clears the flags under the lock and then applies the fonts, so several invalidations before
 * one pass apply the fonts only once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import util.FontUtils;

public final class ButtonBarBinding extends ViewDataBinding {

    public final Button leftButton;
    public final Button rightButton;
    public final TextView messageView;
    public final LinearLayout buttonBar;
    public long dirtyFlags;

    public ButtonBarBinding(Object viewModel, View view, Button leftButton, final TextView messageView,
            Button rightButton, LinearLayout parent) {
        // The constructor leaves dirtyFlags at zero and does not call invalidateAll, so fonts are
        // applied only after a caller invalidates this binding.
        super(viewModel, view, 0);

        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.messageView = messageView;
        this.buttonBar = parent;
    }

    @Override
    public final void executeBindings() {
        // Copying and resetting under the lock means an invalidateAll from another thread during
        // styling sets the bit again for the next pass instead of being lost.
        long flags = 0;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: after invalidateAll the flags are 0x1, and 0x1 & 0x1 is nonzero, so all three
        // views get argument 9; flags of 0 skip them.
        if ((flags & 0x1L) != 0) {
            FontUtils.applyFont(leftButton, 9);
            FontUtils.applyFont(messageView, 9);
            FontUtils.applyFont(rightButton, 9);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1;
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
