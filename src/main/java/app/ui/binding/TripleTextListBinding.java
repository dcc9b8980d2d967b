/*
 * Applies fonts to three text views supplied by the caller, passing 9 to each. The constructor
 * only forwards to TripleTextBinding, so mDirtyFlags starts at zero. Nothing is applied until
 * invalidateAll sets 0x1 and the scheduled rebind calls executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import util.FontUtils;

public final class TripleTextListBinding extends TripleTextBinding {

    public static final SparseIntArray sViewsWithIds
            = new SparseIntArray();
    static {
        sViewsWithIds.put(2131296263, 4);
    }

    public TripleTextListBinding(Object _bindingComponent, View _root,
                                 TextView firstText, TextView secondText, TextView thirdText) {
        super(_bindingComponent, _root,
                firstText, secondText, thirdText);
    }

    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are cleared inside the same lock that reads them, so an invalidateAll
            // arriving during the font calls below triggers a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if((dirtyFlags & 0x1L) != 0) {

            FontUtils.applyFont(firstText, 9);
            FontUtils.applyFont(secondText, 9);
            FontUtils.applyFont(thirdText, 9);
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // After this, hasPendingBindings returns true until the next executeBindings clears
            // the flag.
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
