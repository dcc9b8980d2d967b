/*
 * Binds a list detail layout through DetailLayoutBinding, passing it eleven views, and applies
 * FontUtils style 14 to nine inherited detail text views when bit 0x1 of dirtyFlags is set.
 * invalidateAll sets the bit and schedules a rebind. executeBindings takes and clears the flags
 * under the lock before styling. VIEW_IDS maps twenty-four view ids to binding slots 10 through
 * 33.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import util.FontUtils;

public final class ListDetailBinding extends DetailLayoutBinding {

    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;

    public ListDetailBinding(final Object contextComponent, final View itemView, final TextView content, final TextView interim,
                             final TextView pair, final TextView secondaryText, final TextView value1, final TextView value2, final TextView value3,
                             final TextView value4, final TextView textPairBaseBinding) {
        // All arguments go to the base unchanged, and dirtyFlags stays zero until invalidateAll
        // runs.
        super(contextComponent, itemView, content, interim, pair, secondaryText, value1, value2, value3, value4, textPairBaseBinding);
    }

    @Override
    public final void executeBindings() {
        long flags = 0;
        // Copying and resetting under the lock means an invalidateAll on another thread during
        // styling sets the bit again for the next pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: after invalidateAll the flags are 0x1, so all nine views are styled; a second
        // pass with no invalidation in between sees 0 and does nothing.
        if ((flags & 0x1L) != 0) {
            FontUtils.applyFont(detailText1, 14);
            FontUtils.applyFont(detailText2, 14);
            FontUtils.applyFont(detailText3, 14);
            FontUtils.applyFont(detailText4, 14);
            FontUtils.applyFont(detailText5, 14);
            FontUtils.applyFont(detailText6, 14);
            FontUtils.applyFont(detailText7, 14);
            FontUtils.applyFont(detailText8, 14);
            FontUtils.applyFont(detailText9, 14);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Only this binding's own flags count, because there are no included bindings to check.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1;
        }
        this.requestRebind();
    }

    static {
        // Each entry pairs a view id with its slot in a mapped-views array, and the slots run
        // consecutively from 10 to 33.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131296780, 10);
        VIEW_IDS.put(2131296743, 11);
        VIEW_IDS.put(2131296742, 12);
        VIEW_IDS.put(2131296741, 13);
        VIEW_IDS.put(2131296918, 14);
        VIEW_IDS.put(2131296511, 15);
        VIEW_IDS.put(2131296756, 16);
        VIEW_IDS.put(2131296630, 17);
        VIEW_IDS.put(2131296684, 18);
        VIEW_IDS.put(2131296445, 19);
        VIEW_IDS.put(2131296512, 20);
        VIEW_IDS.put(2131296816, 21);
        VIEW_IDS.put(2131296788, 22);
        VIEW_IDS.put(2131296957, 23);
        VIEW_IDS.put(2131296960, 24);
        VIEW_IDS.put(2131296733, 25);
        VIEW_IDS.put(2131296385, 26);
        VIEW_IDS.put(2131296815, 27);
        VIEW_IDS.put(2131296744, 28);
        VIEW_IDS.put(2131296808, 29);
        VIEW_IDS.put(2131296468, 30);
        VIEW_IDS.put(2131296736, 31);
        VIEW_IDS.put(2131296761, 32);
        VIEW_IDS.put(2131296587, 33);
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
