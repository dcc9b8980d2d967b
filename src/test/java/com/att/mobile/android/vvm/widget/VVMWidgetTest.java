/*
 * Robolectric test that inserts three inbox rows, sets read_state to 1 on one of them, creates a
 * VVMWidget and checks that its new-messages count reads 2 and that tapping it starts the launcher
 * activity. The ProviderUpdates shadow makes provider-wide updates reach the widget the test
 * creates. After each test the database singleton is closed and cleared.
 */
package com.att.mobile.android.vvm.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import app.inbox.InboxDao;
import app.vvm.model.EventDispatcher;

import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.data.AppDatabase;

import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VVMWidgetTest.ProviderUpdates.class)
public class VVMWidgetTest {
    // Robolectric's widget manager leaves out updates addressed to the provider; this one sends
    // them to each of the provider's widgets, as the system does.
    @Implements(AppWidgetManager.class)
    public static class ProviderUpdates extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // The provider's widget ids are looked up at call time, so an update sent after
            // createWidget reaches that widget; with no widgets the id array is empty and no view
            // is updated.
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void close() {
        // Clears the cached instance after closing it, so a later getInstance call in another test
        // does not hand back the closed database.
        AppDatabase.Companion.getInstance(app).close();
        AppDatabase.instance = null;
    }

    @Test
    public void showsUnreadCountAndOpensLauncher() throws Exception {
        // Registers WelcomeActivity with a MAIN/LAUNCHER filter in the shadow package manager, so
        // code that looks up the app's launcher activity finds it; the last assertion compares the
        // started activity with this component.
        ComponentName launcher = new ComponentName(app, "com.att.mobile.android.vvm.screen.WelcomeActivity");
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(launcher, filter);
        // Forces getInstance to build a new dispatcher rather than reuse one left by an earlier
        // test.
        EventDispatcher.instance = null;
        InboxDao dao = (InboxDao) EventDispatcher.getInstance().messageStore.dao;
        // The inserts and the raw update run on another thread, and get() blocks until they
        // finish, so all rows exist before the widget is created; an exception in the task
        // surfaces here as an ExecutionException.
        Executors.newSingleThreadExecutor().submit(() -> {
            dao.insertMessage(1, 1000, "5550001", 0, 0, 0, 0);
            dao.insertMessage(2, 2000, "5550002", 0, 0, 0, 0);
            dao.insertMessage(3, 3000, "5550003", 0, 0, 0, 0);
            // Only uid 2 gets read_state 1, and uids 1 and 3 keep 0, so of three rows two count,
            // which gives the expected "2".
            AppDatabase.Companion.getInstance(app).getOpenHelper().getWritableDatabase()
                    .execSQL("UPDATE inbox SET read_state = 1 WHERE uid = 2");
            return null;
        }).get();

        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(VVMWidget.class, R.layout.vvm_widget);
        TextView count = widgets.getViewFor(id).findViewById(R.id.new_messages_count_text_view);
        // Polls at most 200 times at 50 ms, about 10 seconds, draining the main looper each round.
        // The view is fetched again each round because an update can replace it. If the count
        // never becomes visible, the assertion below still runs and fails on the text.
        for (int i = 0; i < 200 && count.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            count = widgets.getViewFor(id).findViewById(R.id.new_messages_count_text_view);
        }
        assertEquals("2", count.getText().toString());

        // The click goes to the layout's pending intent, and the next started activity must be the
        // launcher component registered above.
        widgets.getViewFor(id).findViewById(R.id.new_messages_layout).performClick();
        assertEquals(launcher, shadowOf(app).getNextStartedActivity().getComponent());
    }
}
