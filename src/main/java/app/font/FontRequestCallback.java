/*
 * Receives the outcome of a font load for the CollapsingTitleRenderer reached through
 * FontRequestParams.renderer. On success the loaded typeface is applied; on failure the typeface
 * given at construction is applied instead, so the renderer still gets a usable font. Either way
 * the renderer relays out only when applyTypeface reports a change, and both callbacks do nothing
 * once cancelled is true.
 */
package app.font;

import app.fontapply.FontRequestParams;
import app.textlayout.CollapsingTitleRenderer;

import android.graphics.Typeface;
import android.support.v4.media.session.a_2;

public final class FontRequestCallback extends a_2 {
    public boolean cancelled;
    public final FontRequestParams target;
    public final Typeface typeface;

    public FontRequestCallback(FontRequestParams params, Typeface typeface) {
        this.typeface = typeface;
        this.target = params;
    }

    @Override // android.support.v4.media.session.a_2
    public final void M(int reason) {
        if (!this.cancelled) {
            FontRequestParams params = this.target;
            CollapsingTitleRenderer renderer = (CollapsingTitleRenderer) params.renderer;
            if (renderer.applyTypeface(this.typeface)) {
                renderer.relayout(false);
            }
        }
    }

    @Override // android.support.v4.media.session.a_2
    public final void N(Typeface typeface, boolean flag) {
        if (!this.cancelled) {
            FontRequestParams params = this.target;
            CollapsingTitleRenderer renderer = (CollapsingTitleRenderer) params.renderer;
            if (renderer.applyTypeface(typeface)) {
                renderer.relayout(false);
            }
        }
    }
}
