/*
 * Runs account setup against a local VoicemailServer and an SmsServer that answers the app's
 * MO-SMS. answerMoSms takes the last SMS the welcome screen sent, gets the server's reply and
 * delivers it as an incoming SMS broadcast. It then runs the scheduled job's work on a worker.
 * Later steps open the next screens by hand from the started intents and pass their results back
 * to the welcome screen. Other tests cover password creation and entry, back-press dialogs, the
 * setup-complete connection and its progress gauge, and password validation. start resets the
 * singletons and sets the phone number to the mailbox's user; stop cancels the SMS timer, quits
 * the queue and closes the database.
 */
package app.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Activity;
import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Telephony;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import app.imap.ImapClientTest;
import app.inbox.InboxDao;
import app.notifications.NotificationController;
import app.util.text.NotificationWorkTask;
import app.vvm.operation.PasswordExchangeOperation;
import app.vvm.model.EventDispatcher;
import app.vvm.util.MailboxState;

import com.att.mobile.android.vvm.Back;
import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.control.utils.NotificationWidgetJobTest;
import com.att.mobile.android.vvm.control.utils.NotificationWidgetUpdateHandlerJob;
import com.att.mobile.android.vvm.data.AppDatabase;
import com.att.mobile.android.vvm.screen.ChangePasswordActivity;
import com.att.mobile.android.vvm.screen.EnterExistingPasswordActivity;
import com.att.mobile.android.vvm.screen.GreetingActionsActivity;
import com.att.mobile.android.vvm.screen.SetupCompleteActivity;
import com.att.mobile.android.vvm.screen.WelcomeActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import smsserver.SmsServer;
import voicemailserver.VoicemailServer;

@RunWith(RobolectricTestRunner.class)
public class SmsSetupTest {
    private static final String NUMBER = "5551234567";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A single worker runs the job's work off the main thread.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private VoicemailServer imap;
    private SmsServer server;
    private WelcomeActivity activity;

    @Before
    public void start() throws Exception {
        // Clearing these singletons and the in-progress flag makes every test begin setup from the
        // same point.
        EventDispatcher.instance = null;
        NotificationController.instance = null;
        AppDatabase.instance = null;
        SmsController.smsInProgress = false;
        ConnectionState.instance = null;
        NotificationWidgetJobTest.forgetJobSchedulers();
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        // The phone's number matches the mailbox user, and it later becomes userPref.
        shadowOf(app.getSystemService(TelephonyManager.class)).setLine1Number(NUMBER);
        // The mailbox starts with password "4321" and one message from 5550123, which setup later
        // brings into the inbox.
        imap = new VoicemailServer(NUMBER, "4321").start();
        imap.addMessage("5550123", new Date(), new byte[] {1});
        server = new SmsServer(imap, true);
        activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Step 6 is where the screen sends the MO-SMS that answerMoSms reads back and whose
        // timeout noAnswerMovesToTheTimeoutState runs out.
        activity.showStep(6);
    }

    @After
    public void stop() throws Exception {
        // Cancels the SMS timeout so it cannot fire into the next test.
        SmsController.stopTimer();
        if (ConnectionState.instance != null) {
            ConnectionState.instance.reset();
            ConnectionState.instance.handler.getLooper().quitSafely();
        }
        imap.stop();
        AppDatabase.Companion.getInstance(app).close();
        // Clearing the singleton after closing lets the next test open the database again.
        AppDatabase.instance = null;
        worker.shutdown();
    }

    // The radio: the MO-SMS the app sent goes to the server, whose answer arrives as an SMS the
    // manifest's receiver queues for the job; the job's work runs off the main thread.
    private String answerMoSms() throws Exception {
        ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals(SmsController.TO_PHONE_NUMBER, sent.getDestinationAddress());
        String reply = server.answer(sent.getText());
        // The reply is wrapped as a 3GPP PDU in an SMS_RECEIVED broadcast limited to the app's
        // package.
        Intent sms = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION).setPackage(app.getPackageName())
                .putExtra("pdus", new Object[] {SmsServer.deliverPdu(SmsController.TO_PHONE_NUMBER, reply)})
                .putExtra("format", "3gpp");
        // Checks that the PDU decodes back to the reply before it is sent.
        assertEquals(reply, Telephony.Sms.Intents.getMessagesFromIntent(sms)[0].getMessageBody());
        app.sendBroadcast(sms);
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver has to have scheduled the job; its work is then run directly instead of
        // through the scheduler.
        assertNotNull(((JobScheduler) app.getSystemService(Application.JOB_SCHEDULER_SERVICE))
                .getPendingJob(NotificationWidgetUpdateHandlerJob.JOB_ID));
        NotificationWidgetUpdateHandlerJob job = Robolectric.buildService(NotificationWidgetUpdateHandlerJob.class).create().get();
        // get waits for the work to finish and rethrows any failure.
        worker.submit(() -> NotificationWorkTask.handleWork(job, new Intent("com.att.mobile.android.vvm.ACTION_NEW_MESSAGE_NOTIFICATION")
                .putExtra(Intent.EXTRA_TEXT, reply))).get();
        // Delivers to the screens what the job's work posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    @Test
    public void newMailboxSmsIsParsedIntoThePreferences() throws Exception {
        answerMoSms();
        EventDispatcher model = EventDispatcher.getInstance();
        // The reply carries the local server's host and port, which land in these preferences.
        assertEquals("127.0.0.1", model.preferences.getValue(null, "hostPref"));
        assertEquals(String.valueOf(imap.getPort()), model.preferences.getValue(null, "portPref"));
        assertEquals(NUMBER, model.preferences.getValue(null, "userPref"));
        // Status "C", the password "4321" and state 2 all come from the reply for a new mailbox.
        assertEquals("C", model.getMailboxStatus());
        assertEquals("4321", model.getPassword());
        assertEquals(2, model.getCurrentState());
        assertTrue(model.isSetupStarted());
    }

