package res;

import com.att.mobile.android.vvm.R;

/**
 * The styleable arrays the custom views read, under the names they use (R.styleable).
 */
public final class Styleables {
    // The settings rows' texts: index 0 the description, 1 the title.
    public static final int[] preferenceItem = R.styleable.preferenceItem;

    private Styleables() {
    }
}
