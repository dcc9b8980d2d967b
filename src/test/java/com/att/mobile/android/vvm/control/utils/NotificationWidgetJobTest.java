/*
 * Runs the notification and widget update job by hand, one intent at a time, and checks the
 * notifications, preferences and setup state it leaves. @Before clears the EventDispatcher,
 * NotificationController and AppDatabase singletons, so each test starts with an empty database
 * and store. It also grants the notification permission and creates the service. @After closes the
 * database and the worker. Rows are inserted and marked read on the same single worker thread that
 * runs the job, so every step happens in the order the test submits it.
 */
package com.att.mobile.android.vvm.control.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import app.inbox.InboxDao;
import app.notifications.NotificationController;
import app.vvm.model.EventDispatcher;

import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.data.AppDatabase;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.core.app.JobIntentService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationWidgetJobTest {
    /**
     * Prefix of the intent actions the job reacts to; tests append the action name.
     */
    private static final String VVM = "com.att.mobile.android.vvm.";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One thread runs both the DAO calls and onHandleWork. Each get() waits for the task and
     * rethrows any failure into the test.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private NotificationWidgetUpdateHandlerJob job;
    private ShadowNotificationManager notifications;
    private InboxDao dao;

    @Before
    public void startJob() {
        EventDispatcher.instance = null;
        NotificationController.instance = null;
        AppDatabase.instance = null;
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The service is only created, not started; onHandleWork is called directly through
        // work().
        job = Robolectric.buildService(NotificationWidgetUpdateHandlerJob.class).create().get();
        notifications = shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE));
        // The cast exposes InboxDao's insertMessage, which unread() needs.
        dao = (InboxDao) EventDispatcher.getInstance().messageStore.dao;
    }

    @After
    public void close() {
        AppDatabase.Companion.getInstance(app).close();
        // Closing before clearing means the next test's getInstance opens a new connection.
        AppDatabase.instance = null;
        worker.shutdown();
    }

    // The job works off the main thread, as JobIntentService runs it; Room insists on that too.
    private void work(Intent intent) throws Exception {
        worker.submit(() -> job.onHandleWork(intent)).get();
    }

    private void work(String action) throws Exception {
        work(new Intent(VVM + action));
    }

    private long unread(long uid) throws Exception {
        // uid also sets the time (uid × 1000) and the number's suffix, so uid 2 gives 5550002 at
        // 2000. The first zero is read_state, so the row is unread. Returns the row id that read()
        // and the NEW_UNREAD_MESSAGE extra use.
        return worker.submit(() -> dao.insertMessage(uid, uid * 1000, "555000" + uid, 0, 0, 0, 0)).get();
    }

    private void read(long id) throws Exception {
        worker.submit(() -> AppDatabase.Companion.getInstance(app).getOpenHelper().getWritableDatabase()
                .execSQL("UPDATE inbox SET read_state = 1 WHERE _id = ?", new Object[] {id})).get();
    }

    private SharedPreferences prefs() {
        return EventDispatcher.getInstance().preferences.store;
    }

    private CharSequence title(int id) {
        Notification n = notifications.getNotification(id);
        // Null when nothing is posted under that id, so callers can assert absence without a
        // separate check.
        return n == null ? null : n.extras.getCharSequence(Notification.EXTRA_TITLE);
    }

    @Test
    public void newUnreadMessageShowsCountAndRefreshUpdatesIt() throws Exception {
        long first = unread(1);
        long second = unread(2);
        // Two unread rows give the count title; the extra names the newer row.
        work(new Intent(VVM + "NEW_UNREAD_MESSAGE").putExtra("extra_new_message_row_id", second));
        assertEquals("2 new voicemails", title(1).toString());
        assertTrue(prefs().getBoolean("didNotificationsExistBeforeReboot", false));

        read(second);
        work("ACTION_UPDATE_NOTIFICATION_AFTER_REFRESH");
        // With one unread row left, the title falls back to the single-message string.
        assertEquals(app.getString(R.string.new_message_notification_title), title(1).toString());

        read(first);
        work("ACTION_UPDATE_NOTIFICATION");
        // With no unread rows, notification 1 is cancelled and the reboot flag is cleared.
        assertNull(notifications.getNotification(1));
        assertFalse(prefs().getBoolean("didNotificationsExistBeforeReboot", true));
    }

    @Test
    public void clearActionsCancelTheirNotifications() throws Exception {
        unread(1);
        work("NEW_UNREAD_MESSAGE");
        // Setup neither started nor completed: the new-message SMS only asks for setup.
        work("ACTION_NEW_MESSAGE_NOTIFICATION");
        // The setup request is posted under id 2, apart from the unread notification on id 1.
        assertEquals(app.getString(R.string.setup_required_notification_title), title(2).toString());

        work("INTENT_CLEAR_UPDATE_NOTIFICATION");
        assertNull(notifications.getNotification(2));
        // Clearing the update notification leaves the unread one in place.
        assertNotNull(notifications.getNotification(1));
        work("INTENT_CLEAR_NOTIFICATION");
        assertNull(notifications.getNotification(1));
        assertFalse(prefs().getBoolean("didNotificationsExistBeforeReboot", true));

        work("NEW_UNREAD_MESSAGE");
        work("ACTION_NEW_MESSAGE_NOTIFICATION");
        work("INTENT_CLEAR_ALL_NOTIFICATIONS");
        // Clear-all removes both ids, leaving the manager empty.
        assertEquals(0, notifications.size());
    }

    @Test
    public void passwordMismatchInBackgroundNotifies() throws Exception {
        // putValue takes the value first and the key second.
        EventDispatcher.getInstance().preferences.putValue("C", "mailboxStatus");
        work("ACTION_PASSWORD_MISMATCH");
        assertEquals(14, EventDispatcher.getInstance().getSetupState());
        assertTrue(prefs().getBoolean("passwordMismatch", false));
        assertTrue(prefs().getBoolean("didNotificationsExistBeforeReboot", false));
        Notification n = notifications.getNotification(1);
        assertEquals(NotificationController.CHANNEL_ID, n.getChannelId());
        assertEquals(app.getString(R.string.password_mismatch_notification_title), title(1).toString());
        // Tapping the notification must send MAILBOX_CREATED with FLAG_ACTIVITY_CLEAR_TOP as its
        // only flag.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(VVM + "MAILBOX_CREATED", open.getAction());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, open.getFlags());

        EventDispatcher.getInstance().preferences.putValue("X", "mailboxStatus");
        work("ACTION_PASSWORD_MISMATCH");
        // Another mailboxStatus value leads the same action to a different setup state.
        assertEquals(9, EventDispatcher.getInstance().getSetupState());
    }

    @Test
    public void bootRebuildsNotificationUnlessSimWasSwapped() throws Exception {
        unread(1);
        work("BOOT_COMPLETED");
        // Without the before-reboot flag, boot rebuilds nothing, even with an unread row.
        assertNull(notifications.getNotification(1));

        EventDispatcher.getInstance().setNotificationsExistBeforeReboot(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_NUMBERS);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Application.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(telephony).setLine1Number("5550002");
        EventDispatcher.getInstance().preferences.putValue("5550001", "simId");
        work("BOOT_COMPLETED");
        // The flag is set, but the SIM's line number differs from the stored simId, so no
        // notification is rebuilt.
        assertNull(notifications.getNotification(1));

        EventDispatcher.getInstance().preferences.putValue("5550002", "simId");
        work("BOOT_COMPLETED");
        // Once simId matches the line number, boot rebuilds the single-message notification.
        assertEquals(app.getString(R.string.new_message_notification_title), title(1).toString());
    }

    /** JobIntentService keeps the JobScheduler of the first application it saw; tests make a new one each. */
    public static void forgetJobSchedulers() throws Exception {
        // sClassWorkEnqueuer is a private static map in JobIntentService. Clearing it makes the
        // next enqueue fetch the current application's JobScheduler.
        Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        ((Map<?, ?>) enqueuers.get(null)).clear();
    }

    @Test
    public void bootBroadcastQueuesTheJob() throws Exception {
        forgetJobSchedulers();
        // The broadcast reaches the app's boot receiver, which must leave the job pending under
        // JOB_ID.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        ShadowLooper.idleMainLooper();
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Application.JOB_SCHEDULER_SERVICE);
        assertNotNull(scheduler.getPendingJob(NotificationWidgetUpdateHandlerJob.JOB_ID));
    }
}