    @Test
    public void unknownMailboxShowsItsScreen() throws Exception {
        imap.stop();
        // A server for a different number makes the reply describe a mailbox the phone does not
        // own, which gives state 17 and the unknown-mailbox view.
        imap = new VoicemailServer("5550000000", "4321").start();
        server = new SmsServer(imap, true);
        answerMoSms();
        assertEquals(17, EventDispatcher.getInstance().getCurrentState());
        assertNotNull(activity.findViewById(R.id.account_setup_unknownbox_scroll_view));
    }

    @Test
    public void noAnswerMovesToTheTimeoutState() throws Exception {
        // Moves the main clock past the timeout, then drains the SmsController's looper and the
        // main looper again, since the timeout's work crosses both.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(SmsController.timeoutSeconds + 1));
        shadowOf(SmsController.handler.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("TRY_MO_SMS_AGAIN", MailboxState.stateName(EventDispatcher.getInstance().getCurrentState()));
        assertNotNull(activity.findViewById(R.id.account_setup_error_title));
        // The timeout also clears the in-progress flag, so another MO-SMS can be sent.
        assertTrue(!SmsController.smsInProgress);
    }

    /** Lets the operations queue finish its work and its events reach the screens. */
    private void settle() throws Exception {
        // Two rounds, because events delivered on the main thread may queue more work.
        for (int i = 0; i < 2; i++) {
            CountDownLatch done = new CountDownLatch(1);
            // Handler posts run in order, so the latch counts down only after earlier queued work.
            ConnectionState.getInstance().handler.post(done::countDown);
            assertTrue(done.await(20, TimeUnit.SECONDS));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The setup-complete screen the welcome screen opened reads the greetings under its gauge; its button leads to the inbox. */
    private void completeSetup() throws Exception {
        // The welcome screen's last started intent opens the setup-complete screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<SetupCompleteActivity> screen = Robolectric.buildActivity(SetupCompleteActivity.class, next).setup();
        SetupCompleteActivity done = screen.get();
        settle();
        // Setup connected the session: the server's message is in the inbox database.
        assertEquals("5550123", ImapClientTest.onQueue(ConnectionState.getInstance(),
                () -> ((InboxDao) EventDispatcher.getInstance().messageStore.inboxDao).findById(1).phoneNumber));
        // The gauge is a ProgressDialog, dismissed once the connection finishes.
        assertTrue(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // With the details read, the existing greetings open the greetings screen, back to here after.
        Intent greetings = shadowOf(done).getNextStartedActivityForResult().intent;
        assertEquals(GreetingActionsActivity.class.getName(), greetings.getComponent().getClassName());
        assertTrue(greetings.hasExtra(GreetingActionsActivity.NEXT_INTENT));
        done.binding.primaryButton.performClick();
        // The primary button ends the screen with 61; feeding that to the welcome screen makes it
        // start the inbox.
        assertEquals(61, shadowOf(done).getResultCode());
        shadowOf(activity).receiveResult(next, 61, null);
        assertEquals("com.att.mobile.android.vvm.screen.InboxActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(EventDispatcher.getInstance().isSetupCompleted());
        // Tearing the screen down removes it before the next test runs.
        screen.pause().stop().destroy();
    }

    @Test
    public void newMailboxCreatesItsPasswordOnTheServerThenCompletesSetup() throws Exception {
        answerMoSms();
        settle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, next).setup().get();
        // The server's minimum (4) is below the app's own (6): the stricter one holds.
        assertEquals(6, change.minPasswordLength);
        change.passwordInput.setText("246810");
        change.confirmInput.setText("246810");
        // Submitting sends the new password to the server; settle waits for the change to finish
        // before the checks.
        change.submitButton.performClick();
        settle();
        assertEquals("246810", imap.password);
        assertEquals("246810", EventDispatcher.getInstance().getPassword());
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        // RESULT_OK passed back to the welcome screen leads on to the setup-complete screen.
        shadowOf(activity).receiveResult(next, Activity.RESULT_OK, null);
        completeSetup();
    }

    /** Back on the screen shows one dialog, with that title and message, and the screen stays. */
    private void assertBackDialog(Activity screen, int title, int message) {
        // Counting the dialogs first proves exactly one new dialog appears.
        int shown = ShadowDialog.getShownDialogs().size();
        Back.press(screen);
        assertFalse(screen.isFinishing());
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The dialog's title and message views are found by their numeric view ids.
        assertEquals(app.getString(title), ((TextView) ShadowDialog.getLatestDialog().findViewById(2131296455)).getText().toString());
        assertEquals(app.getString(message), ((TextView) ShadowDialog.getLatestDialog().findViewById(2131296454)).getText().toString());
    }

    @Test
    public void backOnThePasswordScreensAsksBeforeLeaving() throws Exception {
        // BackPressHandler 0 and 1, with their texts; from the settings the change screen closes.
        ChangePasswordActivity asked = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        assertBackDialog(asked, R.string.dialog_save_changes_title, R.string.dialog_save_changes_message);
        // Its Yes leaves the screen (DialogAction 22).
        ShadowDialog.getLatestDialog().findViewById(2131296383).performClick();
        assertTrue(asked.isFinishing());
        assertBackDialog(Robolectric.buildActivity(EnterExistingPasswordActivity.class).setup().get(),
                R.string.dialog_save_changes_title, R.string.dialog_discard_changes_message);
        ChangePasswordActivity fromSettings = Robolectric.buildActivity(ChangePasswordActivity.class,
                new Intent().putExtra("from_settings", true)).setup().get();
        Back.press(fromSettings);
        assertTrue(fromSettings.isFinishing());
        // With the manifest flag, BackNavigationCallback 0 and 1, with theirs; once done it closes.
        ChangePasswordActivity change = Back.withCallbacks(() -> Robolectric.buildActivity(ChangePasswordActivity.class).setup().get());
        assertBackDialog(change, R.string.exit, R.string.change_password_exit_msg);
        ShadowDialog.getLatestDialog().dismiss();
        // Once isDone is set, back closes the screen without a dialog.
        change.isDone = true;
        Back.press(change);
        assertTrue(change.isFinishing());
        assertBackDialog(Back.withCallbacks(() -> Robolectric.buildActivity(EnterExistingPasswordActivity.class).setup().get()),
                R.string.exit, R.string.exit_warning_msg);
    }

    @Test
    public void backFromSetupCompleteLeavesTheAppWith62() throws Exception {
        // BackPressHandler 6, and BackNavigationCallback 6 with the manifest flag.
        for (boolean flag : new boolean[] {false, true}) {
            Callable<ActivityController<SetupCompleteActivity>> create = () -> Robolectric.buildActivity(SetupCompleteActivity.class).setup();
            ActivityController<SetupCompleteActivity> screen = flag ? Back.withCallbacks(create) : create.call();
            // RESULT_OK is set first, yet back leaves 62, so back replaces the result.
            screen.get().setResult(Activity.RESULT_OK);
            Back.press(screen.get());
            assertTrue(screen.get().isFinishing());
            assertEquals(62, shadowOf(screen.get()).getResultCode());
            screen.pause().stop().destroy();
        }
    }

    private EnterExistingPasswordActivity existingMailbox() throws Exception {
        // The server now answers that the mailbox already exists, with password "432100".
        server.newMailbox = false;
        imap.password = "432100";
        answerMoSms();
        // State 4 leads to the screen for entering the existing password.
        assertEquals(4, EventDispatcher.getInstance().getCurrentState());
        Intent next = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(EnterExistingPasswordActivity.class, next).setup().get();
    }

    @Test
    public void existingPasswordIsCheckedAgainstTheServer() throws Exception {
        EnterExistingPasswordActivity enter = existingMailbox();
        // A wrong password is refused by the server: the connection error shows and the screen
        // stays.
        enter.passwordInput.setText("999999");
        enter.submitButton.performClick();
        settle();
        assertEquals(app.getString(R.string.connection_error_message), enter.statusText.getText().toString());
        assertFalse(enter.isFinishing());
        enter.passwordInput.setText("432100");
        enter.submitButton.performClick();
        settle();
        // The right password ends the screen with 53, which goes back to the welcome screen.
        assertEquals(53, shadowOf(enter).getResultCode());
        shadowOf(activity).receiveResult(enter.getIntent(), 53, null);
        completeSetup();
    }

    @Test
    public void tooShortPasswordIsRefusedBeforeAnythingIsSent() throws Exception {
        EnterExistingPasswordActivity enter = existingMailbox();
        // Four characters is below the minimum of 6, so nothing is sent and no password is stored.
        enter.passwordInput.setText("4321");
        enter.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(String.format(app.getString(R.string.exist_password_length_error), 6), enter.statusText.getText().toString());
        assertNull(EventDispatcher.getInstance().getPassword());
        assertFalse(enter.isFinishing());
    }

    /**
     * Writes the connection preferences directly, so the setup-complete screen can connect without
     * the SMS step.
     */
    private void mailbox(String password) {
        EventDispatcher model = EventDispatcher.getInstance();
        model.preferences.putValue("127.0.0.1", "hostPref");
        model.preferences.putValue(String.valueOf(imap.getPort()), "portPref");
        model.preferences.putValue(NUMBER, "userPref");
        model.setPassword(password);
    }

    @Test
    public void refusedLoginClosesTheGaugeWithTheLongToast() throws Exception {
        // "0000" does not match the server's "4321", so the login is refused.
        mailbox("0000");
        SetupCompleteActivity done = Robolectric.buildActivity(SetupCompleteActivity.class).setup().get();
        settle();
        // The gauge is closed and the static field is cleared.
        assertNull(SetupCompleteActivity.progressDialog);
        assertEquals(app.getString(R.string.error_connecting_to_server), ((TextView) ShadowToast.getLatestToast().getView().findViewById(2131296884)).getText().toString());
        assertEquals(android.widget.Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        // A refused login starts no next screen.
        assertNull(shadowOf(done).getNextStartedActivity());
    }

    @Test
    public void cancelledGaugeDropsTheLateResult() throws Exception {
        mailbox("4321");
        // The queue is held until the gauge is cancelled, so the result comes late.
        CountDownLatch hold = new CountDownLatch(1);
        // This blocking task is posted first, so the setup-complete screen's connection work waits
        // behind it until the latch is released.
        ConnectionState.getInstance().handler.post(() -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        SetupCompleteActivity done = Robolectric.buildActivity(SetupCompleteActivity.class).setup().get();
        android.app.ProgressDialog gauge = SetupCompleteActivity.progressDialog;
        // Cancelling while the queue is held means the connection result arrives only after the
        // cancel.
        gauge.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        hold.countDown();
        settle();
        assertTrue(done.cancelled);
        // The late result leaves the static gauge untouched: it is still the cancelled one.
        assertTrue(gauge == SetupCompleteActivity.progressDialog);
    }

    @Test
    public void mismatchedConfirmationIsRefused() throws Exception {
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class,
                new Intent(app, ChangePasswordActivity.class).putExtra("FROM_WELCOME", true)).setup().get();
        change.passwordInput.setText("246810");
        change.confirmInput.setText("246811");
        assertFalse(change.submitButton.isEnabled());
        // performClick runs the click listener even on a disabled button, so the activity's own
        // check shows the mismatch error.
        change.submitButton.performClick();
        settle();
        assertEquals(app.getString(R.string.confirmation_password_not_match_error), change.statusText.getText().toString());
        // The server's password is still the one it started with.
        assertEquals("4321", imap.password);
        assertFalse(change.isFinishing());
        // Matching enables save; shortening the password below the minimum disables it again.
        change.passwordInput.setText("246811");
        assertTrue(change.submitButton.isEnabled());
        change.passwordInput.setText("2468");
        assertFalse(change.submitButton.isEnabled());
    }

    @Test
    public void refusedChangeShowsTheErrorAndAnnouncesIt() throws Exception {
        // With one accessibility service enabled, the activity announces its errors.
        shadowOf((AccessibilityManager) app.getSystemService(Context.ACCESSIBILITY_SERVICE)).setEnabledAccessibilityServiceList(List.of(new AccessibilityServiceInfo()));
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        List<String> heard = new ArrayList<>();
        // The delegate catches announcement events and records the content description the view
        // announces.
        change.announceView.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEvent(View host, int type) {
                if (type == AccessibilityEvent.TYPE_ANNOUNCEMENT) {
                    heard.add(String.valueOf(host.getContentDescription()));
                }
            }
        });
        // Posts the failure event directly, as the password operation would.
        EventDispatcher.getInstance().notifyListeners(PasswordExchangeOperation.PASSWORD_CHANGE_FAILED, null);
        shadowOf(Looper.getMainLooper()).idle();
        String error = app.getString(R.string.connection_error_message);
        assertEquals(error, change.statusText.getText().toString());
        assertEquals(List.of(error), heard);
        assertFalse(change.isFinishing());
    }
}
