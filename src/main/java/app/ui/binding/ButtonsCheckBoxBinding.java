/*
 * Sets up fonts once for a layout with a check box, two buttons and two text views; it has no
 * variables and no observables. The constructor maps the view tree into six slots, keeps five
 * views as fields, sets the dirty flags and schedules a rebind. executeBindings applies the fonts
 * when it sees bit 0x1. invalidateAll sets that bit again, so the fonts can be reapplied later.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import util.FontUtils;

public final class ButtonsCheckBoxBinding extends ViewDataBinding {

    public ButtonsCheckBoxBinding(View _root) {
        // mapBindings fills six slots: slot 0 is the root LinearLayout and slots 1 to 5 are the
        // named views. With no include table and no id table, every view is located only by its
        // tag.
        this(_root, mapBindings(null, _root, 6, null, null));
    }

    private ButtonsCheckBoxBinding(View _root, Object[] bindings) {
        super(null, _root, 0);
        this.selectCheckBox = (android.widget.CheckBox) bindings[3];
        this.callButton = (android.widget.Button) bindings[4];
        this.replyButton = (android.widget.Button) bindings[5];
        this.senderNameText = (android.widget.TextView) bindings[2];
        this.timeText = (android.widget.TextView) bindings[1];

        mDirtyFlags = -1L;
        // Each view's tag is cleared once it has been found, so none of these views keeps a
        // binding tag after construction.
        selectCheckBox.setTag(null);
        callButton.setTag(null);
        replyButton.setTag(null);
        senderNameText.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        timeText.setTag(null);
        setRootTag(_root);
        // Replaces the -1 set above with exactly 1, the only bit executeBindings tests, and
        // schedules the first pass.
        invalidateAll();
    }

    public long mDirtyFlags;

    public final android.widget.Button callButton;

    public final android.widget.Button replyButton;

    public final android.widget.CheckBox selectCheckBox;

    public final android.widget.TextView senderNameText;

    public final android.widget.TextView timeText;

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared together under the lock. If invalidateAll runs on
            // another thread during this pass, it sets the bit again and triggers another pass, so
            // the request is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if((dirtyFlags & 0x1L) != 0) {

            FontUtils.applyFont(callButton, 20);
            FontUtils.applyFont(replyButton, 20);
            FontUtils.applyFont(senderNameText, 14);
            FontUtils.applyFont(selectCheckBox, 14);
            FontUtils.applyFont(timeText, 14);
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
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
