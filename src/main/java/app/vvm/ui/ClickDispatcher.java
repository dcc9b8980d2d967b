/*
 * Acts as one click listener for several unrelated targets; the code given at construction tells
 * onClick how to cast and use the stored target. Code 3 calls Z with 1 when Y is 2 and with 2 when
 * Y is 1, and otherwise does nothing. Code 4 handles a dialog button. Code 5 finishes an action
 * mode. Other codes collapse the toolbar's expanded menu entry. If the code and target don't
 * match, the cast throws a ClassCastException on click.
 */
package app.vvm.ui;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.VVMApplication;
import com.att.mobile.android.vvm.screen.AboutVVMActivity;
import com.att.mobile.android.vvm.screen.OpenSourceNoticeActivity;
import com.att.mobile.android.vvm.screen.SetupCompleteActivity;

import app.util.text.VvmLogger;
import actionmode.ActionModeController;
import com.google.android.material.datepicker.j;
import dialog.DialogController;
import menu.MenuEntry;
import toolbar.ExpandedItemPresenter;

public final class ClickDispatcher implements View.OnClickListener {

    public final int action;
    public final Object target;

    public ClickDispatcher(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 3:
                j jVar = (j) this.target;
                int i = jVar.Y;
                if (i == 2) {
                    jVar.Z(1);
                    return;
                } else if (i == 1) {
                    jVar.Z(2);
                    return;
                } else {
                    return;
                }
            case 4:
                DialogController dialogController = (DialogController) this.target;
                // The stored positive message is copied with Message.obtain because a Message can
                // be sent only once, and the original must stay usable for later clicks. Other
                // buttons send nothing here.
                Message obtain = (view == dialogController.positiveButton && dialogController.positiveMessage != null) ? Message.obtain(dialogController.positiveMessage) : null;
                if (obtain != null) {
                    obtain.sendToTarget();
                }
                // Message code 1, carrying the dialog, goes out after any positive message on
                // every button press.
                dialogController.handler.obtainMessage(1, dialogController.dialog).sendToTarget();
                return;
            case 5:
                ((ActionModeController) this.target).finish();
                return;
            default:
                ExpandedItemPresenter presenter = ((Toolbar) this.target).L;
                // When L or its expanded item is null, the click does nothing.
                MenuEntry menuEntry = presenter == null ? null : presenter.expandedItem;
                if (menuEntry != null) {
                    menuEntry.collapseActionView();
                    return;
                }
                return;
        }
    }
}
