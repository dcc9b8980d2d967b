/*
 * Builds log tags into a caller's StringBuilder and hands them to android.util.Log at a fixed
 * level. Two private builders append either tag, separator and class, or tag and suffix, to
 * whatever the builder already holds. Each public log method goes through one of them, and most
 * are debug-level aliases that only forward. The last helpers turn values into text: an IMAP
 * operation number into its name, a greeting type into the server's tag, and a string resource
 * into a map entry.
 */
package app.util.text;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

/**
 * Static log helpers. Callers check the log flag and pass a StringBuilder holding "VVM_", the tag
 * part and the class, so every line is tagged "VVM_" + tag + "/" + class. The class comes either as
 * a separator and a name, or as a suffix that starts with "/".
 */
public final class VvmLogger {

    private VvmLogger() {
    }

    /**
     * Appends to sb rather than replacing it. For example, "VVM_" with tag "App", separator '/'
     * and class "Sms" gives "VVM_App/Sms". Reusing the builder would join a second tag onto the
     * first.
     */
    private static String tag(StringBuilder sb, String tag, char separator, String className) {
        return sb.append(tag).append(separator).append(className).toString();
    }

    /**
     * The suffix carries its own separator: "VVM_" + "App" + "/Sms" gives "VVM_App/Sms".
     */
    private static String tag(StringBuilder sb, String tag, String suffix) {
        return sb.append(tag).append(suffix).toString();
    }

    /**
     * Debug level. The ten methods below that take a separator call this one unchanged.
     */
    public static void debug(StringBuilder sb, String tag, char separator, String className, String msg) {
        Log.d(tag(sb, tag, separator, className), msg);
    }

    public static void logWithTag(StringBuilder sb, String tag, char separator, String className, String msg) {
        debug(sb, tag, separator, className, msg);
    }

    public static void debugWithSeparator(StringBuilder sb, String tag, char separator, String className, String msg) {
        debug(sb, tag, separator, className, msg);
    }

    public static void logDebugWithSeparator(StringBuilder sb, String tag, char separator, String className, String msg) {
        debug(sb, tag, separator, className, msg);
    }

    public static void logWithSeparator(StringBuilder sb, String tag, char separator, String className, String msg) {
        debug(sb, tag, separator, className, msg);
    }

    public static void logDebug(StringBuilder sb, String tag, char separator, String className, String msg) {
        debug(sb, tag, separator, className, msg);
    }

    public static void logTagged(StringBuilder sb, String tag, char separator, String className, String msg) {
        debug(sb, tag, separator, className, msg);
    }

    public static void logJoined(StringBuilder sb, String tag, char separator, String className, String msg) {
        debug(sb, tag, separator, className, msg);
    }

    public static void logJoinedEvent(StringBuilder sb, String tag, char separator, String className, String msg) {
        debug(sb, tag, separator, className, msg);
    }

    public static void log(StringBuilder sb, String tag, char separator, String className, String msg) {
        debug(sb, tag, separator, className, msg);
    }

    /**
     * Verbose level, with the same tag as debug.
     */
    public static void logVerbose(StringBuilder sb, String tag, char separator, String className, String msg) {
        Log.v(tag(sb, tag, separator, className), msg);
    }

    /**
     * Warning level, with the separator form of the tag.
     */
    public static void warnWithTag(StringBuilder sb, String tag, char separator, String className, String msg) {
        Log.w(tag(sb, tag, separator, className), msg);
    }

    /**
     * Debug level for the suffix form. The six methods below call it unchanged.
     */
    public static void debug(StringBuilder sb, String tag, String suffix, String msg) {
        Log.d(tag(sb, tag, suffix), msg);
    }

    public static void log(StringBuilder sb, String tag, String suffix, String msg) {
        debug(sb, tag, suffix, msg);
    }

    public static void logDebug(StringBuilder sb, String tag, String suffix, String msg) {
        debug(sb, tag, suffix, msg);
    }

    public static void logWithSuffix(StringBuilder sb, String tag, String suffix, String msg) {
        debug(sb, tag, suffix, msg);
    }

    public static void logTagged(StringBuilder sb, String tag, String suffix, String msg) {
        debug(sb, tag, suffix, msg);
    }

    public static void logTaggedEvent(StringBuilder sb, String tag, String suffix, String msg) {
        debug(sb, tag, suffix, msg);
    }

    public static void logMessage(StringBuilder sb, String tag, String suffix, String msg) {
        debug(sb, tag, suffix, msg);
    }

    /**
     * Warning level for the suffix form.
     */
    public static void logWarning(StringBuilder sb, String tag, String suffix, String msg) {
        Log.w(tag(sb, tag, suffix), msg);
    }

    /**
     * Error level without a throwable, so no stack trace is written.
     */
    public static void logError(StringBuilder sb, String tag, String suffix, String msg) {
        Log.e(tag(sb, tag, suffix), msg);
    }

    /**
     * Log.e with a throwable adds its stack trace to the entry.
     */
    public static void error(StringBuilder sb, String tag, String suffix, String msg, Throwable t) {
        Log.e(tag(sb, tag, suffix), msg, t);
    }

    /**
     * Told apart from the four-argument logError only by the throwable.
     */
    public static void logError(StringBuilder sb, String tag, String suffix, String msg, Throwable t) {
        error(sb, tag, suffix, msg, t);
    }

    /**
     * The message prefix followed by the value, as in "... Received: " + tag.
     */
    public static String concat(Object value, String prefix) {
        // Plain string concatenation: a null value gives "null", for example concat(null,
        // "Received: ") returns "Received: null".
        return prefix + value;
    }

    /**
     * Puts the string resource under key and returns next, so calls can nest.
     */
    public static int putLabel(Context context, int resId, HashMap map, Object key, int next) {
        // getString throws Resources.NotFoundException for an unknown id, before the map is
        // touched. Returning next lets calls nest, with the innermost call running first.
        map.put(key, context.getString(resId));
        return next;
    }

    /**
     * The name of an IMAP operation type, for the logs.
     */
    public static String operationTypeName(int type) {
        // Any number not listed falls back to its decimal text, for example 7 logs as "7".
        switch (type) {
            case 5:
                return "DELETE_MESSAGES";
            case 6:
                return "MARK_AS_READ";
            case 8:
                return "GET_METADATA_GREETING_DETAILS";
            case 9:
                return "GET_METADATA_EXISTING_GREETINGS";
            case 10:
                return "GET_METADATA_PASSWORD";
            case 13:
                return "SET_METADATA_GREETING_TYPE";
            default:
                return String.valueOf(type);
        }
    }

    /**
     * The value the server names a greeting type by in its GreetingType metadata (the inverse of
     * GreetingFactory.typeOf).
     */
    public static String typeToString(int type) {
        // No range check: a negative type, or one at or past the array's length, throws
        // ArrayIndexOutOfBoundsException.
        return app.vvm.greeting.GreetingFactory.TAGS[type];
    }
}
