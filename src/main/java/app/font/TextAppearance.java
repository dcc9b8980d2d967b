/*
 * Reads a text appearance style's size, colors, shadow, font and letter spacing from attributes,
 * then applies them to a TextPaint. Fonts resolve through two shared fields: resolvedTypeface
 * holds the current choice and fontLoaded marks the font resource as settled. loadFont tries the
 * resource synchronously, resolveDefaultTypeface supplies a named or generic fallback, and
 * loadFontAsync hands a background load to FontResultHandler. applyTo and applyFontOrLoad paint
 * with whatever is ready now and, when the resource font is not yet available, reapply the load's
 * result through FontLoadingCallback.
 */
package app.font;

import app.attrs.StyleableAttrs;
import app.greeting.FontLoader;
import app.vvm.util.MailboxState;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v4.media.session.a_2;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

public final class TextAppearance {
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final ColorStateList textColor;
    public final String fontFamilyName;
    public final int fontResId;
    public final int textStyle;
    public Typeface resolvedTypeface;
    /**
     * Once true, loadFont returns resolvedTypeface as is and loadFontAsync reports at once; any
     * completed attempt sets it, whether it succeeded or failed.
     */
    public boolean fontLoaded;
    /**
     * Picks the generic fallback family: 1 sans serif, 2 serif, 3 monospace, anything else
     * default; an unset attribute reads as 1.
     */
    public final int typefaceIndex;
    public float textSize;
    public final float letterSpacing;
    public final boolean hasLetterSpacing;

    public TextAppearance(Context context, int textAppearanceId) {
        this.fontLoaded = false;
        // Numbers passed to the getters below are positions in attrSet28, not resource ids; the
        // array is recycled once read.
        TypedArray attrs = context.obtainStyledAttributes(textAppearanceId, StyleableAttrs.attrSet28);
        textSize = attrs.getDimension(0, 0.0F);
        ColorStateList colorStateList = MailboxState.getColorStateListCompat(context, attrs, 3);
        this.textColor = colorStateList;
        MailboxState.getColorStateListCompat(context, attrs, 4);
        MailboxState.getColorStateListCompat(context, attrs, 5);
        int attrIndex = attrs.getInt(2, 0);
        this.textStyle = attrIndex;
        int attrIndex2 = attrs.getInt(1, 1);
        this.typefaceIndex = attrIndex2;
        // Index 12 wins over index 10 when present, and that one index supplies both fontResId and
        // fontFamilyName.
        int attrIndex3 = attrs.hasValue(12) ? 12 : 10;
        this.fontResId = attrs.getResourceId(attrIndex3, 0);
        String attrString = attrs.getString(attrIndex3);
        this.fontFamilyName = attrString;
        attrs.getBoolean(14, false);
        this.shadowColor = MailboxState.getColorStateListCompat(context, attrs, 6);
        this.shadowDx = attrs.getFloat(7, 0.0F);
        this.shadowDy = attrs.getFloat(8, 0.0F);
        this.shadowRadius = attrs.getFloat(9, 0.0F);
        attrs.recycle();
        TypedArray letterSpacingArray = context.obtainStyledAttributes(textAppearanceId, StyleableAttrs.attrSet18);
        this.hasLetterSpacing = letterSpacingArray.hasValue(0);
        this.letterSpacing = letterSpacingArray.getFloat(0, 0.0F);
        letterSpacingArray.recycle();
    }

    /**
     * Fills resolvedTypeface only while it is null, first from fontFamilyName, then from
     * typefaceIndex, each styled with textStyle. Example: no family name, typefaceIndex 3 and
     * textStyle 1 give a bold monospace typeface. fontLoaded is left untouched.
     */
    public final void resolveDefaultTypeface() {
        if (this.resolvedTypeface == null) {
            String str = this.fontFamilyName;
            if (str != null) {
                this.resolvedTypeface = Typeface.create(str, this.textStyle);
            }
        }
        if (this.resolvedTypeface == null) {
            switch (this.typefaceIndex) {
                case 1:
                    this.resolvedTypeface = Typeface.SANS_SERIF;
                    break;
                case 2:
                    this.resolvedTypeface = Typeface.SERIF;
                    break;
                case 3:
                    this.resolvedTypeface = Typeface.MONOSPACE;
                    break;
                default:
                    this.resolvedTypeface = Typeface.DEFAULT;
                    break;
            }
            this.resolvedTypeface = Typeface.create(this.resolvedTypeface, this.textStyle);
        }
    }

    /**
     * A restricted context skips the attempt; a missing or unsupported resource is ignored and
     * other errors are logged. Either way the fallback fills any gap and fontLoaded is set, so
     * later calls skip the lookup.
     */
    public final Typeface loadFont(Context context) {
        if (this.fontLoaded) {
            return this.resolvedTypeface;
        }
        if (!context.isRestricted()) {
            try {
                Typeface tf = FontLoader.getFont(context, this.fontResId);
                // Assigned before the null check, so a failed lookup leaves null for the fallback
                // below to replace.
                this.resolvedTypeface = tf;
                if (tf != null) {
                    this.resolvedTypeface = Typeface.create(tf, this.textStyle);
                }
            } catch (UnsupportedOperationException | Resources.NotFoundException e) {
            } catch (Exception e2) {
                Log.d("TextAppearance", "Error loading font " + this.fontFamilyName, e2);
            }
        }
        resolveDefaultTypeface();
        this.fontLoaded = true;
        return this.resolvedTypeface;
    }

