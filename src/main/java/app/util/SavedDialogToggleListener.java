/*
 * Passes each new checked state of the toggle to EventDispatcher's preferences under the key
 * doNotShowSavedDialogAgain.
 */
package app.util;

import android.widget.CompoundButton;

import app.vvm.model.EventDispatcher;

public final class SavedDialogToggleListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        EventDispatcher.getInstance().preferences.setBoolean(isChecked, "doNotShowSavedDialogAgain");
    }
}
