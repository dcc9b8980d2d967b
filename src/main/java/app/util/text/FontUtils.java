package app.util.text;

import android.content.Context;
import android.graphics.Typeface;

/** The typeface lookup of util.FontUtils under the name the player imports. */
public final class FontUtils {
    public static Typeface getTypeface(Context context, int code) {
        return util.FontUtils.getTypeface(context, code);
    }
}
