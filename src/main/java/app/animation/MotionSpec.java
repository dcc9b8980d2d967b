/*
 * Builds an animation spec from animator resources, recording for each animated property its value
 * holders and its timing. createFromResource inflates the resource and unwraps a top-level set
 * into its direct children, then createFromAnimators reads each ObjectAnimator into two containers
 * keyed by property name. Equality and hashing look only at the timings.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

import s.k_2;

public final class MotionSpec {
    /**
     * Property name to TimingInfo holding delay, duration, interpolator, repeat count and repeat
     * mode.
     */
    public final k_2 timings = new k_2();
    /**
     * Property name to the animator's PropertyValuesHolder array; ignored by equals and hashCode.
     */
    public final k_2 propertyValues = new k_2();

    /**
     * Returns null when inflation yields null or throws. Because the createFromAnimators call sits
     * inside the try, a set with a non-ObjectAnimator child also ends as a logged warning and null
     * rather than an exception.
     */
    public static MotionSpec createFromResource(Context context, int id) {
        try {
            Animator innnerAnimator = AnimatorInflater.loadAnimator(context, id);
            // Only direct children are read, so a nested AnimatorSet among them is rejected as not
            // an ObjectAnimator.
            if (innnerAnimator instanceof AnimatorSet) {
                return createFromAnimators(((AnimatorSet) innnerAnimator).getChildAnimations());
            }
            if (innnerAnimator == null) {
                return null;
            }
            ArrayList arrayList = new ArrayList();
            arrayList.add(innnerAnimator);
            return createFromAnimators(arrayList);
        } catch (Exception e) {
            Log.w("MotionSpec", "Can't load animation resource ID #0x" + Integer.toHexString(id), e);
            return null;
        }
    }

    /**
     * Called directly, this throws IllegalArgumentException for any element that is not an
     * ObjectAnimator; an empty list gives a spec with no entries.
     */
    public static MotionSpec createFromAnimators(ArrayList arrayList) {
        MotionSpec motionSpec = new MotionSpec();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            Animator animator = (Animator) arrayList.get(i);
            if (!(animator instanceof ObjectAnimator)) {
                throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
            }
            ObjectAnimator objectAnimator = (ObjectAnimator) animator;
            String propertyName = objectAnimator.getPropertyName();
            k_2 arrayMap = motionSpec.propertyValues;
            PropertyValuesHolder[] values = objectAnimator.getValues();
            arrayMap.put(propertyName, values);
            String propertyName2 = objectAnimator.getPropertyName();
            long startDelay = objectAnimator.getStartDelay();
            long duration = objectAnimator.getDuration();
            TimeInterpolator interpolator = objectAnimator.getInterpolator();
            // Platform interpolators are swapped for the shared AnimationUtils instances, and null
            // also maps to the default; other interpolator types are stored unchanged.
            if ((interpolator instanceof AccelerateDecelerateInterpolator) || interpolator == null) {
                interpolator = AnimationUtils.defaultInterpolator;
            } else if (interpolator instanceof AccelerateInterpolator) {
                interpolator = AnimationUtils.accelerateInterpolator;
            } else if (interpolator instanceof DecelerateInterpolator) {
                interpolator = AnimationUtils.decelerateInterpolator;
            }
            TimingInfo timingInfo = new TimingInfo();
            k_2 arrayMap2 = motionSpec.timings;
            timingInfo.repeatCount = 0;
            timingInfo.repeatMode = 1;
            timingInfo.startDelay = startDelay;
            timingInfo.duration = duration;
            timingInfo.interpolator = interpolator;
            timingInfo.repeatCount = objectAnimator.getRepeatCount();
            timingInfo.repeatMode = objectAnimator.getRepeatMode();
            arrayMap2.put(propertyName2, timingInfo);
        }
        return motionSpec;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MotionSpec)) {
            return false;
        }
        // Only timings are compared, and hashCode uses the same field, so the two stay consistent.
        return this.timings.equals(((MotionSpec) obj).timings);
    }

    @Override
    public final int hashCode() {
        return this.timings.hashCode();
    }

    @Override
    public final String toString() {
        return "\n" + MotionSpec.class.getName() + "{" + Integer.toHexString(System.identityHashCode(this)) + " timings: " + this.timings + "}\n";
    }
}
