package com.att.mobile.android.vvm.screen;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.att.mobile.android.vvm.R;

import java.util.ArrayList;

import app.sms.ConnectionState;
import app.sms.VvmEvents;
import app.ui.binding.ToolbarContainerBinding;
import app.util.ActionCallback;
import app.util.VvmUtils;
import app.util.text.PreferencesStore;
import app.vvm.model.EventDispatcher;
import app.vvm.ui.PreferenceClickListener;
import app.vvm.ui.SettingToggleCallback;
import app.vvm.ui.UiCallbackRunnable;

/**
 * The settings screen: the toolbar over PreferencesFragment, whose rows open the greetings, the
 * password change and About, and whose four switches are kept in the preferences. The screen
 * hears the model manager's events while it lives; they run on the UI thread as
 * UiCallbackRunnable type 2.
 */
public class PreferencesActivity extends VVMActivity {
    // How many settings screens are alive.
    public static int activeCount;

    // Events that arrive while this is true are dropped; a greetings request clears it.
    public boolean requestCancelled;
    public ToolbarContainerBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each create adds one and each destroy removes one, so a recreation leaves the count
        // unchanged.
        activeCount++;
        this.binding = DataBindingUtil.setContentView(this, R.layout.preferences);
        fixInsets(this.binding.getRoot());
        setupToolbar(R.string.settings_title, true);
        // The fragment is added only on the first creation; after a recreation the fragment
        // manager restores it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.preferences_frame_layout, new PreferencesFragment())
                    .commitNow();
        }
        EventDispatcher.getInstance().registerListener(this);
    }

    @Override
    protected void onDestroy() {
        VvmEvents.unregister(this);
        activeCount--;
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the up arrow is handled here, and it closes the screen the same way back does.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }

    /**
     * Events come on the operations queue's thread.
     */
    @Override
    public void onUpdateListener(int eventId, ArrayList data) {
        // Every event is forwarded. UiCallbackRunnable type 2 decides on the UI thread what each
        // one does.
        runOnUiThread(new UiCallbackRunnable(this, eventId, this, 2));
    }

    /**
     * Shows the progress (with the message, when there is one) and asks the server for the
     * greetings' details; events 24 and 25 then fetch the greetings and open the greetings
     * screen. The greetings row resets the operations queue right after this call, so the request
     * is queued once the click is over.
     */
    public void openGreetings(String message) {
        // Cleared before the new request so that its events are not dropped.
        this.requestCancelled = false;
        showProgress();
        // showProgress creates nothing on a finishing screen, so the message is set only when the
        // dialog exists.
        if (this.progressFragment != null) {
            this.progressFragment.message = message;
        }
        // Posting rather than calling puts the request after the queue reset the greetings row
        // does once this returns.
        new Handler(Looper.getMainLooper()).post(() -> ConnectionState.getInstance().requestGreetingDetails());
    }

    /**
     * The mailbox is not set up on this phone: offers to set it up on the welcome screen.
     */
    public void showSetupDialog() {
        VvmUtils.showDialog(this, R.string.setup_dialog_title, R.string.setup_dialog_message,
                R.string.setup_dialog_positive, R.string.confirm_dialog_negative, true, new ActionCallback() {
                    @Override
                    public void onConfirm() {
                        startActivity(new Intent(PreferencesActivity.this, WelcomeActivity.class));
                    }

                    @Override
                    public void onDismiss() {
                    }
                });
    }

    /**
     * The rows: greetings (PreferenceClickListener 0), change password (1), About (2), and the
     * switches of SettingToggleCallback 0-3, shown as their preferences stand (on when unset).
     */
    public static class PreferencesFragment extends Fragment {
        /**
         * SWITCHES and KEYS pair by index: switch i shows preference KEYS[i] and gets
         * SettingToggleCallback(i). Both arrays must keep the same order and length.
         */
        private static final int[] SWITCHES = {R.id.pref_received_vvm, R.id.pref_sent_vvm,
                R.id.pref_high_priority, R.id.pref_low_priority};
        private static final int[] KEYS = {R.string.pref_received_vvm_key, R.string.pref_sent_vvm_key,
                R.string.pref_high_priority_key, R.string.pref_low_priority_key};

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.preference_rows, container, false);
            ((CustomPreferenceItem) view.findViewById(R.id.pref_greetings)).setListener(new PreferenceClickListener(this, 0));
            ((CustomPreferenceItem) view.findViewById(R.id.pref_change_password)).setListener(new PreferenceClickListener(this, 1));
            ((CustomPreferenceItem) view.findViewById(R.id.pref_about)).setListener(new PreferenceClickListener(this, 2));
            PreferencesStore settings = EventDispatcher.getInstance().settings;
            for (int i = 0; i < SWITCHES.length; i++) {
                CustomPreferenceSwitchItem item = view.findViewById(SWITCHES[i]);
                // An unset preference reads as on.
                item.setToggled(settings.getBoolean(getString(KEYS[i]), true));
                item.setListener(new SettingToggleCallback(i));
            }
            return view;
        }
    }
}
