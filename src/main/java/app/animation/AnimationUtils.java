/*
 * Shared interpolator instances and linear interpolation helpers. The three ModeInterpolator
 * constants are built once with different mode arguments, and MotionSpec substitutes them for
 * platform interpolators.
 */
package app.animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import d0.ModeInterpolator;

public abstract class AnimationUtils {
    public static final LinearInterpolator linearInterpolator;
    public static final ModeInterpolator defaultInterpolator;
    public static final ModeInterpolator accelerateInterpolator;
    public static final ModeInterpolator decelerateInterpolator;

    static {
        linearInterpolator = new LinearInterpolator();
        defaultInterpolator = new ModeInterpolator(1);
        accelerateInterpolator = new ModeInterpolator(0);
        decelerateInterpolator = new ModeInterpolator(2);
        new DecelerateInterpolator();
    }

    /**
     * Fractions outside 0 to 1 extrapolate; for example lerp(10, 20, 0.25) gives 12.5.
     */
    public static float lerp(float startValue, float endValue, float fraction) {
        return (endValue - startValue) * fraction + startValue;
    }

    /**
     * The fraction is rescaled to the start..end window, so clampedLerp(0, 100, 0.2, 0.6, 0.4)
     * returns 50; equal start and end fractions never divide, since one of the early returns
     * always fires.
     */
    public static float clampedLerp(float startValue, float endValue, float startFraction, float endFraction, float fraction) {
        if (fraction <= startFraction) {
            return startValue;
        }
        return fraction >= endFraction ? endValue : lerp(startValue, endValue, (fraction - startFraction) / (endFraction - startFraction));
    }

    /**
     * Argument order is start, fraction, end; lerpInt(0, 0.5f, 3) rounds 1.5 up to 2.
     */
    public static int lerpInt(int startValue, float fraction, int endValue) {
        return Math.round(fraction * (endValue - startValue)) + startValue;
    }
}
