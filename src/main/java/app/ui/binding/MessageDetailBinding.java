package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.att.mobile.android.vvm.ui_components.CompoundTextWithBullet;

import util.FontUtils;

/**
 * Binds a detail screen built on BaseDetailBinding, with an included toolbar and an included pair
 * of vertical buttons. Dirty bit 0x4 triggers FontUtils styles on the title and footer, and every
 * pass then runs both included bindings. invalidateAll sets the bit, invalidates both children and
 * requests a rebind, and hasPendingBindings reports work if any of the three is dirty.
 */
public final class MessageDetailBinding extends BaseDetailBinding {

	public static final IncludedLayouts INCLUDES = new IncludedLayouts(10);
	public static final SparseIntArray VIEW_IDS;

	/**
	 * Starts at zero, so nothing is styled until invalidateAll sets 0x4.
	 */
	public long dirtyFlags;

	public MessageDetailBinding(Object viewModel, View view, RelativeLayout container, TwoVerticalButtonsBinding twoButtons, ToolbarBinding toolbar,
								TextView title, CompoundTextWithBullet firstBullet, CompoundTextWithBullet secondBullet, TextView footer) {
		super(viewModel, view, container, twoButtons, toolbar, title, firstBullet, secondBullet, footer);
	}

	@Override
	public final void executeBindings() {
		long flags = 0;
		synchronized (this) {
			flags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// Example: after invalidateAll the flags are 0x4, and 0x4 & 0x4 is nonzero, so the title
		// gets 16 and the footer 14; flags of 0x1 alone would skip them.
		if ((flags & 0x4L) != 0) {
			FontUtils.applyFont(titleView, 16);
			FontUtils.applyFont(footerView, 14);
		}

		// Both children run on every pass, whether or not this binding's own bit was set.
		executeBindingsOn(toolbarBinding);
		executeBindingsOn(buttonsLayout);
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		if (toolbarBinding.hasPendingBindings()) {
			return true;
		}

		if (this.buttonsLayout.hasPendingBindings()) {
			return true;
		}

		return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x4L;
		}
		toolbarBinding.invalidateAll();
		this.buttonsLayout.invalidateAll();
		requestRebind();
	}

	static {
		// Includes inside slot 0 fill slot 4 with the toolbar binding, and includes inside slot 3
		// fill slot 5 with the buttons binding; VIEW_IDS maps four more ids to slots 6 to 9.
		INCLUDES.setIncludes(0, new String[] { "tool_bar" }, new int[] { 4 }, new int[] { 2131493043 });
		INCLUDES.setIncludes(3, new String[] { "two_vertical_buttons_layout" }, new int[] { 5 }, new int[] { 2131493044 });
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(2131296795, 6);
		VIEW_IDS.put(2131296774, 7);
		VIEW_IDS.put(2131296947, 8);
		VIEW_IDS.put(2131296948, 9);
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
