package com.att.mobile.android.vvm.screen;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.window.OnBackInvokedDispatcher;

import androidx.activity.OnBackPressedCallback;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.att.mobile.android.vvm.VVMApplication;

import java.util.ArrayList;

import app.notifications.NotificationController;
import app.util.ProgressFragment;
import app.vvm.ui.BackNavigationCallback;
import app.vvm.events.VvmEventListener;

/**
 * The base of every screen. Screens that follow the model manager register themselves on its
 * event bus (EventDispatcher.register(this)) and hear its events in onUpdateListener. The base
 * holds what the screens share: the toolbar, the progress dialog, the dialog callbacks and the
 * exit helpers. onCreate, onResume, onDestroy and onOptionsItemSelected stay open for the screens.
 */
public class VVMActivity extends AppCompatActivity implements VvmEventListener {
    // The application, for code that runs without a screen at hand; set when a screen is created.
    public static VVMApplication application;
    public static Context appContext;

    // The toolbar setupToolbar found in the content view.
    public Toolbar toolbar;
    public ProgressFragment progressFragment;
    // The notification controller the no-data dialog resets (ActivityAction 1).
    public NotificationController notificationController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each new screen overwrites these statics. They hold the application context, so they
        // never keep a screen alive.
        application = (VVMApplication) getApplicationContext();
        appContext = application;
        this.notificationController = NotificationController.getInstance(this);
    }

    /**
     * Pads the view by the system bars, so its content is not drawn under them.
     */
    public static void fixInsets(View view) {
        // This replaces any earlier insets listener on the view, and the padding it sets
        // overwrites the layout's own padding.
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            // The insets are returned unconsumed, so child views still receive them.
            return insets;
        });
    }

    /**
     * Makes the content view's toolbar the action bar, shows the title in the toolbar's own title
     * text, and shows the up arrow when asked.
     */
    public void setupToolbar(int titleRes, boolean upEnabled) {
        // When the content view has no Toolbar, only the activity title is set and the action bar
        // is left alone.
        this.toolbar = findToolbar(findViewById(android.R.id.content));
        setTitle(titleRes);
        if (this.toolbar == null) {
            return;
        }
        setSupportActionBar(this.toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The action bar's own title is hidden so the title does not appear twice beside the
        // toolbar's TextView.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(upEnabled);
        // The title text is set only when the toolbar's first child is a TextView.
        if (this.toolbar.getChildAt(0) instanceof TextView) {
            ((TextView) this.toolbar.getChildAt(0)).setText(titleRes);
        }
    }

    public void setToolbarTitle(int titleRes, boolean upEnabled) {
        setupToolbar(titleRes, upEnabled);
    }

    /**
     * The search is depth-first, parent before children, and the first Toolbar found wins.
     */
    private static Toolbar findToolbar(View view) {
        if (view instanceof Toolbar) {
            return (Toolbar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Toolbar found = findToolbar(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Shows the progress dialog (a spinner) over the screen; it stays until hideProgress.
     */
    public void showProgress() {
        // This guard prevents a second dialog, and never shows one on a screen that is finishing.
        if (this.progressFragment == null && !isFinishing()) {
            this.progressFragment = new ProgressFragment();
            this.progressFragment.show(getSupportFragmentManager(), "progress");
        }
    }

    public void hideProgress() {
        if (this.progressFragment != null) {
            // dismissAllowingStateLoss also works after the state has been saved, where dismiss
            // would throw.
            this.progressFragment.dismissAllowingStateLoss();
            this.progressFragment = null;
        }
    }

    // Hooks for the screens: the event bus, a retry after a failed request, the buttons of the
    // screen's own dialog and the end of the SIM notice. The base does nothing on them.
    @Override
    public void onUpdateListener(int eventId, ArrayList data) {
    }

    public void onRetry() {
    }

    public void onDialogPositive() {
    }

    public void onDialogNegative() {
    }

    public void continueAfterSimNotice() {
    }

    /**
     * Registers the screen's back branch twice: its BackPressHandler on the OnBackPressedDispatcher,
     * which back reaches through onBackPressed, and on API 33+ BackNavigationCallback of the same
     * type on the window's OnBackInvokedDispatcher. Without android:enableOnBackInvokedCallback in
     * the manifest the platform ignores the latter and sends back as a key to onBackPressed; with it,
     * the platform calls the latter and no longer calls onBackPressed. One branch runs either way.
     */
    public void registerBack(OnBackPressedCallback handler, int type) {
        // Tied to this screen's lifecycle, the callback runs only while the screen is started and
        // is removed when it is destroyed.
        getOnBackPressedDispatcher().addCallback(this, handler);
        if (Build.VERSION.SDK_INT >= 33) {
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(
                    OnBackInvokedDispatcher.PRIORITY_DEFAULT, new BackNavigationCallback(type, this));
        }
    }

    /**
     * Closes the app: every screen of its task is finished.
     */
    public static void exitApp(VVMActivity activity) {
        // finishAffinity finishes this screen and the screens below it in the task that share its
        // affinity.
        activity.finishAffinity();
    }

    // The same exit, called while the screen is still alive, before it finishes itself.
    public static void prepareExit(VVMActivity activity) {
        exitApp(activity);
    }

    public static void onExit(VVMActivity activity) {
        exitApp(activity);
    }
}
