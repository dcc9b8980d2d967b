/*
 * Binds a container with accept and decline buttons; the caller creates it with the views and a
 * mode index instead of using mapBindings. Every method branches on mModeIndex. invalidateAll sets
 * bit 0x1 and schedules a rebind, executeBindings applies fonts to both buttons when that bit is
 * set, and hasPendingBindings reports any nonzero flag. ScrollViewBinding holds one of these as a
 * contained binding and drives it through these methods.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import util.FontUtils;

public final class TwoVerticalButtonsBinding extends ViewDataBinding {

    public TwoVerticalButtonsBinding(Object _bindingComponent, View _root, LinearLayout buttonContainer, Button acceptButton, Button declineButton, int _modeIndex) {
        super(_bindingComponent, _root, 0);
        // The mode is fixed at construction, and none of the methods below uses it to choose
        // different views.
        this.mModeIndex = _modeIndex;
        this.buttonContainer = buttonContainer;
        this.acceptButton = acceptButton;
        this.declineButton = declineButton;
    }

    public final Button acceptButton;

    public final LinearLayout buttonContainer;

    public final Button declineButton;

    /**
     * This is zero after construction because the constructor does not call invalidateAll; a
     * containing binding such as ScrollViewBinding calls it.
     */
    public long mDirtyFlags;
    // selects the layout variant; both variants bind the same way
    public final int mModeIndex;

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Any index other than 0, including negative ones, takes the default branch.
        switch (mModeIndex) {
            case 0: {
                if((dirtyFlags & 0x1L) != 0) {

                    FontUtils.applyFont(acceptButton, 14);
                    FontUtils.applyFont(declineButton, 14);
                }
                return;
            }
            default: {
                if((dirtyFlags & 0x1L) != 0) {

                    FontUtils.applyFont(acceptButton, 14);
                    FontUtils.applyFont(declineButton, 14);
                }
                return;
            }
        }
    }
    @Override
    public final void invalidateAll() {
        // Both branches set the same single bit, so executeBindings finds 0x1 set whichever mode
        // is active.
        switch (mModeIndex) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags = 1;
                }
                requestRebind();
                return;
            }
            default: {
                synchronized(this) {
                    mDirtyFlags = 1;
                }
                requestRebind();
                return;
            }
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        // The result depends only on the flags, so the mode never changes the answer.
        switch (mModeIndex) {
            case 0: {
                synchronized(this) {
                    if (mDirtyFlags != 0) {
                        return true;
                    }
                }
                return false;
            }
            default: {
                synchronized(this) {
                    if (mDirtyFlags != 0) {
                        return true;
                    }
                }
                return false;
            }
        }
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