    /**
     * Settles synchronously when it can: an available font is loaded now, and fontResId 0 counts
     * as loaded, so N gets resolvedTypeface with fromCache true. Otherwise FontResultHandler
     * receives the result; a restricted context posts -4, a missing resource reports 1 and any
     * other error reports -3, each marking fontLoaded.
     */
    public final void loadFontAsync(Context context, a_2 callback) {
        int fontId;
        if (isFontAvailable(context)) {
            loadFont(context);
        } else {
            resolveDefaultTypeface();
        }
        fontId = this.fontResId;
        if (fontId == 0) {
            this.fontLoaded = true;
        }
        if (this.fontLoaded) {
            callback.N(this.resolvedTypeface, true);
            return;
        }
        try {
            FontResultHandler fontResultHandler = new FontResultHandler(this, callback);
            if (context.isRestricted()) {
                fontResultHandler.postFailure(-4);
            } else {
                FontLoader.loadFont(context, fontId, new TypedValue(), 0, fontResultHandler, false, false);
            }
        } catch (Resources.NotFoundException e) {
            this.fontLoaded = true;
            callback.M(1);
        } catch (Exception e2) {
            Log.d("TextAppearance", "Error loading font " + this.fontFamilyName, e2);
            this.fontLoaded = true;
            callback.M(-3);
        }
    }

    /**
     * True only when FontLoader returns a typeface for fontResId right now, with no callback;
     * fontResId 0 or a restricted context gives false without asking.
     */
    public final boolean isFontAvailable(Context context) {
        int fontId = this.fontResId;
        Typeface tf = null;
        if (fontId != 0) {
            ThreadLocal threadLocal = FontLoader.tempValue;
            if (!context.isRestricted()) {
                tf = FontLoader.loadFont(context, fontId, new TypedValue(), 0, null, false, true);
            }
        }
        if (tf != null) {
            return true;
        }
        return false;
    }

    /**
     * Colors are picked for the paint's drawableState, else each list's default. No text color
     * means opaque black (-16777216 is 0xFF000000); no shadow color means 0, transparent, though
     * radius and offsets are still set.
     */
    public final void applyTo(Context context, TextPaint tp, a_2 callback) {
        applyFontOrLoad(context, tp, callback);
        ColorStateList colorStateList = this.textColor;
        if (colorStateList != null) {
            int[] state = tp.drawableState;
            int colorForState = colorStateList.getColorForState(state, colorStateList.getDefaultColor());
            tp.setColor(colorForState);
        } else {
            tp.setColor(-16777216);
        }
        ColorStateList shadows = this.shadowColor;
        int shadowColorInt = 0;
        if (shadows != null) {
            int[] state2 = tp.drawableState;
            shadowColorInt = shadows.getColorForState(state2, shadows.getDefaultColor());
        }
        tp.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, shadowColorInt);
    }

    /**
     * The fallback is applied at once so text renders now; FontLoadingCallback later reapplies
     * whatever typeface the load produces to the same paint before notifying callback.
     */
    public final void applyFontOrLoad(Context context, TextPaint tp, a_2 callback) {
        if (isFontAvailable(context)) {
            Typeface loaded = loadFont(context);
            applyToTextPaint(context, tp, loaded);
        } else {
            resolveDefaultTypeface();
            applyToTextPaint(context, tp, this.resolvedTypeface);
            FontLoadingCallback loadingCallback = new FontLoadingCallback(this, context, tp, callback);
            loadFontAsync(context, loadingCallback);
        }
    }

    /**
     * Fakes only the style bits the typeface lacks. Example: textStyle 3 on a typeface of style 1
     * gives ~1 & 3 = 2, so fake bold stays off and a skew of -0.25 imitates italic. Text size is
     * always set; letter spacing only when the style declared it.
     */
    public final void applyToTextPaint(Context context, TextPaint tp, Typeface tf) {
        Typeface resolved = tf;
        Typeface compat = com.bumptech.glide.c_2.B(context.getResources().getConfiguration(), resolved);
        if (compat != null) {
            resolved = compat;
        }
        tp.setTypeface(resolved);
        int style = resolved.getStyle();
        int targetStyle = (-1 ^ style) & this.textStyle;
        tp.setFakeBoldText((targetStyle & 1) != 0);
        float skewX = (targetStyle & 2) != 0 ? -0.25F : 0.0F;
        tp.setTextSkewX(skewX);
        tp.setTextSize(this.textSize);
        if (this.hasLetterSpacing) {
            tp.setLetterSpacing(this.letterSpacing);
        }
    }
}
