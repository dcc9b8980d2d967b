package app.util;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * A span which applies a typeface while preserving bold or italic text styles.
 *
 * If the paint's current typeface has the bold or italic style and the applied typeface
 * lacks it, that style is simulated with fake bold text or a text skew.
 */
public final class TypefaceStyleSpan extends TypefaceSpan {

    public final Typeface typeface;

    public TypefaceStyleSpan(Typeface typeface) {
        // The family name is not used; the typeface is applied directly.
        super("");
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        applyTypefaceStyle(textPaint, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        // Measuring applies the same typeface and fakes as drawing, so measured widths match the
        // drawn text.
        applyTypefaceStyle(textPaint, typeface);
    }

    public static void applyTypefaceStyle(Paint paint, Typeface typeface) {
        Typeface old = paint.getTypeface();
        int oldStyle = old == null ? Typeface.NORMAL : old.getStyle();
        // These are the styles the old typeface had and the new one lacks. For example, old
        // BOLD_ITALIC (3) with a BOLD typeface (1) leaves ITALIC (2), so only the skew is faked.
        int fakeStyle = oldStyle & ~typeface.getStyle();
        if ((fakeStyle & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((fakeStyle & Typeface.ITALIC) != 0) {
            // A negative skew slants glyphs to the right, like italic.
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(typeface);
    }
}
