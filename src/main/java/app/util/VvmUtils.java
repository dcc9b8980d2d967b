/*
 * Static helpers shared across the app: status bar and toast styling, permission and connectivity
 * checks, logging under a common "VVM_" tag, reading the line number, accessibility announcements,
 * SharedPreferences copying, menu fonts, values kept in EventDispatcher's preferences, custom
 * dialogs and string encryption. Many read VVMApplication.appContext directly, so it must be set
 * before they are called. The dialog helpers share one inflated layout and look up its title,
 * message and two buttons only after show(). getSecretKey supplies a stored seed, and encrypt and
 * decrypt must be given the same seed to round-trip.
 */
package app.util;

import android.Manifest;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AtomicFile;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.att.mobile.android.vvm.VVMApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.vvm.model.EventDispatcher;
import app.inbox.MessageEntity;
import app.util.text.VvmLogger;

import kotlin.jvm.internal.Intrinsics;

public abstract class VvmUtils {

    public static final void setStatusBarColor(Window window, @ColorInt int color) {
        // Throws at once for a null window, before any flag is changed.
        Intrinsics.checkNotNullParameter(window, "window");
        window.addFlags(Integer.MIN_VALUE);
        // The translucent-status flag is cleared because the color passed below does not take
        // effect while it is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(color);

    }
    /**
     * Builds a toast with a custom layout, inflated without a parent from the application context,
     * so it can be called without an activity; errorCode is any string resource id, shown as the
     * text.
     */
    public static void showToast(
            @StringRes int errorCode,
            int duration) {
        Context context = VVMApplication.appContext;
        View layout = DataBindingUtil.inflate(
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                2131492912,
                null, false
        ).getRoot();

        TextView text = layout.findViewById(2131296884);
        text.setText(context.getText(errorCode));

        Toast toast = new Toast(context);
        toast.setDuration(duration);
        toast.setView(layout);
        toast.show();
    }

