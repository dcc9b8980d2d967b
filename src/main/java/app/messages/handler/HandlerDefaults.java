/*
 * Class-load setup that reads the linear interpolator and attaches a mode-0 MessageHandler to the
 * main looper.
 */
package app.messages.handler;

import animation.Interpolators;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;

public abstract class HandlerDefaults {

  public static final int DEFAULT_CODE = 0;

  static {
    LinearInterpolator interpolator = Interpolators.LINEAR;
    // Main-looper handler created once when this class loads
    new Handler(Looper.getMainLooper(), new MessageHandler(DEFAULT_CODE));
  }

}
