package util;

import android.content.Context;

import app.util.DateTimeFormats;

/**
 * The list rows' time text: DateTimeFormats under the name the adapters call.
 */
public final class TimeFormatter {
    public static String formatTimestamp(long time, Context context, Boolean omitTime) {
        return DateTimeFormats.formatDateTime(time, context, omitTime);
    }
}
