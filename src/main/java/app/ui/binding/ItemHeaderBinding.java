/*
 * Binds a header item through ViewGroupBinding and, when bit 0x1 of dirtyFlags is set, applies
 * FontUtils style 14 to contentView. Dirty flags start at zero, so fonts wait until invalidateAll
 * sets the bit and requests a rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import util.FontUtils;

public final class ItemHeaderBinding extends ViewGroupBinding {

	public static final SparseIntArray VIEW_IDS;
	public long dirtyFlags;

	public ItemHeaderBinding(Object contextComponent, View parent, View view, ViewGroup titleView) {
		super(contextComponent, parent, view, titleView);
	}

	@Override
	public final void executeBindings() {
		long flags = 0;
		synchronized (this) {
			flags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		if ((flags & 0x1L) != 0) {
			// contentView is cast to TextView, so the view given for it must be a TextView or this
			// pass throws ClassCastException.
			FontUtils.applyFont((TextView) contentView, 14);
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

	static {
		VIEW_IDS = new SparseIntArray();
		// VIEW_IDS maps one view id to binding slot 2.
		VIEW_IDS.put(2131296377, 2);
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
