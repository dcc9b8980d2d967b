/*
 * Builds the GreetingEntry for a greeting type and maps server tags to types. TAGS, NAMES, TITLES,
 * SUBTITLES and AUDIO are parallel arrays indexed by the type (0 to 2), so they must keep the same
 * order and length.
 */
package app.vvm.greeting;

import android.content.Context;

import com.att.mobile.android.vvm.R;

import java.io.File;

/**
 * The greeting factory (typeOf, create) and the private-file delete (deleteFile).
 */
public final class GreetingFactory {
    /** Greeting tags as the server names them, by type: 0 standard, 1 personal, 2 recorded name. */
    public static final String[] TAGS = {"standardwithnumber", "personal", "standardwithname"};
    /**
     * Each entry takes its name from here, and its local file is named the same way under the
     * app's files directory.
     */
    public static final String[] NAMES = {"Standard", "Custom", "Name"};
    private static final int[] TITLES = {R.string.greeting_standard_title, R.string.greeting_custom_title, R.string.greeting_name_title};
    private static final int[] SUBTITLES = {R.string.greeting_standard_subtitle, R.string.greeting_custom_subtitle, R.string.greeting_name_subtitle};
    /**
     * The server metadata name of each greeting's audio; null for the standard greeting, so that
     * entry is created inactive.
     */
    private static final String[] AUDIO = {null, "/private/vendor/vendor.alu/messaging/Greetings/Personal", "/private/vendor/vendor.alu/messaging/RecordedName"};

    private GreetingFactory() {
    }

    /**
     * The type of a lower-case greeting tag; an unknown tag throws.
     */
    public static int typeOf(String tag) {
        // The match is exact and case-sensitive, so "personal" gives 1 but "Personal" throws.
        for (int type = 0; type < TAGS.length; type++) {
            if (TAGS[type].equals(tag)) {
                return type;
            }
        }
        throw new IllegalArgumentException("Unsupported greeting type: " + tag);
    }

    /**
     * type must be 0, 1 or 2; any other value fails on the array lookups.
     */
    public static GreetingEntry create(Context context, int type, Boolean changeable, boolean selected, int maxLength) {
        // For type 1 this gives "<filesDir>/Custom"; the fetch later appends ".amr".
        String filePath = context.getFilesDir().getAbsolutePath() + File.separator + NAMES[type];
        GreetingEntry entry = new GreetingEntry(NAMES[type], type, changeable, selected, maxLength, AUDIO[type], filePath);
        entry.title = context.getString(TITLES[type]);
        entry.subtitle = context.getString(SUBTITLES[type]);
        return entry;
    }

    public static void deleteFile(Context context, String fileName) {
        context.deleteFile(fileName);
    }
}
