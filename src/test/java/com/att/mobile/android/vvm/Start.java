package com.att.mobile.android.vvm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import transcriptionserver.TranscriptionServer;
import voicemailserver.VoicemailServer;

/**
 * The start (README "Start the app"): runs the app in Robolectric as Android would, the
 * application the manifest names, then the activity its MAIN/LAUNCHER filter names; prints the
 * screen's visible text and draws it to target/start.png. Not a test (surefire skips the name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    public static void main(String[] args) {
        // As the tests run (surefire's argLine): the plain android-all jar, instrumented here.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // Runs this class as a JUnit test so the Robolectric runner sets up the Android
        // environment, which a plain main has none of.
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit code is 0 only when the single test passed. System.exit also ends threads the
        // servers leave running.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // The stand-ins, on 127.0.0.1: the voicemail server with one message waiting, and the
        // transcription service at the address the app's setting names by default.
        VoicemailServer voicemail = new VoicemailServer("5550100", "1234").start();
        voicemail.addMessage("5550123", new Date(), "a voicemail".getBytes(StandardCharsets.UTF_8));
        TranscriptionServer transcription = TranscriptionServer.start(8089);
        System.out.println("Stand-ins: voicemail IMAP 127.0.0.1:" + voicemail.getPort()
                + ", transcription "
                + transcription.getUrl());
        Application app = RuntimeEnvironment.getApplication();
        // The launcher activity is resolved from the manifest, so the screen is not hard-coded.
        // With no MAIN/LAUNCHER filter the intent is null and this throws.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        // setup() leaves posted work behind, and idle runs it before the screen is read.
        idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("Application: " + app.getClass().getName() + ", screen: " + screen.getName());
        for (String text : visibleTexts(root)) {
            System.out.println("  " + text);
        }
        // The bitmap takes the decor view's laid-out size. A width or height of 0 makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getPath() + " (" + root.getWidth() + "x" + root.getHeight() + ")");
    }

    /** Runs the main looper until pending work and page animations are done. */
    public static void idle() {
        // Advances the simulated clock by a fixed 2 seconds instead of idling until the queue is
        // empty. Delayed tasks within that span run, and a repeating animation cannot hang the
        // call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The texts of the text views (and buttons) on screen, top to bottom as laid out. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not shown, or is clipped entirely off screen, adds nothing, and neither
        // do its children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Text views with empty text are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The view on screen showing exactly this text. */
    public static View shownView(View root, String text) {
        // Same visibility rule as collect. The first match in depth-first child order wins, and
        // null means no shown view has this text.
        if (!root.isShown() || !root.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        // contentEquals compares characters, so styled or spanned text matches its plain string.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shownView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
