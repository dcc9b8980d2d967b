package util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.att.mobile.android.vvm.R;

/**
 * Applies the app's fonts by font code, the codes the layouts' font attribute took (0, 5, 7, 9,
 * 12, 14, 15, 16, 20). Codes 9, 16 and 20 (titles and buttons) are the bold face, the others
 * the regular one (res/font: copies of DejaVu Sans and DejaVu Sans Bold, standing in for the
 * app's own font files). Typefaces are loaded once and kept.
 */
public final class FontUtils {
    private static final SparseArray<Typeface> TYPEFACES = new SparseArray<>();

    private FontUtils() {
    }

    /**
     * Synchronized because SparseArray isn't thread-safe. The first call for a code loads the
     * font, and later calls return that same Typeface.
     */
    public static synchronized Typeface getTypeface(Context context, int code) {
        Typeface typeface = TYPEFACES.get(code);
        if (typeface == null) {
            // Any code outside the list, such as 3, gets the regular face. Each code is cached on
            // its own.
            boolean bold = code == 9 || code == 16 || code == 20;
            typeface = ResourcesCompat.getFont(context, bold ? R.font.app_bold : R.font.app_regular);
            TYPEFACES.put(code, typeface);
        }
        return typeface;
    }

    public static void applyFont(TextView view, int code) {
        view.setTypeface(getTypeface(view.getContext(), code));
    }
}
