/*
 * Holds one process-wide inbox DbManager, PreferencesStore and VvmEvents bus, created by init and
 * reached through getInstance. Most getters and setters read or write one preference key under the
 * object's monitor, with a default chosen per key. Event methods forward to static VvmEvents
 * calls, and onChanged leads through notifyReadStateChanged to sendWidgetUpdate, which enqueues
 * NotificationWidgetUpdateHandlerJob. init also creates the TranscriptionHandler singleton, so
 * both exist after the first getInstance with a usable context.
 */
package app.vvm.model;

import app.util.text.PreferencesStore;

import app.util.VvmUtils;

import app.vvm.db.DbManager;
import app.vvm.events.VvmEventListener;
import app.sms.VvmEvents;
import app.transcription.TranscriptionHandler;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.VVMApplication;
import com.att.mobile.android.vvm.control.utils.NotificationWidgetUpdateHandlerJob;
import com.att.mobile.android.vvm.data.AppDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public final class EventDispatcher implements listeners.ChangeListener {

    /**
     * Built over AppDatabase's inbox DAO; DeleteUnsavedMessagesTask locks on it while reading and
     * updating the inbox.
     */
    public final DbManager messageStore;
    // The same store under the name the file writer uses.
    public final DbManager databaseManager;

    public final Context context;
    /**
     * Assigned only inside init while lock is held; getInstance reads it without the lock.
     */
    public static EventDispatcher instance;

    public final VvmEvents eventBus;

    public final PreferencesStore preferences;
    // The same store under the names other callers use.
    public final PreferencesStore settings;
    public final PreferencesStore preferenceStore;
    public ArrayList greetings;
    /**
     * Server configuration map; applyServerConfig replaces it only with a non-null map.
     */
    public HashMap overrides;
    /**
     * Monitor for creating instance; init takes it before TranscriptionHandler.lock.
     */
    public static final Object lock = new Object();

    public EventDispatcher(Context context) {
        this.greetings = new ArrayList();
        this.eventBus = VvmEvents.getInstance();
        this.context = context;
        this.overrides = new HashMap();

        AppDatabase db = AppDatabase.Companion.getInstance(context);
        // The DbManager receives this dispatcher as its owner, which is how
        // DeleteUnsavedMessagesTask reaches notifyListeners through dbManager.owner.
        this.messageStore = new DbManager(this, context, db.getInboxDao(), 3, false);
        this.databaseManager = this.messageStore;

        this.preferences = new PreferencesStore(context);
        this.settings = this.preferenceStore = this.preferences;
    }

    /**
     * Does nothing when an instance already exists or context is null, so a second call never
     * replaces the singleton or its DbManager.
     */
    public static void init(Context context) {
        synchronized (lock) {
            if (instance == null && context != null) {
                instance = new EventDispatcher(context);

                synchronized (TranscriptionHandler.lock) {
                    if (TranscriptionHandler.instance == null) {
                        TranscriptionHandler.instance = new TranscriptionHandler(context);
                    }
                }
            }
        }
    }

    /**
     * Falls back to VVMApplication.appContext; if that is null, init creates nothing and null is
     * returned.
     */
    public static EventDispatcher getInstance() {
        if (instance == null) {
            init(VVMApplication.appContext);
        }
        return instance;
    }

    /**
     * True only for text that is neither null, empty nor exactly one space; two spaces or a tab
     * still count as not blank.
     */
    public static boolean isNotBlank(String str) {
        return !TextUtils.isEmpty(str) && !str.equals(" ");
    }

    /**
     * The getClass() call throws NullPointerException if eventBus is null; the registration itself
     * is the static VvmEvents.register.
     */
    public final void registerListener(VvmEventListener eventData) {
        this.eventBus.getClass();
        VvmEvents.register(eventData);
    }

    /**
     * Defaults to true when the key, taken from a string resource, was never stored.
     */
    public final synchronized boolean isSmsEnabled() {
        return this.preferences.getBoolean(this.context.getString(R.string.sms_pref), true);
    }

    /**
     * -1 means no setup state was saved; completeSetup stores 13.
     */
    public final synchronized int getSetupState() {
        return this.preferences.getInt("currentSetupState", -1);
    }

    public final synchronized String getMailboxStatus() {
        return (String) this.preferences.getValue("U", "mailboxStatus");
    }

    /**
     * An absent or empty stored value gives null. A value starting with the 12-character
     * ".ldSignature" prefix is decrypted with VvmUtils.getSecretKey, and a decryption failure is
     * logged and leaves null. Any other value is taken as plain text, stored again in encrypted
     * form and returned unchanged: a stored "1234" returns "1234", and later calls see the
     * prefixed form.
     */
    public final synchronized String getPassword() {
        PreferencesStore iPref = this.preferences;
        String password = null;
        String passString = iPref.getString("passwordPref", null);
        if (!TextUtils.isEmpty(passString)) {
            if (passString.startsWith(".ldSignature")) {
                String encrypted = passString.substring(12);
                try {
                    password = VvmUtils.decrypt(encrypted, VvmUtils.getSecretKey());
                } catch (Exception e) {
                    if (VVMApplication.logEnabled) {
                        Log.e("VVM_" + VVMApplication.logTag + "/ModelManager",
                                "#### ModelManager.getPassword() failed", e);
                    }
                }
                // Values without a comma are saved again in the current format
                if (!encrypted.contains(",")) {
                    setPassword(password);
                }
            } else {
                setPassword(passString);
                password = passString;
            }
        }
        if (VVMApplication.logEnabled) {
            Log.d("VVM_" + VVMApplication.logTag + "/ModelManager", "####ModelManager.getPassword() returns password");
        }
        return password;
    }

    public final synchronized boolean isPasswordChangeRequired() {
        return this.preferences.getBoolean(this.context.getString(R.string.password_change_required_pref), true);
    }

    /**
     * Not synchronized, unlike the getters around it; defaults to true when unset.
     */
    public final boolean isSetupStarted() {
        String str = this.context.getString(R.string.setup_started_pref);
        return this.preferences.getBoolean(str, true);
    }

    /**
     * False until setSetupCompleted or completeSetup stores true.
     */
    public final synchronized boolean isSetupCompleted() {
        return this.preferences.getBoolean("isSetupCompleted", false);
    }

    /**
     * Passes the event id and optional list straight to the static VvmEvents.notifyListeners.
     */
    public final void notifyListeners(int i, ArrayList arrayList) {
        this.eventBus.getClass();
        VvmEvents.notifyListeners(i, arrayList);
    }

    public final void unregister(VvmEventListener eventData) {
        this.eventBus.getClass();
        VvmEvents.unregister(eventData);
    }

    /**
     * A null map keeps the previous overrides. When the minimum-password-digits key is present,
     * the stored minimum is the larger of the server value and the trimmed resource value, so
     * server "4" with resource " 6 " stores "6". Non-numeric text in either makes parseInt throw
     * NumberFormatException.
     */
    public final void applyServerConfig(HashMap map) {
        if (map != null) {
            this.overrides = map;
        }
        HashMap hashMap = this.overrides;
        if (hashMap.containsKey("/private/vendor/vendor.alu/messaging/MinPasswordDigits")) {
            int pwdDigits = Integer.parseInt((String) hashMap.get("/private/vendor/vendor.alu/messaging/MinPasswordDigits"));
            int configured = Integer.parseInt(this.context.getString(R.string.min_password_digits_count).trim());
            this.preferences.putValue(String.valueOf(Math.max(pwdDigits, configured)), "minPswPref");
        }
    }

    public final synchronized void setSetupState(int i) {
        this.preferences.putValue(i, "currentSetupState");
    }

    // The setup state under the names the SMS handling uses.
    public final int getCurrentState() {
        return getSetupState();
    }

    public final void setCurrentState(int state) {
        setSetupState(state);
    }

    public final synchronized void setFirstUse(boolean z) {
        this.preferences.putValue(z, "isFirstUse");
        String str = "First time use flag was set to: " + z;
        if (VVMApplication.logEnabled) {
            Log.d("VVM_" + VVMApplication.logTag + "/ModelManager", str);
        }
    }

    public final synchronized void setNeedRefreshInbox(boolean z) {
        this.preferences.putValue(z, "needRefreshInbox");
        String str = "is need refresh inbox flag was set to: " + z;
        if (VVMApplication.logEnabled) {
            Log.d("VVM_" + VVMApplication.logTag + "/ModelManager", str);
        }
    }

    public final synchronized void setDidNotificationsExist(Boolean bool) {
        this.preferences.putValue(bool, "didNotificationsExistBeforeReboot");
    }

    /**
     * Stores ".ldSignature" followed by the encrypted text, the form getPassword decrypts; if
     * encryption throws, the error is only logged and the previous stored value stays.
     */
    public final synchronized void setPassword(String password) {
        try {
            String enc = ".ldSignature" + VvmUtils.encrypt(password, VvmUtils.getSecretKey());
            this.preferences.putValue(enc, "passwordPref");
            if (VVMApplication.logEnabled) {
                Log.d("VVM_" + VVMApplication.logTag + "/ModelManager", "####ModelManager.setPassword() saved");
            }
        } catch (Exception th) {
            if (VVMApplication.logEnabled) {
                Log.e("VVM_" + VVMApplication.logTag + "/ModelManager", "ModelManager.setPassword() failed", th);
            }
        }
    }

    public final synchronized void setPasswordChangeRequiredStatus(int status) {
        this.preferences.putValue(status, "PasswordChangeRequiredStatus");
    }

    /**
     * Always sets the password-change status to -1 and the setup state to 13; the remaining steps
     * run only while isSetupCompleted is still false. The nested synchronized calls work because
     * the monitor is reentrant.
     */
    public final synchronized void completeSetup() {
        if (VVMApplication.logEnabled) {
            Log.d("VVM_" + VVMApplication.logTag + "/ModelManager", "setSetupCompleted");
        }
        setPasswordChangeRequiredStatus(-1);
        setSetupState(13);
        if (!isSetupCompleted()) {
            String serviceNumber = this.context.getString(R.string.service_number_pref);
            this.preferences.putValue(Boolean.FALSE, serviceNumber);
            setSetupCompleted();
            setFirstUse(false);
            this.preferences.putValue(Boolean.TRUE, "createShortcutCheckbox");
        }
    }

    public final synchronized void setSetupCompleted() {
        this.preferences.putValue(Boolean.TRUE, "isSetupCompleted");
        if (VVMApplication.logEnabled) {
            Log.d("VVM_" + VVMApplication.logTag + "/ModelManager", "is setup completed flag was set to: true");
        }
    }

    public final synchronized void setSetupStarted(boolean z) {
        this.preferences.putValue(z, "isSetupStarted");
        String str = "is setup started flag was set to: " + z;
        if (VVMApplication.logEnabled) {
            Log.d("VVM_" + VVMApplication.logTag + "/ModelManager", str);
        }
    }

    /**
     * Enqueues the widget-update action on NotificationWidgetUpdateHandlerJob with the
     * dispatcher's context.
     */
    public final void sendWidgetUpdate() {
        Intent intent = new Intent("com.mizmowireless.vvm.WIDGET_UPDATE");
        Context context = this.context;
        intent.setClass(context, NotificationWidgetUpdateHandlerJob.class);
        NotificationWidgetUpdateHandlerJob.enqueueWork(context, intent);
    }

    public final void register(VvmEventListener listener) {
        registerListener(listener);
    }

    /**
     * Same effect as postEvent: both send the id with a null list.
     */
    public final void notifyEvent(int eventId) {
        notifyListeners(eventId, null);
    }

    public final void postEvent(int eventId) {
        notifyListeners(eventId, null);
    }

    /**
     * Tells the listeners that something changed, without a specific event.
     */
    public final void postUpdate() {
        postEvent(-1);
    }

    /**
     * The unread count changed, so the widget is refreshed.
     */
    public final void notifyReadStateChanged() {
        sendWidgetUpdate();
    }

    /**
     * Inbox rows were deleted: the widget's unread count is refreshed.
     */
    @Override
    public final void onChanged() {
        notifyReadStateChanged();
    }

    public final synchronized boolean getIsSetupCompleted() {
        return isSetupCompleted();
    }

    /**
     * Unlike the no-argument version, this can also clear the flag.
     */
    public final synchronized void setSetupCompleted(boolean z) {
        this.preferences.putValue(z, "isSetupCompleted");
        String str = "is setup completed flag was set to: " + z;
        if (VVMApplication.logEnabled) {
            Log.d("VVM_" + VVMApplication.logTag + "/ModelManager", str);
        }
    }

    public final synchronized void setNotificationsExistBeforeReboot(Boolean bool) {
        setDidNotificationsExist(bool);
    }

    public final synchronized void setPasswordMismatch(boolean z) {
        this.preferences.putValue(z, "passwordMismatch");
        String str = "password mismatch flag was set to: " + z;
        if (VVMApplication.logEnabled) {
            Log.d("VVM_" + VVMApplication.logTag + "/ModelManager", str);
        }
    }
}
