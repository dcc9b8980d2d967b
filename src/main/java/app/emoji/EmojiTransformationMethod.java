/*
 * Transforms displayed text by first applying the wrapped method, if there is one, and then
 * running the result through EmojiService when its load state is 1. In any other state the
 * delegate's result comes back unchanged, and focus changes are only forwarded to the delegate.
 */
package app.emoji;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import emojisupport.EmojiService;

/**
 * Wraps another transformation method and adds emojis to its result once emoji support is loaded.
 */
public final class EmojiTransformationMethod implements TransformationMethod {
    public final TransformationMethod delegate;

    public EmojiTransformationMethod(TransformationMethod delegate) {
        this.delegate = delegate;
    }

    @Override
    public CharSequence getTransformation(CharSequence charSequence, View view) {

        // Editor previews get the raw text, which skips the delegate as well.
        if (view.isInEditMode()) {
            return charSequence;
        }
        if (delegate != null) {
            charSequence = delegate.getTransformation(charSequence, view);
        }

        // A null from the delegate is passed on rather than processed.
        if (charSequence == null) {
            return null;
        }

        if (EmojiService.getInstance().getLoadState() == 1) {
            return EmojiService.getInstance().process(charSequence, 0, charSequence.length());
        }
        return charSequence;
    }

    @Override
    public void onFocusChanged(View view, CharSequence charSequence, boolean b, int i, Rect rect) {
        if (delegate != null) {
            delegate.onFocusChanged(view, charSequence, b, i, rect);
        }
    }
}
