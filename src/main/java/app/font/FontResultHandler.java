/*
 * Adapts FontResultCallback results to the a_2 callback interface for one TextAppearance. A loaded
 * typeface is restyled with the appearance's textStyle, stored as its resolvedTypeface and passed
 * on with fromCache false; a failure forwards the reason code unchanged. Both paths set
 * fontLoaded, so later loadFont calls return the stored typeface without loading again.
 */
package app.font;

import android.graphics.Typeface;
import android.support.v4.media.session.a_2;

import app.greeting.FontResultCallback;

public final class FontResultHandler extends FontResultCallback {
    public final a_2 callback;
    public final TextAppearance textAppearance;

    public FontResultHandler(TextAppearance textAppearance, a_2 callback) {
        this.textAppearance = textAppearance;
        this.callback = callback;
    }

    @Override // app.greeting.FontResultCallback
    public final void onFontFailed(int reason) {
        TextAppearance textAppearance = this.textAppearance;
        textAppearance.fontLoaded = true;
        a_2 a2 = this.callback;
        a2.M(reason);
    }

    @Override // app.greeting.FontResultCallback
    public final void onFontLoaded(Typeface typeface) {
        TextAppearance textAppearance = this.textAppearance;
        Typeface typeface2 = Typeface.create(typeface, textAppearance.textStyle);
        textAppearance.resolvedTypeface = typeface2;
        textAppearance.fontLoaded = true;
        Typeface typeface3 = textAppearance.resolvedTypeface;
        a_2 a2 = this.callback;
        a2.N(typeface3, false);
    }
}
