/*
 * A frame layout that inflates a layout holding an image. Between start() and stop() it runs a
 * rotation animation on that image, and spinning records which state it is in.
 */
package com.att.mobile.android.infra.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.att.mobile.android.vvm.R;

public final class LoadingSpinner extends FrameLayout {

  public boolean spinning;
  public final ImageView imageView;

  public LoadingSpinner(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Inflating attaches the layout to this view. If the id is absent, findViewById returns null,
    // and the null checks below handle that.
    imageView = inflate(context, 2131492941, this).findViewById(2131296585);
  }

  public final void start() {
    spinning = true;
    View imageView = this.imageView;
    if (imageView != null) {
      // A fresh animation is loaded on each call, so calling start again restarts the rotation.
      imageView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.loading_spinner_rotation));
    }
  }

  public final void stop() {
    spinning = false;
    View imageView = this.imageView;
    if (imageView != null) {
      imageView.clearAnimation();
    }
  }
}
