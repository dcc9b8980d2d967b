/*
 * Sends the setup request SMS (MO-SMS) and parses the server's reply text into preferences and
 * static state. sendMoSms builds the request, arms a timeout task on a background handler thread
 * and sends the text; the timeout task or stopTimer later cancels the wait. A received reply goes
 * through parseHeader, which stores the host, and parseDetails, which applies the P, S, i, m and t
 * parameters. All state is static and shared: smsInProgress stops a second request, while
 * mailboxStatus, passwordSet and detailsParsed record what the last reply held. P reads the stored
 * mailbox number, so it uses the value an earlier m set, including one earlier in the same query.
 */
package app.sms;

import app.vvm.model.EventDispatcher;

import app.util.VvmUtils;

import app.util.text.VvmLogger;

import android.os.Handler;
import android.os.HandlerThread;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.VVMApplication;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class SmsController {
    /**
     * One timeout task is reused for every request, so stopTimer can remove it from the handler.
     */
    public static final SmsActionTask timeoutRunnable;
    /**
     * Seconds to wait for the server reply, read once in the static block from the
     * "timerDefaultPref" preference, with the trimmed default resource string as fallback.
     */
    public static final int timeoutSeconds;

    /**
     * Destination number that sendMoSms sends the request to.
     */
    public final static String TO_PHONE_NUMBER = "94183568";

    /**
     * Set when sendMoSms starts a request and cleared by the timeout task; while true, sendMoSms
     * sends nothing and returns false.
     */
    public static boolean smsInProgress;
    /**
     * True once a P parameter has been decoded and handed to the model; resetParsedValues clears
     * it.
     */
    public static boolean passwordSet;

    /**
     * Status from the last S parameter; starts as UNKNOWN, and an S value outside the six known
     * letters leaves it unchanged.
     */
    public static MailboxStatus mailboxStatus;
    // True once the details of the last server SMS were parsed; updateState lets that SMS move
    // the setup state.
    public static boolean detailsParsed;
    public static boolean updateState = true;
    /**
     * Handler on its own background looper, created in the static block, on which the timeout task
     * runs.
     */
    public static final Handler handler;

    static {
        mailboxStatus = MailboxStatus.UNKNOWN;
        timeoutRunnable = new SmsActionTask(0);
        // The default resource value is trimmed by hand before Integer.parseInt, which throws
        // NumberFormatException if the trimmed text is not a whole number and so fails class
        // initialisation.
        String string = VVMApplication.appContext.getString(R.string.timer_defaultPreferenceValue);
        EventDispatcher modelManager = SmsController.getModelManager();
        // Trims characters up to ' ' from both ends before parsing
        int length = string.length() - 1;
        int i = 0;
        int i2 = 0;
        // While i2 is 0 the loop moves i forward past characters up to ' '; after the first other
        // character it moves length back instead. Example: "  30 " ends with i=2 and length=3, so
        // subSequence(2, 4) is "30"; an all-blank string leaves an empty range.
        while (i <= length) {
            boolean z = string.charAt(i2 == 0 ? i : length) <= ' ';
            if (i2 == 0) {
                if (!z) {
                    i2 = 1;
                } else {
                    i++;
                }
            } else if (!z) {
                break;
            } else {
                length--;
            }
        }
        // A stored preference always wins; the parsed resource value is only the default.
        timeoutSeconds = modelManager.preferences.getInt("timerDefaultPref", Integer.parseInt(string.subSequence(i, length + 1).toString()));
        HandlerThread handlerThread = new HandlerThread("SmsControllerThread");
        // The thread must be started before getLooper, which returns null for a thread that is not
        // alive.
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    /**
     * Stores as host the text before the first ':' in the part before the first '?'. Example:
     * "srv:993?S=C" stores "srv"; with no ':' the whole prefix is stored.
     */
    public static void extractHost(String sms) {
        int questionMarkIndex = sms.indexOf("?");
        // An index above 0 rejects both a missing '?' (-1) and one at position 0, which would
        // leave an empty host; such text is only logged.
        if (questionMarkIndex > 0) {
            String substring = sms.substring(0, questionMarkIndex);
            Pattern compile = Pattern.compile(":");
            List<String> parts;
            Matcher matcher = compile.matcher(substring);
            if (!matcher.find()) {
                parts = Collections.singletonList(substring.toString());
            } else {
                ArrayList<String> arrayList = new ArrayList<>(10);
                int i = 0;
                do {
                    arrayList.add(substring.subSequence(i, matcher.start()).toString());
                    i = matcher.end();
                } while (matcher.find());
                arrayList.add(substring.subSequence(i, substring.length()).toString());
                parts = arrayList;
            }
            // The host is the part before the first ':'
            String str = parts.get(0);
            SmsController.getModelManager().preferences.setValue(str, "hostPref");
            String message = "extractHost() , host = " + str;
            if (VVMApplication.debugMode) {
                VvmLogger.logDebug(new StringBuilder("VVM_"), VVMApplication.appTag, "/SmsController", message);
                return;
            }
            return;
        }
        if (VVMApplication.debugMode) {
            VvmLogger.logDebug(new StringBuilder("VVM_"), VVMApplication.appTag, "/SmsController", "extractHost() SMS text is empty cannot get details!");
        }
    }

    /**
     * Splits the text after the first '?' on '&', then each pair on '=', and applies pairs with
     * exactly two parts whose value is nonempty. Keys are case-sensitive single letters; unknown
     * keys and malformed pairs are skipped without error, and later pairs with the same key
     * overwrite earlier ones.
     */
    public static void extractParameters(String sms) {
        int questionMarkIndex = sms.indexOf("?");
        if (questionMarkIndex > 0) {
            String query = sms.substring(questionMarkIndex + 1);
            Pattern compile = Pattern.compile("&");
            Matcher matcher = compile.matcher(query);
            List<String> params;
            // This split keeps empty parts, so "a==b" yields "a", "", "b" and is later skipped for
            // having three parts.
            if (!matcher.find()) {
                params = Collections.singletonList(query.toString());
            } else {
                ArrayList<String> arrayList = new ArrayList<>(10);
                int i = 0;
                do {
                    arrayList.add(query.subSequence(i, matcher.start()).toString());
                    i = matcher.end();
                } while (matcher.find());
                arrayList.add(query.subSequence(i, query.length()).toString());
                params = arrayList;
            }
            for (String str : params) {
                Pattern equalsPattern = Pattern.compile("=");
                Matcher equalsMatcher = equalsPattern.matcher(str);
                List<String> keyValue;
                if (!equalsMatcher.find()) {
                    keyValue = Collections.singletonList(str.toString());
                } else {
                    ArrayList<String> arrayList = new ArrayList<>(10);
                    int i = 0;
                    do {
                        arrayList.add(str.subSequence(i, equalsMatcher.start()).toString());
                        i = equalsMatcher.end();
                    } while (equalsMatcher.find());
                    arrayList.add(str.subSequence(i, str.length()).toString());
                    keyValue = arrayList;
                }
                // Drops trailing empty parts
                Collection<String> collection;
                trimmed: {
                    if (!keyValue.isEmpty()) {
                        ListIterator<String> iterator = keyValue.listIterator(keyValue.size());
                        while (iterator.hasPrevious()) {
                            if (iterator.previous().length() != 0) {
                                // nextIndex() + 1 is the index just past the last nonempty part.
                                // Example: "S=" splits to "S", "", trims to "S" alone and is
                                // skipped; "=" trims to an empty list.
                                collection = new ArrayList<>(keyValue.subList(0, iterator.nextIndex() + 1));
                                break trimmed;
                            }
                        }
                    }
                    collection = Collections.emptyList();
                }
                String[] strArr = collection.toArray(new String[0]);
                if (strArr.length == 2) {
                    String str2 = strArr[0];
                    String str3 = strArr[1];
                    if (str2 != null) {
                        // Case labels are the String hashCode of each one-letter key, which equals
                        // its character code (80 for "P"); equals() then confirms the key.
                        switch (str2.hashCode()) {
                            case 80:
                                if (str2.equals("P")) {
                                    // The password is XOR-encoded with a key derived from the mailbox number
                                    String str4 = (String) SmsController.getModelManager().preferences.getValue("", "userPref");
                                    // Builds the key in place from the stored mailbox number: a
                                    // character that has a key character at its position and
                                    // differs from it is XORed with it, then ORed with 0x60 and
                                    // ANDed with 0x6F, leaving a value from 0x60 to 0x6F. Equal
                                    // characters and positions past the key's length stay
                                    // unchanged.
                                    char[] charArray = str4.toCharArray();
                                    int length2 = charArray.length;
                                    for (int i2 = 0; i2 < length2; i2++) {
                                        int length3 = "PLACEHOLDER_XOR_KEY".length();
                                        if (i2 < length3) {
                                            char charAt = "PLACEHOLDER_XOR_KEY".charAt(i2);
                                            char c = charArray[i2];
                                            if (c != charAt) {
                                                charArray[i2] = (char) (charArray[i2] ^ charAt);
                                                charArray[i2] = (char) (charArray[i2] | '`');
                                                charArray[i2] = (char) (charArray[i2] & 'o');
                                            }
                                        }
                                    }
                                    // The value is Base64 (default flags) decoded to bytes, then
                                    // to characters in the platform default charset; Base64.decode
                                    // throws IllegalArgumentException on text it cannot decode.
                                    byte[] decode = Base64.decode(str3, 0);
                                    CharBuffer decode2 = Charset.forName(Charset.defaultCharset().name()).decode(ByteBuffer.wrap(decode));
                                    // limit() of the freshly decoded buffer is the number of
                                    // decoded characters.
                                    char[] cArr = new char[decode2.limit()];
                                    decode2.get(cArr);
                                    int length4 = cArr.length;
                                    // Each decoded character with a key character at its position
                                    // is XORed with it unless the two are equal; characters beyond
                                    // the key stay as decoded, so an empty mailbox number leaves
                                    // the decoded text unchanged.
                                    for (int i3 = 0; i3 < length4; i3++) {
                                        int length5 = charArray.length;
                                        if (i3 < length5) {
                                            char c2 = cArr[i3];
                                            char c3 = charArray[i3];
                                            if (c2 != c3) {
                                                cArr[i3] = (char) (cArr[i3] ^ c3);
                                            }
                                        }
                                    }
                                    String password = new String(cArr);
                                    if (VVMApplication.debugMode) {
                                        VvmLogger.logDebug(new StringBuilder("VVM_"), VVMApplication.appTag, "/SmsController", "handleParameter() 'p'");
                                    }
                                    // The decoded password goes to the model first; passwordSet is
                                    // raised only after that call returns.
                                    SmsController.getModelManager().setPassword(password);
                                    passwordSet = true;
                                    break;
                                }
                                break;
                            case 83:
                                if (str2.equals("S")) {
                                    // An unrecognised letter skips every case, but the raw value
                                    // is still stored under "mailboxStatus" below.
                                    switch (str3.hashCode()) {
                                        case 67:
                                            if (str3.equals("C")) {
                                                SmsController.mailboxStatus = MailboxStatus.CREATED;
                                                break;
                                            }
                                            break;
                                        case 68:
                                            if (str3.equals("D")) {
                                                SmsController.mailboxStatus = MailboxStatus.DEACTIVATED_ENHANCED_SERVICES;
                                                break;
                                            }
                                            break;
                                        case 73:
                                            if (str3.equals("I")) {
                                                SmsController.mailboxStatus = MailboxStatus.INITIALIZED;
                                                break;
                                            }
                                            break;
                                        case 78:
                                            if (str3.equals("N")) {
                                                SmsController.mailboxStatus = MailboxStatus.NO_SUCH_MAILBOX;
                                                break;
                                            }
                                            break;
                                        case 82:
                                            if (str3.equals("R")) {
                                                SmsController.mailboxStatus = MailboxStatus.PASSWORD_RESET_BY_ADMIN;
                                                break;
                                            }
                                            break;
                                        case 85:
                                            if (str3.equals("U")) {
                                                SmsController.mailboxStatus = MailboxStatus.UNKNOWN;
                                                break;
                                            }
                                            break;
                                    }
                                    EventDispatcher modelManager = SmsController.getModelManager();
                                    // The raw letter is stored and logged while holding the
                                    // model's monitor.
                                    synchronized (modelManager) {
                                        modelManager.preferences.setValue(str3, "mailboxStatus");
                                        String message = "Mailbox status was set to: ".concat(str3);
                                        if (VVMApplication.debugMode) {
                                            Log.d("VVM_" + VVMApplication.appTag + "/ModelManager", message);
                                            break;
                                        }
                                    }
                                }
                                break;
                            case 105:
                                if (str2.equals("i")) {
                                    // The value has the form "port/sslPort"; anything other than
                                    // exactly two slash-separated parts, such as "143" or "1/2/3",
                                    // is ignored. Empty parts are kept, so "143/" stores an empty
                                    // SSL port.
                                    Pattern slashPattern = Pattern.compile("/");
                                    Matcher slashMatcher = slashPattern.matcher(str3);
                                    List<String> ports;
                                    if (!slashMatcher.find()) {
                                        ports = Collections.singletonList(str3.toString());
                                    } else {
                                        ArrayList<String> arrayList2 = new ArrayList<>(10);
                                        int i4 = 0;
                                        do {
                                            arrayList2.add(str3.subSequence(i4, slashMatcher.start()).toString());
                                            i4 = slashMatcher.end();
                                        } while (slashMatcher.find());
                                        arrayList2.add(str3.subSequence(i4, str3.length()).toString());
                                        ports = arrayList2;
                                    }
                                    if (ports.size() == 2) {
                                        String str5 = ports.get(0);
                                        String str6 = ports.get(1);
                                        String message2 = "handleParameter() 'i', port = " + str5 + " ssl port = " + str6;
                                        if (VVMApplication.debugMode) {
                                            VvmLogger.logDebug(new StringBuilder("VVM_"), VVMApplication.appTag, "/SmsController", message2);
                                        }
                                        SmsController.getModelManager().preferences.setValue(str5, "portPref");
                                        SmsController.getModelManager().preferences.setValue(str6, "sslPortPref");
                                    }
                                }
                                break;
                            case 109:
                                if (str2.equals("m")) {
                                    EventDispatcher modelManager = SmsController.getModelManager();
                                    // The stored mailbox number is the source of the key that a
                                    // later P parameter is decoded with.
                                    modelManager.preferences.setValue(str3, "userPref");
                                    String message3 = "handleParameter() 'm', PREFERENCE_MAILBOX_NUMBER = " + str3;
                                    if (VVMApplication.debugMode) {
                                        VvmLogger.logDebug(new StringBuilder("VVM_"), VVMApplication.appTag, "/SmsController", message3);
                                        break;
                                    }
                                }
                                break;
                            case 116:
                                if (str2.equals("t")) {
                                    EventDispatcher modelManager2 = SmsController.getModelManager();
                                    // Only the fact of receipt is logged, never the token value.
                                    modelManager2.preferences.setValue(str3, "tokenPref");
                                    String message4 = "handleParameter() 't', token received";
                                    if (VVMApplication.debugMode) {
                                        VvmLogger.logDebug(new StringBuilder("VVM_"), VVMApplication.appTag, "/SmsController", message4);
                                        break;
                                    }
                                }
                                break;
                        }
                    }
                }
            }
            return;
        }
        if (VVMApplication.debugMode) {
            VvmLogger.logDebug(new StringBuilder("VVM_"), VVMApplication.appTag, "/SmsController", "extractParameters() SMS text is empty cannot get details!");
        }
    }

    /**
     * Every method here reaches the model through EventDispatcher's shared instance; getModel is
     * an alias for this.
     */
    public static EventDispatcher getModelManager() {
        EventDispatcher modelManager = EventDispatcher.getInstance();
        return modelManager;
    }

    /**
     * Builds "GET?c=<clientParam>&v=1.0&l=<msisdn>&AD", leaving out the "&l=" part when the MSISDN
     * is empty. Returns true only when the text was handed to SmsManager.
     */
    public static boolean sendMoSms() {
        if (smsInProgress) {
            if (VVMApplication.debugMode) {
                VvmLogger.logDebug(new StringBuilder("VVM_"), VVMApplication.appTag, "/SmsController", "mo sms already in progress, not sending another sms");
            }
            return false;
        } else {
            smsInProgress = true;
            String msisdn = VvmUtils.getMsisdn();
            StringBuilder sb = new StringBuilder("GET?c=");
            VVMApplication vVMApplication = VVMApplication.instance;
            String str = vVMApplication.clientParam;
            if (str == null) {
                // The client parameter is set up on first use so that "null" is not appended.
                vVMApplication.initClientParam();
            }
            sb.append(vVMApplication.clientParam);
            sb.append("&v=1.0");
            String str2 = TextUtils.isEmpty(msisdn) ? "" : "&l=".concat(msisdn);
            String sms = sb.append(str2).append("&AD").toString();
            // 0 is PackageManager.PERMISSION_GRANTED.
            if (ContextCompat.checkSelfPermission(VVMApplication.appContext, "android.permission.SEND_SMS") == 0) {
                if (VVMApplication.debugMode) {
                    VvmLogger.logDebug(new StringBuilder("VVM_"), VVMApplication.appTag, "/SmsController", "start timer");
                }
                // The timeout is armed before sending, so a reply that calls stopTimer finds the
                // task to remove.
                VVMApplication.instance.onTimerStart();
                Handler handler2 = handler;
                SmsActionTask smsActionTask = timeoutRunnable;
                // Seconds times 1000 is computed in int and then widened; for example 60 gives
                // 60000 ms.
                long j = (long) (timeoutSeconds * 1000);
                handler2.postDelayed(smsActionTask, j);
                String message = "Sending MO-SMS sms= " + sms;
                if (VVMApplication.debugMode) {
                    VvmLogger.logDebug(new StringBuilder("VVM_"), VVMApplication.appTag, "/SmsController", message);
                }
                // Sent as a single-part text with no sent or delivery intents, so its outcome is
                // not reported here.
                SmsManager.getDefault().sendTextMessage(TO_PHONE_NUMBER, null, sms, null, null);
                return true;
            } else if (VVMApplication.debugMode) {
                Log.w("VVM_" + VVMApplication.appTag + "/SmsController", "sendMOSMS() no permission to SEND_SMS");
                SmsController.getModelManager().notifyEvent(18);
                return false;
            } else {
                SmsController.getModelManager().notifyEvent(18);
                return false;
            }
        }
    }

    /**
     * Removes the pending timeout task, if any; the timeout task itself also calls this after it
     * has run.
     */
    public static void stopTimer() {
        if (VVMApplication.debugMode) {
            VvmLogger.logDebug(new StringBuilder("VVM_"), VVMApplication.appTag, "/SmsController", "stop timer");
        }
        VVMApplication.instance.onTimerStop();
        handler.removeCallbacks(timeoutRunnable);
    }

    public static void requestSimValidation() {
        // The flag is stored before sending; the timeout task reads it to decide whether to log
        // the SIM verification warning. The send result is ignored.
        SmsController.getModelManager().preferences.setValue(Boolean.TRUE, "needSmsSimValidation");
        SmsController.sendMoSms();
    }

    /**
     * Clears what an earlier server SMS left: its mailbox status and password flag.
     */
    public static void resetParsedValues() {
        // detailsParsed is not cleared here.
        mailboxStatus = MailboxStatus.UNKNOWN;
        passwordSet = false;
    }

    public static EventDispatcher getModel() {
        return getModelManager();
    }

    public static void parseHeader(String sms) {
        // A header only yields the host; parameters come from parseDetails.
        extractHost(sms);
    }

    public static void parseDetails(String sms) {
        extractParameters(sms);
        // Set even when the text had no '?' and no parameter was applied.
        detailsParsed = true;
    }
}
