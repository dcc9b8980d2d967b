/*
 * Gives the three inherited text views of TripleTextBinding font code 14 whenever bit 0 of the
 * dirty flags is set. The views arrive as constructor arguments. The static id map assigns ten
 * keys to slots 4 to 13. The flag is set by invalidateAll and cleared by executeBindings, always
 * under the instance lock, so hasPendingBindings is true between the two.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import util.FontUtils;

public final class ThreeTextBinding extends TripleTextBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Zero until invalidateAll; nothing in the constructor sets it.
     */
    public long dirtyFlags;

    static {
        viewIdMap.put(2131296818, 4);
        viewIdMap.put(2131296358, 5);
        viewIdMap.put(2131296813, 6);
        viewIdMap.put(2131296264, 7);
        viewIdMap.put(2131296265, 8);
        viewIdMap.put(2131296787, 9);
        viewIdMap.put(2131296467, 10);
        viewIdMap.put(2131296466, 11);
        viewIdMap.put(2131296629, 12);
        viewIdMap.put(2131296957, 13);
    }

    public ThreeTextBinding(Object bindingComponent, View root, TextView first, TextView second, TextView third) {
        super(bindingComponent, root, first, second, third);
    }

    @Override
    public final void executeBindings() {
        long flags;
        // The flags are read and cleared together under the lock, so a concurrent invalidate is
        // kept for the next pass.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Example: after invalidateAll the flags are 1, so all three texts are styled; a second
        // execute reads 0 and skips.
        if ((flags & 1L) != 0L) {
            FontUtils.applyFont(firstText, 14);
            FontUtils.applyFont(secondText, 14);
            FontUtils.applyFont(thirdText, 14);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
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

    /**
     * Returns false, because no observable field is registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
