/*
 * Binds a linear layout holding title, body and date text views, found through a four-slot
 * mapBindings call, and gives each text a font once per invalidation. The constructor clears the
 * mapped tags, registers the binding on the root and invalidates, so the first executeBindings
 * always styles the three texts. Afterwards only invalidateAll sets the dirty bit again.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import util.FontUtils;

public final class FourTextBinding extends ViewDataBinding {

    public final TextView titleView;
    public final TextView dateView;
    public final TextView bodyView;

    /**
     * -1 has bit 0 set, but the constructor's invalidateAll sets the flags to exactly 1.
     */
    public long dirtyFlags = -1L;

    public FourTextBinding(View root) {
        this(root, mapBindings(null, root, 4, null, null));
    }

    private FourTextBinding(View root, Object[] views) {
        super(null, root, 0);

        // Slot order differs from field order: the title is slot 1, the date slot 3, the body slot
        // 2, and slot 0 is the layout.
        TextView title = (TextView) views[1];
        TextView date = (TextView) views[3];
        TextView body = (TextView) views[2];
        LinearLayout layout = (LinearLayout) views[0];

        this.titleView = title;
        this.dateView = date;
        this.bodyView = body;

        this.titleView.setTag(null);
        this.dateView.setTag(null);
        this.bodyView.setTag(null);
        layout.setTag(null);

        setRootTag(root);
        // This comes after the fields are set, because the rebind it requests reads them.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Example: flags 1 gives the title code 20 and the date and body code 14; the next call
        // reads 0 and skips.
        if ((flags & 1L) != 0L) {
            FontUtils.applyFont(titleView, 20);
            FontUtils.applyFont(dateView, 14);
            FontUtils.applyFont(bodyView, 14);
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

    /**
     * Returns false for any id, because there are no layout variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
