/*
 * Binds a layout holding one ViewPager2 through PagerBaseBinding. With no bound values,
 * executeBindings only clears dirtyFlags, invalidateAll sets bit 0x1 and schedules that pass, and
 * hasPendingBindings is true only between the two.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class PagerFragmentBinding extends PagerBaseBinding {

	public static final SparseIntArray VIEW_IDS;
	public long dirtyFlags;

	public PagerFragmentBinding(Object contextComponent, View pager, ViewPager2 nullPager) {
		// The root view and pager are passed to the base unchanged.
		super(contextComponent, pager, nullPager);
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			this.dirtyFlags = 0;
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
		// One view id maps to binding slot 1.
		VIEW_IDS.put(2131296336, 1);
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