    /**
     * The single list that both getMissingPermissions and areRequiredPermissionsGranted walk, so
     * adding a permission here changes both checks.
     */
    public static final String[] requiredPermissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.SEND_SMS,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.RECEIVE_SMS,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.READ_CONTACTS};

    /**
     * Returns the denied entries of requiredPermissions in their declared order, logging each, or
     * null (not an empty array) when none is denied; e.g. with only SEND_SMS and CALL_PHONE denied
     * it returns those two, SEND_SMS first.
     */
    public static String[] getMissingPermissions() {
        List<String> permissions = new ArrayList<>();
        for (String permission : requiredPermissions) {
            if (isPermissionDenied(permission)) {
                String message =
                        "#getNeededPermission missing permission " + permission;
                Intrinsics.checkNotNullParameter(message, "message");
                if (VVMApplication.isLogEnabled) {
                    VvmLogger.logWithTag(
                            new StringBuilder("VVM_"),
                            VVMApplication.logPrefix,
                            '/',
                            "PermissionUtils",
                            message
                    );
                }
                permissions.add(permission);
            }
        }
        if (permissions.size() > 0) {
            String[] permissionsMissing = new String[permissions.size()];
            permissions.toArray(permissionsMissing);
            return permissionsMissing;
        }
        return null;
    }

    public static boolean isPermissionDenied(String permission) {
        return ContextCompat.checkSelfPermission(VVMApplication.appContext, permission) == PackageManager.PERMISSION_DENIED;
    }

    /**
     * True only when no required permission is denied; unlike getMissingPermissions it logs one
     * summary line rather than each permission.
     */
    public static boolean areRequiredPermissionsGranted() {
        ArrayList<String> deniedPermissions = new ArrayList<>();
        for (String permission : requiredPermissions) {
            if (isPermissionDenied(permission)) {
                deniedPermissions.add(permission);
            }
        }

        if (deniedPermissions.size() > 0) {
            if (VVMApplication.isLogEnabled) {
                VvmLogger.logWithTag(
                        new StringBuilder("VVM_"),
                        VVMApplication.logPrefix,
                        '/',
                        "PermissionUtils",
                        "#areRequiredPermissionsGranted missing permissions"
                );
            }
            return false;
        }
        if (VVMApplication.isLogEnabled) {
            VvmLogger.logWithTag(
                    new StringBuilder("VVM_"),
                    VVMApplication.logPrefix,
                    '/',
                    "PermissionUtils",
                    "#areRequiredPermissionsGranted all permissions granted"
            );
        }
        return true;
    }

    /**
     * A connection still being set up counts as connected; no active network gives false.
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) VVMApplication.appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    // The same check under the name the inbox's edit actions call.
    public static boolean isConnected() {
        return isNetworkConnected();
    }

    /**
     * Tells the user that the action needs a data connection.
     */
    public static void showNoConnection(Context context) {
        Toast.makeText(context, com.att.mobile.android.vvm.R.string.no_data_connection, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the shared tag, e.g. class name "Utils" gives "VVM_" + logPrefix + "/Utils".
     */
    public static String logTag(String ClassName) {
        return "VVM_" + VVMApplication.logPrefix + "/" + ClassName;
    }

    public static void logDebug(String ClassName, String message) {
        // The null check on message runs before the logging flag is read, so a null message throws
        // even when logging is off; logInfo and logError behave the same.
        Intrinsics.checkNotNullParameter(message, "message");
        if (VVMApplication.isLogEnabled) {
            Log.d(VvmUtils.logTag(ClassName), message);
        }
    }

    public static void logInfo(String ClassName, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        if (VVMApplication.isLogEnabled) {
            Log.i(VvmUtils.logTag(ClassName), message);
        }
    }

    public static void logError(String ClassName, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        if (VVMApplication.isLogEnabled) {
            Log.e(VvmUtils.logTag(ClassName), message);
        }
    }

    /**
     * Returns the device's line number with a leading "+1" or "1" removed, or an empty string,
     * never null, when the telephony service, the READ_PHONE_NUMBERS grant or the number itself is
     * missing.
     */
    public static String getMsisdn() {
        String threeGPPVoiceNumber = "";

        TelephonyManager telephonyManager = (TelephonyManager) VVMApplication.appContext.getSystemService(Context.TELEPHONY_SERVICE);

        if (telephonyManager == null) {
            if (VVMApplication.isLogEnabled) {
                VvmLogger.warnWithTag(
                        new StringBuilder("VVM_"),
                        VVMApplication.logPrefix,
                        '/',
                        "Utils",
                        "Can't get the MSISDN, can't get TelephonyManager service"
                );
            }
            return "";
        }

        if (isPermissionDenied(Manifest.permission.READ_PHONE_NUMBERS)) {
            if (VVMApplication.isLogEnabled) {
                VvmLogger.warnWithTag(
                        new StringBuilder("VVM_"),
                        VVMApplication.logPrefix,
                        '/',
                        "Utils",
                        "Can't get the MSISDN, READ_PHONE_NUMBERS permission missing"
                );
            }
            return "";
        }

        if (VVMApplication.isLogEnabled) {
            VvmLogger.logWithTag(
                    new StringBuilder("VVM_"),
                    VVMApplication.logPrefix,
                    '/',
                    "Utils",
                    "getMsisdn.  trying to extract from SIM"
            );
        }

        // getLine1Number can return null or an empty string; both skip the stripping and reach the
        // final empty return.
        threeGPPVoiceNumber = telephonyManager.getLine1Number();

        if (!TextUtils.isEmpty(threeGPPVoiceNumber)) {
            // Only one prefix is removed and "+1" is checked first: "+15551234567" and
            // "15551234567" both become "5551234567", while a number not starting with 1 is
            // returned unchanged.
            if (threeGPPVoiceNumber.startsWith("+1")) {
                if (VVMApplication.isLogEnabled) {
                    VvmLogger.logWithSuffix(
                            new StringBuilder("VVM_"),
                            VVMApplication.logPrefix,
                            "/Utils",
                            "The MSISDN number starts with +1"
                    );
                }
                threeGPPVoiceNumber = threeGPPVoiceNumber.substring(2);
            } else if (threeGPPVoiceNumber.startsWith("1")) {
                if (VVMApplication.isLogEnabled) {
                    VvmLogger.logWithSuffix(
                            new StringBuilder("VVM_"),
                            VVMApplication.logPrefix,
                            "/Utils",
                            "The MSISDN number starts with 1"
                    );
                }
                threeGPPVoiceNumber = threeGPPVoiceNumber.substring(1);
            }
        }

        // A number that was only the prefix, such as "+1", is empty after stripping and also
        // yields "".
        if (!TextUtils.isEmpty(threeGPPVoiceNumber)) {
            return threeGPPVoiceNumber;
        }


        return "";
    }

    /**
     * Counts only services giving spoken feedback, so other enabled accessibility services do not
     * make this true.
     */
    public static boolean isAccessibilityEnabled() {
        AccessibilityManager am = (AccessibilityManager) VVMApplication.appContext.getSystemService(Context
                .ACCESSIBILITY_SERVICE);
        if (am != null) {
            List<AccessibilityServiceInfo> enabledAccessibilityServiceList =
                    am.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN);
            return enabledAccessibilityServiceList != null && !enabledAccessibilityServiceList.isEmpty();
        }

        return false;
    }

    /**
     * Announces by swapping the text in as content description, sending the announcement event,
     * then restoring the old description; the event is built from the view when sent, so the
     * restore must come after it. Nothing happens when no spoken-feedback service is on.
     */
    public static void announceContentDescription(View view, String string) {
        if (isAccessibilityEnabled()) {
            CharSequence prevContentDescription = view.getContentDescription();
            view.setContentDescription(string);
            view.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            view.setContentDescription(prevContentDescription);
        }
    }

    /**
     * Shows a status message in its text view (made visible) and announces it.
     */
    public static void showMessage(TextView view, String message) {
        view.setText(message);
        view.setVisibility(View.VISIBLE);
        announceContentDescription(view, message);
    }

    /**
     * Requires the Wi-Fi network itself to be both available and connected or connecting,
     * whichever network is currently the active one.
     */
    public static boolean isWifiAvailable(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetwork = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return mNetwork.isAvailable() && mNetwork.isConnectedOrConnecting();
    }

    /**
     * A method that works like an extension function in Kotlin,
     * but without creating a class that extends SharedPreferences.
     *
     * @param preferences: The receiver (like `this` inside an extension function).
     * @param key:         The preference key.
     * @param value:       The value to store.
     */
    public static final void putPreference(SharedPreferences preferences, String key, Object value) {
        // Stores value under key by its runtime type, each branch opening its own editor and
        // committing with apply, which writes asynchronously; a value of any other type, e.g. a
        // Double, is only logged and not stored.
        Intrinsics.checkNotNullParameter(preferences, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");

        // Handle different types
        if (value == null) {
            // A null value is stored as a null String
            SharedPreferences.Editor editor = preferences.edit();
            Intrinsics.checkNotNull(editor);
            // The editor treats a null string as a removal, so the key ends up deleted rather than
            // holding null.
            editor.putString(key, (String) null);
            editor.apply();
        } else if (value instanceof String) {
            SharedPreferences.Editor editor = preferences.edit();
            Intrinsics.checkNotNull(editor);
            editor.putString(key, (String) value);
            editor.apply();
        } else if (value instanceof Integer) {
            SharedPreferences.Editor editor = preferences.edit();
            Intrinsics.checkNotNull(editor);
            editor.putInt(key, (Integer) value);
            editor.apply();
        } else if (value instanceof Boolean) {
            SharedPreferences.Editor editor = preferences.edit();
            Intrinsics.checkNotNull(editor);
            editor.putBoolean(key, (Boolean) value);
            editor.apply();
        } else if (value instanceof Float) {
            SharedPreferences.Editor editor = preferences.edit();
            Intrinsics.checkNotNull(editor);
            editor.putFloat(key, (Float) value);
            editor.apply();
        } else if (value instanceof Long) {
            SharedPreferences.Editor editor = preferences.edit();
            Intrinsics.checkNotNull(editor);
            editor.putLong(key, (Long) value);
            editor.apply();
        } else if (value instanceof Set) {
            SharedPreferences.Editor editor = preferences.edit();
            Intrinsics.checkNotNull(editor);
            // The cast is unchecked: any Set is passed through as a set of strings.
            editor.putStringSet(key, (Set<String>) value);
            editor.apply();
        } else {
            String message = "Unsupported Type: " + value;
            Intrinsics.checkNotNullParameter(message, "message");
            if (VVMApplication.isLogEnabled) {
                Log.e("VVM_" + VVMApplication.logPrefix + "/Extensions", message);
            }
        }
    }

    /**
     * Iterates through all preferences in the receiver SharedPreferences
     * and copies them over to the provided target preferences.
     *
     * @param target The preferences into which we'll copy all key-value pairs.
     */
    public static final void copyPreferences(SharedPreferences receiver, SharedPreferences target) {
        // 1. Get all preferences as a Map<String, Any?>
        Map<String, ?> allPreferences = receiver.getAll();

        // 2. Iterate over each entry
        for (Map.Entry<String, ?> entry : allPreferences.entrySet()) {
            // Each entry becomes its own edit and apply through putPreference, so the copy is not
            // one atomic write; every type getAll can return has a branch there, and keys already
            // in target but absent from receiver are left as they are.
            String key = entry.getKey();
            Object value = entry.getValue();
            Intrinsics.checkNotNull(key);

            // 3. Depending on the type of the value, put it in 'target'
            putPreference(target, key, value);

        }
    }

    /**
     * Wraps each item's title, and the titles of one level of submenu items, in a span over the
     * whole text; deeper submenus are not visited, and INCLUSIVE_INCLUSIVE makes text later
     * inserted at either end take the span too.
     */
    public static void applyTypefaceToMenu(Menu menu, Typeface customFont) {

        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            Menu subMenu = item.getSubMenu();

            if (subMenu != null && subMenu.size() > 0) {

                for (int j = 0; j < subMenu.size(); j++) {

                    MenuItem subMenuItem = subMenu.getItem(j);
                    SpannableString subMenuTitle = new SpannableString(subMenuItem.getTitle());
                    subMenuTitle.setSpan(new TypefaceStyleSpan(customFont),
                            0,
                            subMenuTitle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    subMenuItem.setTitle(subMenuTitle);

                }

            }

            // The parent item's own title is styled after its submenu, whether or not it has one.
            SpannableString mNewTitle = new SpannableString(item.getTitle());
            mNewTitle.setSpan(new TypefaceStyleSpan(customFont),
                    0,
                    mNewTitle.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            item.setTitle(mNewTitle);
        }
    }

    /**
     * Makes the view reachable by keyboard or D-pad focus and gives it a fixed background
     * drawable; the dialog helpers below apply it to both buttons.
     */
    public static void makeFocusable(TextView view) {
        view.setFocusable(true);
        view.setBackgroundResource(2131230957);
    }

    /**
     * Returns the id stored under "UNIQUE_ID", creating and saving a random UUID on the first call
     * so later calls get the same value; setString takes the value first and the key second.
     */
    public static String getUniqueId() {
        String uniqueID = null;
        EventDispatcher eventHandler = EventDispatcher.getInstance();
        uniqueID = eventHandler.preferences.getString("UNIQUE_ID", null);

        if (uniqueID == null) {
            uniqueID = UUID.randomUUID().toString();
            eventHandler.preferences.setString(uniqueID, "UNIQUE_ID");
        }
        return uniqueID;
    }

    public static String getTokenValidationDate() {
        if (VVMApplication.isLogEnabled) {
            VvmLogger.logWithTag(
                    new StringBuilder("VVM_"),
                    VVMApplication.logPrefix,
                    '/',
                    "Utils",
                    "getTokenValidationDate:"
            );
        }
        String tokenValidationDate = null;
        EventDispatcher eventHandler = EventDispatcher.getInstance();
        // Returns null when there is no EventDispatcher instance or nothing is stored under the
        // key.
        if (eventHandler != null) {
            tokenValidationDate = eventHandler.preferences.getString("PREFERENCE_TOKEN_VALIDATION_DATE",
                    null);
        }
        return tokenValidationDate;
    }

    public static void setTokenValidationDate(String validationDate) {
        String message = "setTokenValidationDate: validationDate = " + validationDate;
        Intrinsics.checkNotNullParameter(message, "message");
        if (VVMApplication.isLogEnabled) {
            VvmLogger.logWithTag(
                    new StringBuilder("VVM_"),
                    VVMApplication.logPrefix,
                    '/',
                    "Utils",
                    message
            );
        }
        EventDispatcher eventHandler = EventDispatcher.getInstance();
        // Without an EventDispatcher instance the date is logged but not saved.
        if (eventHandler != null) {
            eventHandler.preferences.setString(
                    validationDate,
                    "PREFERENCE_TOKEN_VALIDATION_DATE"
            );
        }
    }

    /**
     * Convenience method to get the index of the item having the given id.
     *
     * @param id   the id of the object we want to get the index for.
     * @return the first occurrence of the object in the collections with the given id,
     * -1 in case the object can't be found in the list.
     */
    public static final int indexOfItemWithId(List list, long id) {
        // Treats the raw list as MessageEntity items, skipping those with a null id and comparing
        // ids as unboxed longs: ids [3, 7, 9] with id 7 give 1, and id 4 gives -1.
        Intrinsics.checkNotNullParameter(list, "<this>");
        List<MessageEntity> items = list;
        for (MessageEntity item : items) {
            Long l = item.id;
            if (l != null && l == id) {
                // The index comes from indexOf, so it is that of the first element equal under
                // equals to the matched item.
                return list.indexOf(item);
            }

        }

        // did not find it, return -1.
        return -1;
    }

    public static void showConfirmDialog(
            final AppCompatActivity activity,
            int titleId,
            int messageId,
            final ActionCallback dialogInterface) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Inflated without a parent, since the dialog takes the view once setView is called.
        View alertView =
                DataBindingUtil.inflate(
                        LayoutInflater.from(activity),
                        2131492902,
                        null, false
                ).getRoot();
        builder.setView(alertView);

        final AlertDialog dialog = builder.create();
        // The dialog must be shown first: its content is installed during show(), and before that
        // findViewById returns null for these views.
        dialog.show();
        TextView gtitle = (TextView) dialog.findViewById(2131296455);
        TextView gmessage = (TextView) dialog.findViewById(2131296454);
        TextView gpositive = (TextView) dialog.findViewById(2131296383);
        TextView gnegative = (TextView) dialog.findViewById(2131296381);

        // A title id of 0 hides the title view; the message id is always set, so it must be a
        // valid string resource.
        if (titleId == 0) {
            gtitle.setVisibility(View.GONE);
        } else {
            gtitle.setVisibility(View.VISIBLE);
            gtitle.setText(titleId);
        }

        gmessage.setText(messageId);

        makeFocusable(gpositive);
        makeFocusable(gnegative);

        // The button labels are fixed resources here, unlike in showDialog, and the negative
        // button is always shown; the codes 5 and 6 passed with the callback differ from
        // showDialog's 1 and 2.
        int positiveId = 2131886341;
        gpositive.setText(positiveId);

        gpositive.setOnClickListener(new ButtonClickListener(
                dialogInterface, dialog, 5
        ));

        int negativeId = 2131886291;
        gnegative.setVisibility(View.VISIBLE);
        gnegative.setText(negativeId);
        gnegative.setOnClickListener(
                new ButtonClickListener(dialogInterface, dialog, 6)
        );

    }

    // The player passes its activity as a FragmentActivity; it is an AppCompatActivity.
    public static void showConfirmDialog(androidx.fragment.app.FragmentActivity activity, int titleId, int messageId,
            ActionCallback dialogInterface) {
        // The cast throws ClassCastException for any FragmentActivity that is not an
        // AppCompatActivity; the showErrorDialog overload below casts the same way.
        showConfirmDialog((AppCompatActivity) activity, titleId, messageId, dialogInterface);
    }

    public static void showErrorDialog(androidx.fragment.app.FragmentActivity activity) {
        showErrorDialog((AppCompatActivity) activity);
    }

    /**
     * Uses the builder's own title, message, icon and OK button instead of the custom layout; the
     * OK button's listener is a DialogDismissListener.
     */
    public static void showErrorDialog(final AppCompatActivity activity) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        String title = activity.getString(2131886367);
        builder.setTitle(title);
        builder.setMessage(activity.getString(2131886562));

        DialogDismissListener listener = new DialogDismissListener();

        builder.setPositiveButton(android.R.string.ok, listener);

        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.create().show();

    }

    /**
     * Like showConfirmDialog but with caller-chosen title, message and button labels;
     * canceledOnTouch sets both outside-touch dismissal and cancelability, and is also passed to
     * the key listener.
     */
    public static void showDialog(
            Context context,
            int title,
            int message,
            int positive,
            int negative,
            boolean canceledOnTouch,
            final ActionCallback listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View alertView =
                DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        2131492902,
                        null, false
                ).getRoot();
        builder.setView(alertView);

        final AlertDialog dialog = builder.create();
        dialog.show();
        // These settings are applied after show(), on the already visible dialog.
        dialog.setCanceledOnTouchOutside(canceledOnTouch);
        dialog.setCancelable(canceledOnTouch);
        dialog.setOnKeyListener(new DismissKeyListener(canceledOnTouch, dialog));
        TextView gtitle = (TextView) dialog.findViewById(2131296455);
        TextView gmessage = (TextView) dialog.findViewById(2131296454);
        TextView gpositive = (TextView) dialog.findViewById(2131296383);
        TextView gnegative = (TextView) dialog.findViewById(2131296381);

        if (title == 0) {
            gtitle.setVisibility(View.GONE);
        } else {
            gtitle.setVisibility(View.VISIBLE);
            gtitle.setText(title);
        }

        gmessage.setText(message);

        makeFocusable(gpositive);
        makeFocusable(gnegative);

        gpositive.setText(positive);

        gpositive.setOnClickListener(new ButtonClickListener(
                listener, dialog, 1
        ));

        // A negative id of 0 hides that button and attaches no listener, giving a one-button
        // dialog; the positive label is always set and must be a valid resource.
        if (negative == 0) {
            gnegative.setVisibility(View.GONE);
        } else {
            gnegative.setVisibility(View.VISIBLE);
            gnegative.setText(negative);
            gnegative.setOnClickListener(
                    new ButtonClickListener(listener, dialog, 2)
            );

        }
    }

    /**
     * encrypt and decrypt both derive the key and choose the cipher from these constants, so
     * changing any of them stops values already encrypted from decrypting.
     */
    private static final String encryptAlgoMd = "SHA-256";
    private static final String encryptAlgo = "AES";
    private static final String encryptTransformationMode = "GCM/NoPadding";
    private static final String encryptSeperator = ",";
    private static final String encryptCharSet = "UTF-8";
    private static final String secretKeyFile = "key_seed";

    /**
     * The seed of the password key: random for each install, kept in the app's private files and
     * made on first use.
     */
    public static synchronized String getSecretKey() throws IOException {
        // synchronized keeps two threads in this process from both creating a seed; the file lives
        // in the app's private files directory.
        AtomicFile file = new AtomicFile(new File(VVMApplication.appContext.getFilesDir(), secretKeyFile));
        if (file.getBaseFile().exists()) {
            // An existing file's bytes are decoded as UTF-8 and returned as is, without a length
            // check.
            return new String(file.readFully(), encryptCharSet);
        }
        // 32 random bytes Base64-encoded without line breaks give a 44-character seed; encrypt and
        // decrypt hash this string, not the raw bytes.
        byte[] seed = new byte[32];
        new SecureRandom().nextBytes(seed);
        String secretKey = Base64.encodeToString(seed, Base64.NO_WRAP);
        FileOutputStream out = file.startWrite();
        try {
            out.write(secretKey.getBytes(encryptCharSet));
            // finishWrite replaces the file only after the write succeeds; on failure failWrite
            // discards the partial file and the exception reaches the caller.
            file.finishWrite(out);
        } catch (IOException e) {
            file.failWrite(out);
            throw e;
        }
        return secretKey;
    }

    public static String encrypt(String string, String seed) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The key is the SHA-256 digest of the seed's UTF-8 bytes, 32 bytes, so AES runs with a
        // 256-bit key whatever the seed's length.
        byte[] keyStart = seed.getBytes(encryptCharSet);
        MessageDigest digest = MessageDigest.getInstance(encryptAlgoMd);
        digest.update(keyStart, 0, keyStart.length);
        byte[] keyBytes = digest.digest();

        SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, encryptAlgo);
        Cipher cipher = Cipher.getInstance(encryptAlgo + "/" + encryptTransformationMode);
        // GCM takes a 12-byte iv; the block size (16) is refused
        byte[] iv = new byte[12];
        SecureRandom randomIvGenerate = new SecureRandom();
        // A new random IV on each call means the same plaintext and seed give a different output
        // every time.
        randomIvGenerate.nextBytes(iv);

        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(iv));
        // getBytes here uses the platform default charset, UTF-8 on Android; GCM appends a 16-byte
        // tag, so a 5-byte input yields 21 bytes of ciphertext.
        byte[] cipherText = cipher.doFinal(string.getBytes());
        // The result is Base64(iv) + "," + Base64(ciphertext); Base64 never produces a comma, so
        // decrypt can split on it, and the line breaks DEFAULT encoding adds stay in the string.
        return Base64.encodeToString(iv, Base64.DEFAULT) + encryptSeperator +
                Base64.encodeToString(cipherText, Base64.DEFAULT);

    }

    public static String decrypt(String string, String seed) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        byte[] keyStart = seed.getBytes(encryptCharSet);
        MessageDigest digest = MessageDigest.getInstance(encryptAlgoMd);
        digest.update(keyStart, 0, keyStart.length);
        byte[] keyBytes = digest.digest();

        SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, encryptAlgo);

        // The comma selects the format: with it, AES/GCM with the IV taken from the first part;
        // without it, the bare "AES" transformation with no IV, whose mode and padding are the
        // provider's default.
        Cipher decipher = Cipher.getInstance(encryptAlgo +
                (string.contains(encryptSeperator) ? ("/" + encryptTransformationMode) : ""));

        String actualEncryptString = string;
        if (string.contains(encryptSeperator)) {
            String[] tokens = string.split(encryptSeperator);

            // Only the first two parts are used; anything after a second comma is ignored.
            actualEncryptString = tokens[1];
            byte[] iv = Base64.decode(tokens[0], Base64.DEFAULT);
            decipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(iv));
        } else {
            decipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
        }
        byte[] decoded = Base64.decode(actualEncryptString.getBytes(), Base64.DEFAULT);
        // Under GCM, a wrong seed or altered data fails the tag check here and throws
        // AEADBadTagException, a kind of BadPaddingException, rather than returning wrong text.
        byte[] plainText = decipher.doFinal(decoded);
        String plain = new String(plainText);
        return plain;
    }
}
