/*
 * Abstract drawable that also acts as Drawable.Callback and DrawableHost.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

public abstract class CallbackDrawable extends Drawable implements Drawable.Callback, DrawableHost {

    public abstract void onDrawableUpdated(Drawable d);
}
