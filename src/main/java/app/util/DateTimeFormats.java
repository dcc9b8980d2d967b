/*
 * Formats timestamps and minute counts for display using the device's date format and 12/24-hour
 * settings. formatDateTime first refreshes the two static format fields through updateFormats,
 * then picks a label by comparing year and day-of-year with now, and appends formatTime output
 * unless omitTime is set.
 */
package app.util;

import android.content.Context;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.text.format.Time;

import app.util.text.VvmLogger;

public abstract class DateTimeFormats {
    public static String dateFormat = "MM/dd";
    public static String timeFormat = "h:mm AA";
    public static final Time sharedTime = new Time();

    /**
     * Splits minutes into hours and minutes, so 125 gives hour 2 and minute 5; parts below 10 go
     * through concat with "0", the rest with an empty string.
     */
    public static String formatDuration(int minute) {
        int hour = minute / 60;
        int min = minute % 60;
        String paddedHour = hour < 10 ? VvmLogger.concat(hour, "0") : VvmLogger.concat(hour, "");
        String paddedMinute = min < 10 ? VvmLogger.concat(min, "0") : VvmLogger.concat(min, "");
        return paddedHour + ":" + paddedMinute;
    }

    /**
     * omitTime is unboxed, so null throws NullPointerException. A time in an earlier calendar
     * year, even yesterday across New Year, takes the last branch.
     */
    public static String formatDateTime(long time, Context context, Boolean omitTime) {
        String day;
        String month;
        updateFormats(context);
        Time now = sharedTime;
        now.setToNow();
        Time then = new Time();
        then.set(time);

        if (now.year == then.year) {
            if (now.yearDay == then.yearDay) {
                day = omitTime ? formatTime(time) : context.getString(2131886172) + " " + formatTime(time);
            } else if (now.yearDay - 1 == then.yearDay) {
                month = context.getString(2131886201);
                if (!omitTime) {
                    month = month + " " + formatTime(time);
                }
                day = month;
            } else if (then.yearDay < now.yearDay - 7) {
                month = (String) DateFormat.format("MMM dd", time);
                if (!omitTime) {
                    month = month + " " + formatTime(time);
                }
                day = month;
            } else {
                month = (String) DateFormat.format("EEEE", time);
                if (!omitTime) {
                    month = month + " " + formatTime(time);
                }
                day = month;
            }
        } else {
            // Uses the system date format with dashes turned into slashes.
            month = (String) DateFormat.format(dateFormat.replace("-", "/"), time);
            if (!omitTime) {
                month = month + " " + formatTime(time);
            }
            day = month;
        }
        return day;
    }

    public static String formatTime(long timestamp) {
        String time = (String) DateFormat.format(timeFormat, timestamp);
        // Case fixes apply only to the 12-hour pattern; the 24-hour pattern is returned as
        // formatted.
        if (!timeFormat.equals("h:mm AA")) {
            return time;
        }
        if (time.endsWith("am")) {
            time = time.replace("am", "AM");
        } else if (time.endsWith("pm")) {
            time = time.replace("pm", "PM");
        }
        if (time.endsWith("a. m.")) {
            return time.replace("a. m.", "AM");
        }
        return time.endsWith("p. m.") ? time.replace("p. m.", "PM") : time;
    }

    public static void updateFormats(Context context) {
        synchronized (DateTimeFormats.class) {
            String format = Settings.System.getString(context.getContentResolver(), "date_format");
            dateFormat = format;
            // A missing or empty setting falls back to the default date pattern.
            if (format == null || format.length() == 0) {
                dateFormat = "MM/dd";
            }
        }
        synchronized (DateTimeFormats.class) {
            String string = Settings.System.getString(context.getContentResolver(), "time_12_24");
            timeFormat = string;
            if (string == null) {
                timeFormat = "h:mm AA";
            } else {
                // A null setting or "12" gives the 12-hour pattern, and any other value gives the
                // 24-hour one.
                timeFormat = string.equals("12") ? "h:mm AA" : "k:mm";
            }
        }
    }
}
