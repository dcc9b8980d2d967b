package app.notifications;

import app.events.SimPhoneStateListener;
import app.events.SimValidationResult;
import app.events.TaskHandler;

import app.util.VvmUtils;

import app.vvm.model.EventDispatcher;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.control.receivers.NotificationWorkReceiver;

/**
 * The app's notifications and its SIM check, one per process. Notification 1 tells of unread
 * messages (or of a password mismatch) and is rebuilt after a reboot; notification 2 asks for
 * setup. The SIM check runs on the SIM handler (TaskHandler type 0), which calls
 * validateSim(String) and turns the result into preferences and events.
 */
public final class NotificationController {
    /**
     * Every notification is posted on this channel. On API 26 and up the constructor creates it
     * before any builder names it.
     */
    public static final String CHANNEL_ID = "vvm_notifications";
    // The accepted SIM: its number, or "" when the server's SMS vouched for a SIM whose number
    // cannot be read here.
    static final String SIM_ID = "simId";

    /**
     * Set only by getInstance. clearAll reads it directly and does nothing before the first
     * getInstance.
     */
    public static NotificationController instance;

    public final Context context;
    public final NotificationManager notificationManager;
    public final EventDispatcher model;
    public Handler simHandler;

    private NotificationController(Context context) {
        // Only the application context is kept, so the process-wide instance holds no activity.
        this.context = context.getApplicationContext();
        this.notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        EventDispatcher.init(this.context);
        this.model = EventDispatcher.getInstance();
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    this.context.getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Looper looper = Looper.getMainLooper();
        // SIM checks run on the main looper as TaskHandler type 0.
        this.simHandler = new TaskHandler(looper, this, 0);
        // A change of service state re-checks the SIM; the listener is made on the main thread.
        new Handler(looper).post(() -> {
            TelephonyManager telephonyManager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
            telephonyManager.listen(new SimPhoneStateListener(), PhoneStateListener.LISTEN_SERVICE_STATE);
        });
    }

