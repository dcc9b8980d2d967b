package app.greeting;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.Random;

import base.DelayedStarter;
import base.TaskGuard;
import threading.HandlerFactory;

/**
 * Library copy, kept out of the build: the library lambdas R8 merged into GreetingListenerRunnable
 * and GreetingTaskRunnable, moved here unchanged. The app gets them from the real libraries:
 * GreetingListenerRunnable 0 = ResourcesCompat.FontCallback.callbackFailAsync's lambda, default =
 * SideSheetBehavior.setState's settle lambda; GreetingTaskRunnable 0 =
 * ResourcesCompat.FontCallback.callbackSuccessAsync's lambda, 7 = androidx.work SerialExecutor.Task,
 * default = androidx.profileinstaller.ProfileInstallerInitializer's delayed write.
 */
final class GreetingRunnablesLibraryParts {

    final class GreetingListenerRunnable {
        public final void run(int opcode, int arg, Object payloadListener) {
        // Any opcode other than 0 takes the side sheet branch.
        switch (opcode) {

            case 0: {
                ((MenuUpdater) payloadListener).onTypefaceRetrievalFailed(arg);
                break;
            }

            default: {
                SideSheetBehavior bh = (SideSheetBehavior) payloadListener;
                View view = (View) bh.p.get();
                // The weak reference may already be cleared, in which case the call is skipped
                // without error.
                if (view != null) {
                    bh.t(view, arg, false);
                }
                break;
            }
        }
        }
    }

    final class GreetingTaskRunnable {
        public final void run(int opcode, Object target, Object payload) {
        // Any opcode other than 0 and 7 takes the delayed-start branch.
        switch (opcode) {

            case 0: {
                ((MenuUpdater) target).onTypefaceRetrieved(((Typeface) payload));
                break;
            }

            case 7: {
                Runnable payloadRunnable = (Runnable) payload;
                TaskGuard taskGuard = (TaskGuard) target;
                try {
                    payloadRunnable.run();
                } finally {
                    // The finally tells the guard the task ended even when run throws. The
                    // exception still propagates after that.
                    taskGuard.onTaskFinished();
                }
                break;
            }

            // The start runs on the main thread between 5,000 and 5,999 ms after posting. A new
            // Random is made on each call.
            default: {

                // Obtain the main thread's Looper
                Handler handler = HandlerFactory.create(Looper.getMainLooper());

                // Random delay below one second
                int randomDelay = new Random().nextInt(Math.max(1000, 1));

                // Add delay to our base of 5 seconds
                handler.postDelayed(new DelayedStarter((Context) payload, 1), 5000 + randomDelay);

                break;
            }
        }
        }
    }
}
