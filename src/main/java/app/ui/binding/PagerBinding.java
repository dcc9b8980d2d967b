/*
 * Binds a pager with an indicator LinearLayout through PagerContainerBinding. It has no bound
 * values, so a pass only clears dirtyFlags, and invalidation just marks bit 0x1 and schedules that
 * empty pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

public final class PagerBinding extends PagerContainerBinding {

	public static final SparseIntArray VIEW_IDS;
	public long dirtyFlags;

	public PagerBinding(Object contextComponent, View parent, ViewPager2 pager, LinearLayout indicatorLayout) {
		super(contextComponent, parent, pager, indicatorLayout);
	}

	@Override
	public final void executeBindings() {
		// Clearing under the lock is the whole pass; hasPendingBindings then reports false until
		// the next invalidateAll.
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
		VIEW_IDS.put(2131296359, 1);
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
