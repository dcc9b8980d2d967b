package com.att.mobile.android.vvm;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

/**
 * The application named in the manifest. onCreate sets the statics the rest of the code reads
 * before any screen or job runs. Callers spell the application, the log flag and the log tag part
 * in several ways; each spelling is declared here and all are set together.
 */
public class VVMApplication extends Application implements Application.ActivityLifecycleCallbacks {

    // The application itself; appContext is cast back to VVMApplication by its readers.
    public static VVMApplication appContext;
    public static VVMApplication instance;
    public static VVMApplication context;
    public static VVMApplication application;
    // The screen in front, for dialog callbacks that hold no screen (dialog.DialogAction).
    public static Activity resumedActivity;

    // The version name: the middle part of the log tags "VVM_" + tag + "/Class".
    public static String logTag;
    public static String appTag;
    public static String logPrefix;
    public static String appVersion;
    public static String appName;
    public static String versionName;
    public static String logTagPart;

    // Turns logging on; debuggable builds log.
    public static boolean loggingEnabled;
    public static boolean logEnabled;
    public static boolean debugEnabled;
    public static boolean isLogEnabled;
    public static boolean isDebug;
    public static boolean debugMode;
    public static boolean debugLogging;
    public static boolean debugLogsEnabled;
    public static boolean DEBUG;

    // True while one of the app's activities is resumed.
    public boolean isInForeground;
    public boolean isAppVisible;

    public boolean isActive;
    public boolean isPaused;
    public boolean welcomeRequired;

    // The client part "c=" of the provisioning SMS; built on first use.
    public String clientParam;

    // True between onTimerStart() and onTimerStop(), while the provisioning SMS is awaited.
    public boolean timerRunning;

    @Override
    public void onCreate() {
        super.onCreate();
        // The statics are set before the lifecycle callbacks are registered, so the first resumed
        // screen already finds them.
        setStatics(this);
        registerActivityLifecycleCallbacks(this);
    }

    private static void setStatics(VVMApplication app) {
        appContext = instance = context = application = app;
        String version;
        try {
            version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // When the package lookup fails, every version static holds an empty string instead of
            // null.
            version = "";
        }
        logTag = appTag = logPrefix = appVersion = appName = versionName = logTagPart = version;
        // Logging follows the debuggable flag of the installed application, not a constant fixed
        // in code.
        boolean debuggable = (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        loggingEnabled = logEnabled = debugEnabled = isLogEnabled = isDebug = debugMode = debugLogging =
                debugLogsEnabled = DEBUG = debuggable;
    }

    public void initClientParam() {
        // This reads versionName, so it must run after onCreate, or the part ends in "null".
        // Example: API 33 gives "ANDROID_33_" followed by the version name.
        clientParam = "ANDROID_" + Build.VERSION.SDK_INT + "_" + versionName;
    }

    public void onTimerStart() {
        timerRunning = true;
    }

    public void onTimerStop() {
        timerRunning = false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        isInForeground = isAppVisible = true;
        resumedActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // The old screen is paused before the next one resumes, so moving between the app's own
        // screens clears the flags only briefly.
        isInForeground = isAppVisible = false;
        resumedActivity = null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