    /**
     * Synchronized so two threads cannot each build an instance, which would register a second
     * service-state listener.
     */
    public static synchronized NotificationController getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationController(context);
        }
        return instance;
    }

    public static NotificationController forContext(Context context) {
        return getInstance(context);
    }

    /**
     * Asks the user to set up the mailbox (notification 2).
     */
    public void notifySetupRequired() {
        VvmUtils.logInfo("NotificationHandler", "notifySetupRequired()");
        notify(2, builder(NotificationWorkReceiver.INTENT_CLEAR_UPDATE_NOTIFICATION)
                .setContentTitle(context.getString(R.string.setup_required_notification_title))
                .setContentText(context.getString(R.string.setup_required_notification_text)));
    }

    /**
     * Shows the number of unread messages in notification 1, or removes it when there are none.
     * Only a new message (NEW_UNREAD_MESSAGE) alerts; the other actions update it silently.
     */
    public void updateNotification(String action, long rowId) {
        int count = model.messageStore.getMessageCount();
        VvmUtils.logInfo("NotificationHandler", "updateNotification() action = " + action + " rowId = " + rowId + " unread = " + count);
        // With no unread messages the notice is removed and the reboot flag is cleared, so nothing
        // is rebuilt after a reboot.
        if (count == 0) {
            notificationManager.cancel(1);
            model.setNotificationsExistBeforeReboot(false);
            return;
        }
        // Example: a count of 3 gives the plural title with 3 filled in, and a count of 1 gives
        // the singular title.
        String title = count == 1 ? context.getString(R.string.new_message_notification_title)
                : context.getString(R.string.new_messages_notification_title, count);
        // setOnlyAlertOnce(true) keeps an update of an already shown notification 1 silent. A new
        // message passes false, so it alerts every time.
        NotificationCompat.Builder builder = builder(NotificationWorkReceiver.INTENT_CLEAR_NOTIFICATION)
                .setContentTitle(title)
                .setContentText(context.getString(R.string.new_messages_notification_text))
                .setNumber(count)
                .setOnlyAlertOnce(!"com.att.mobile.android.vvm.NEW_UNREAD_MESSAGE".equals(action));
        model.setNotificationsExistBeforeReboot(true);
        notify(1, builder);
    }

    private NotificationCompat.Builder builder(String clearAction) {
        // This is null when the package has no launcher activity; tapping the notification then
        // opens nothing.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Clearing the notification sends clearAction to NotificationWorkReceiver.
        Intent clear = new Intent(clearAction).setClass(context, NotificationWorkReceiver.class);
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(ContextCompat.getColor(context, R.color.att_blue))
                .setAutoCancel(true)
                .setContentIntent(launch == null ? null : PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE))
                .setDeleteIntent(PendingIntent.getBroadcast(context, 0, clear, PendingIntent.FLAG_IMMUTABLE));
    }

    private void notify(int id, NotificationCompat.Builder builder) {
        // As for the password-mismatch notice: without the permission on API 33 and up the
        // notification is only logged.
        if (Build.VERSION.SDK_INT >= 33 && VvmUtils.isPermissionDenied("android.permission.POST_NOTIFICATIONS")) {
            VvmUtils.logDebug("NotificationHandler", "notify() permission not granted");
            return;
        }
        notificationManager.notify(id, builder.build());
    }

    /**
     * What the SIM looks like now against the accepted one, without changing anything. simId is
     * the SIM's number; null reads it from the phone.
     */
    public SimValidationResult querySimState(String simId) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Order matters: an absent or unready SIM is reported before any number is compared.
        int simState = telephonyManager.getSimState();
        if (simState == TelephonyManager.SIM_STATE_ABSENT) {
            return new SimValidationResult(SimValidationResult.NO_SIM);
        }
        if (simState != TelephonyManager.SIM_STATE_READY) {
            return new SimValidationResult(SimValidationResult.NOT_READY);
        }
        // A given simId wins over the number read from the phone.
        String current = simId != null ? simId : VvmUtils.getMsisdn();
        // null means no SIM has been accepted yet. "" means one was accepted through the server's
        // SMS (see SIM_ID).
        String accepted = model.preferences.getString(SIM_ID, null);
        if (TextUtils.isEmpty(current)) {
            // The number cannot be read here: only the server's SMS can vouch for this SIM.
            return new SimValidationResult(accepted != null ? SimValidationResult.VALID : SimValidationResult.NEEDS_SMS_VALIDATION);
        }
        // With nothing accepted, or with the SMS marker "", any readable number is valid.
        // validateSim then records that number.
        if (TextUtils.isEmpty(accepted) || accepted.equals(current)) {
            return new SimValidationResult(SimValidationResult.VALID);
        }
        // Example: accepted "A" and current "B" gives SIM_SWAPPED.
        return new SimValidationResult(SimValidationResult.SIM_SWAPPED);
    }

    /**
     * Checks the SIM and records what it found: a good SIM becomes the accepted one, a swap sets
     * simSwap, and a removed SIM must be accepted again.
     */
    public synchronized SimValidationResult validateSim(String simId) {
        // Synchronized so the check and its preference writes do not interleave with another
        // check.
        SimValidationResult result = querySimState(simId);
        VvmUtils.logDebug("SimManager", "validateSim() " + result);
        if (result.code == SimValidationResult.VALID) {
            String current = simId != null ? simId : VvmUtils.getMsisdn();
            // An unreadable number is not written, so an SMS-vouched "" stays in place.
            if (!TextUtils.isEmpty(current)) {
                model.preferences.set(current, SIM_ID);
            }
        } else if (result.code == SimValidationResult.SIM_SWAPPED) {
            model.preferences.set(Boolean.TRUE, "simSwap");
        } else if (result.code == SimValidationResult.NO_SIM) {
            // The key is removed rather than set to "". The next check then treats the SIM as
            // never accepted, so an unreadable number needs SMS validation again. commit writes
            // before returning.
            model.preferences.store.edit().remove(SIM_ID).commit();
        }
        return result;
    }

    // The same check under the name the settings rows use before they reach the server.
    public SimValidationResult checkStatus(String simId) {
        return validateSim(simId);
    }

    /**
     * The server's SMS answered for the SIM in the phone, so it becomes the accepted one; then the
     * SIM is checked again.
     */
    public void validateSim() {
        // This stores whatever getMsisdn returns. If that is "", querySimState later reads it as
        // the SMS-vouched state.
        model.preferences.set(VvmUtils.getMsisdn(), SIM_ID);
        refresh();
    }

    /**
     * Queues a SIM check on the SIM handler.
     */
    public void refresh() {
        if (simHandler != null) {
            // Message 1 is queued on the main looper, so the check runs later and never inside
            // this call.
            simHandler.obtainMessage(1, null).sendToTarget();
        }
    }

    /**
     * Removes every notification the app shows (the no-data dialog's reset).
     */
    public static void clearAll() {
        // Never creates the instance.
        if (instance != null) {
            instance.notificationManager.cancelAll();
        }
    }
}
