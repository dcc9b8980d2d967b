/*
 * Drives the overflow menu of the inbox screen in Robolectric and checks which activity each entry
 * starts. A mailbox server is started before the activity is built, so the screen's setup has
 * something to connect to. The connection queue's looper and the server are stopped at the end.
 */
package app.vvm.ui;

import static com.att.mobile.android.vvm.Start.idle;
import static com.att.mobile.android.vvm.Start.shownView;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ListView;

import app.imap.ImapClientTest;
import app.sms.ConnectionState;

import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.screen.AboutVVMActivity;
import com.att.mobile.android.vvm.screen.InboxActivity;
import com.att.mobile.android.vvm.screen.PreferencesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import voicemailserver.VoicemailServer;

@RunWith(RobolectricTestRunner.class)
public class OptionsMenuActivityTest {

    /** Opens the overflow popup and clicks its row showing this text. */
    private static void choose(OptionsMenuActivity activity, int title) {
        activity.findViewById(R.id.menu_overflow).performClick();
        idle();
        // The popup is a window of its own, so it is found through WindowManagerGlobal. The last
        // root name is taken as the window added most recently.
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        View popup = windows.getRootView(names[names.length - 1]);
        View row = shownView(popup, activity.getString(title));
        // shownView can return a text view nested inside the row. Climbing parents up to the
        // ListView gives the row itself, which performItemClick needs together with its position
        // and id.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView list = (ListView) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        idle();
    }

    @Test
    public void theInboxMenuItemsOpenSettingsAndAbout() throws Exception {
        VoicemailServer server = ImapClientTest.startMailbox();
        InboxActivity activity = Robolectric.buildActivity(InboxActivity.class).setup().get();
        choose(activity, R.string.menu_settings);
        // getNextStartedActivity consumes the recorded intent, so the second choice is checked
        // against its own launch only.
        assertEquals(PreferencesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        choose(activity, R.string.menu_about);
        assertEquals(AboutVVMActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ConnectionState.getInstance().handler.getLooper().quitSafely();
        server.stop();
    }
}
