package app.vvm.ui;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.screen.AboutVVMActivity;
import com.att.mobile.android.vvm.screen.ClickListener;
import com.att.mobile.android.vvm.screen.PreferencesActivity;
import com.att.mobile.android.vvm.screen.VVMActivity;

/**
 * A screen with the app's overflow menu: the menu_overflow button of its own toolbar opens the
 * vvm_menu popup (ClickListener type 6), whose items handlePopupItem carries out.
 */
public abstract class OptionsMenuActivity extends VVMActivity {

    /**
     * Hands the overflow button of the screen's layout its click; called once the layout is set.
     */
    public void setupOptionsMenu() {
        // The layout must already be set. Without a menu_overflow view, findViewById returns null
        // and this throws.
        findViewById(R.id.menu_overflow).setOnClickListener(new ClickListener(6, this));
    }

    /**
     * Closes the popup, then Settings opens the settings screen and About the About screen.
     * Other items are not handled.
     */
    public static boolean handlePopupItem(OptionsMenuActivity activity, PopupMenu popup, MenuItem item) {
        // Dismissed first, for every item, including ones not handled below.
        popup.dismiss();
        int id = item.getItemId();
        if (id == R.id.menu_settings) {
            activity.startActivity(new Intent(activity, PreferencesActivity.class));
            return true;
        }
        if (id == R.id.menu_about) {
            activity.startActivity(new Intent(activity, AboutVVMActivity.class));
            return true;
        }
        // Returning false reports the click as not consumed.
        return false;
    }
}
