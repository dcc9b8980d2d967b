/*
 * Wraps another a_2 callback so that a typeface delivered by a font load is first applied to a
 * TextPaint through TextAppearance.applyToTextPaint and then forwarded unchanged to the wrapped
 * callback. Failures pass straight through with their error code. TextAppearance.applyFontOrLoad
 * builds one when the resource font is not available at once.
 */
package app.font;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.media.session.a_2;
import android.text.TextPaint;

public final class FontLoadingCallback extends a_2 {
    public final a_2 callback;
    public final Context context;
    public final android.text.TextPaint paint;
    public final TextAppearance textAppearance;

    public FontLoadingCallback(TextAppearance ta, Context ctx, android.text.TextPaint paint, a_2 callback) {
        this.textAppearance = ta;
        this.context = ctx;
        this.paint = paint;
        this.callback = callback;
    }

    @Override // android.support.v4.media.session.a_2
    public final void M(int errorCode) {
        a_2 callback = this.callback;
        callback.M(errorCode);
    }

    /**
     * The paint is updated before forwarding, so the wrapped callback already sees the new
     * typeface on it.
     */
    @Override // android.support.v4.media.session.a_2
    public final void N(Typeface typeface, boolean fromCache) {
        android.text.TextPaint textPaint = this.paint;
        this.textAppearance.applyToTextPaint(this.context, textPaint, typeface);
        a_2 callback = this.callback;
        callback.N(typeface, fromCache);
    }
}
