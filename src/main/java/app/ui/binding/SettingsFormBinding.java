/*
 * Binds a settings form through the FormBinding overload that takes a Button, a RelativeLayout and
 * two text views. It applies FontUtils styles to the button and both text fields when dirty bit
 * 0x1 is set by invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import util.FontUtils;

public final class SettingsFormBinding extends FormBinding {

	public static final SparseIntArray VIEW_IDS;
	public long dirtyFlags;

	public SettingsFormBinding(Object contextComponent, View parent, Button primaryText, RelativeLayout secondaryText,
							   TextView textView, TextView tertiaryText) {
		// This argument order selects the Button and RelativeLayout overload, which puts the
		// button in primaryText and the layout in contentView.
		super(contextComponent, parent, primaryText, secondaryText, textView, tertiaryText);
	}

	@Override
	public final void executeBindings() {
		long flags = 0;
		synchronized (this) {
			flags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		if ((flags & 0x1L) != 0) {
			// The cast holds because the chosen overload stores the Button argument in
			// primaryText.
			FontUtils.applyFont((Button) primaryText, 7);
			FontUtils.applyFont(secondaryText, 9);
			FontUtils.applyFont(tertiaryText, 7);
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
		// Three view ids map to binding slots 4 to 6.
		VIEW_IDS.put(2131296517, 4);
		VIEW_IDS.put(2131296797, 5);
		VIEW_IDS.put(2131296584, 6);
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
