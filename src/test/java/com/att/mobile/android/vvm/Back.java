package com.att.mobile.android.vvm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.ViewRootImpl;

import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

/**
 * Back as the platform gives it: the window's topmost OnBackInvokedCallback runs. Without
 * android:enableOnBackInvokedCallback that is ViewRootImpl's, which sends the back key to the
 * activity (onBackPressed); withCallbacks creates screens as that manifest flag would.
 */
public final class Back {
    public static void press(Activity activity) {
        ViewRootImpl root = activity.getWindow().getDecorView().getViewRootImpl();
        // The phone is in touch mode, so no view keeps the focus it only takes for keys (a focused
        // tab strip would take the back key to move focus on).
        root.touchModeChanged(true);
        // Lets the touch-mode change settle before back is invoked.
        shadowOf(Looper.getMainLooper()).idle();
        // Calls the top callback directly instead of sending a key event, so the callback the
        // window registered last handles back.
        root.getOnBackInvokedDispatcher().getTopCallback().onBackInvoked();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T> T withCallbacks(Callable<T> create) throws Exception {
        ApplicationInfo info = RuntimeEnvironment.getApplication().getApplicationInfo();
        // The finally block restores the flag, so activities created later in the same application
        // take the default path.
        info.setEnableOnBackInvokedCallback(true);
        try {
            return create.call();
        } finally {
            info.setEnableOnBackInvokedCallback(false);
        }
    }
}
