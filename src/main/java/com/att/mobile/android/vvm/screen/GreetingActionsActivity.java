package com.att.mobile.android.vvm.screen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import app.greeting.GreetingListenerRunnable;
import app.greeting.GreetingTaskRunnable;
import app.sms.ConnectionState;
import app.ui.binding.ProgressListBaseBinding;
import app.util.VvmUtils;
import app.util.text.VvmLogger;
import app.vvm.greeting.GreetingEntry;
import app.vvm.model.EventDispatcher;
import app.vvm.ui.BackPressHandler;
import app.vvm.ui.GreetingAdapter;
import app.vvm.ui.GreetingClickListener;
import com.att.mobile.android.vvm.R;
import operation.GreetingTypeOperation;

/**
 * The greetings screen: lists the greeting types the server allows (GetMetaDataOperation 8, then
 * 9 for the recorded ones) with the active one checked. Tapping a standard greeting makes it
 * active; tapping one the user records opens the recorder, and a saved recording is uploaded and
 * made active. Results: 61 when confirmed from setup, 73 on back after a change.
 */
public class GreetingActionsActivity extends VVMActivity {
    public static final String NEXT_INTENT = "NEXT_INTENT";
    public static final String EXTRA_GREETING_NAME = "greetingName";
    public static final String EXTRA_MAX_LENGTH = "maxLength";
    public static final String EXTRA_FILE_PATH = "filePath";
    public static final String EXTRA_HAS_RECORDING = "hasRecording";
    public static final int REQUEST_RECORD = 1;
    public static int initState;
    public static int activityState;

    public ProgressListBaseBinding binding;
    public TextView emptyTextView;
    public GreetingAdapter greetingsAdapter;
    public GreetingEntry selectedGreeting;
    // Set together: a greeting was changed, so back returns 73.
    public boolean resultPending;
    public boolean greetingsChanged;
    // Set while a request runs; resetActions clears it.
    public boolean actionsLocked;
    // The greeting whose recorder is open.
    public GreetingEntry recordingGreeting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = (ProgressListBaseBinding) DataBindingUtil.setContentView(this, R.layout.greeting_types);
        setupToolbar(R.string.greetings_title, true);
        this.emptyTextView = this.binding.emptyText;
        this.binding.retryButton.setVisibility(View.GONE);
        this.binding.errorText.setVisibility(View.GONE);
        // Only when opened from setup (with NEXT_INTENT) does the footer offer the confirm button.
        if (getIntent().hasExtra(NEXT_INTENT)) {
            this.binding.footerText.setText(R.string.confirm_dialog_positive);
            this.binding.footerText.setOnClickListener(new GreetingClickListener(this, 0));
        }
        registerBack(new BackPressHandler(this, 2), 2);
        // Registered before the request is sent so none of its events are missed; onDestroy
        // unregisters.
        EventDispatcher.getInstance().register(this);
        showList(R.id.greeting_types_linear_layout_11);
        showProgress();
        ConnectionState.getInstance().requestGreetingDetails();
    }

    @Override
    protected void onDestroy() {
        // Unregistered first so no event reaches a screen being destroyed.
        EventDispatcher.getInstance().unregister(this);
        hideProgress();
        super.onDestroy();
    }

    /**
     * Events come on the operations thread; GreetingListenerRunnable 2 handles them on the UI
     * thread.
     */
    @Override
    public void onUpdateListener(int eventId, ArrayList data) {
        runOnUiThread(new GreetingListenerRunnable(eventId, 2, this));
        // 44: the recording was uploaded (GreetingTaskRunnable 3); GreetingTaskRunnable 5 shows the
        // save toast for it.
        GreetingEntry uploaded = this.selectedGreeting;
        if (eventId == 44 && uploaded != null && this.greetingsAdapter != null) {
            ArrayList<GreetingEntry> saved = new ArrayList<>();
            saved.add(uploaded);
            runOnUiThread(new GreetingTaskRunnable(this.greetingsAdapter, 5, saved));
        }
    }

    private void showList(int containerId) {
        ViewFlipper flipper = this.binding.viewFlipper;
        flipper.setDisplayedChild(flipper.indexOfChild(findViewById(containerId)));
    }

    public void showGreetingList() {
        showList(R.id.greeting_types_linear_layout_10);
    }

    public void createAdapter() {
        this.greetingsAdapter = new GreetingAdapter(this, EventDispatcher.getInstance().greetings);
        this.binding.recyclerList.setLayoutManager(new LinearLayoutManager(this));
        this.binding.recyclerList.setAdapter(this.greetingsAdapter);
    }

    public void refreshViews() {
        // Null until createAdapter runs, so before the list loads, changes only set flags.
        if (this.greetingsAdapter != null) {
            this.greetingsAdapter.notifyDataSetChanged();
        }
    }

    public void resetActions() {
        this.actionsLocked = false;
    }

    public void updateStatus(String status) {
        this.binding.subtitleText.setText(status);
    }

    /**
     * Checks the greeting of that name (TypeMapper.fromType) and no other.
     */
    public void setActiveGreeting(String name) {
        if (this.greetingsAdapter != null) {
            for (Object item : this.greetingsAdapter.items) {
                GreetingEntry entry = (GreetingEntry) item;
                // Matched by name: every entry with that name is checked, and all are cleared if
                // none match.
                entry.selected = entry.name.equals(name);
            }
        }
        // Both flags are set even when no entry matched, so back still reports a change.
        this.resultPending = true;
        this.greetingsChanged = true;
        refreshViews();
    }

    /**
     * A row was tapped (GreetingClickListener 1); its tag holds the entry.
     */
    public void onGreetingClicked(View view) {
        GreetingEntry entry = (GreetingEntry) view.getTag();
        // Taps are ignored while a request runs, until resetActions.
        if (entry == null || this.actionsLocked) {
            return;
        }
        // Recordable greetings always open the recorder, even the one already active.
        if (entry.changeable) {
            this.recordingGreeting = entry;
            Intent intent = new Intent(this, GreetingRecorderActivity.class);
            intent.putExtra(EXTRA_GREETING_NAME, entry.name);
            intent.putExtra(EXTRA_MAX_LENGTH, entry.maxLength);
            intent.putExtra(EXTRA_FILE_PATH, entry.filePath);
            intent.putExtra(EXTRA_HAS_RECORDING, entry.valid);
            startActivityForResult(intent, REQUEST_RECORD);
            return;
        }
        // Tapping the standard greeting that is already active sends nothing.
        if (entry.selected) {
            return;
        }
        if (!VvmUtils.isNetworkConnected()) {
            VvmUtils.showToast(R.string.network_unavailable_toast, Toast.LENGTH_SHORT);
            return;
        }
        VvmUtils.logDebug("GreetingActionsActivity", "NON CHANGEABLE greeting selected. Going to set greeting (" + entry.name + ") as selected.");
        // selectedGreeting tells the update events which entry was asked for; the lock blocks
        // further taps meanwhile.
        this.actionsLocked = true;
        this.selectedGreeting = entry;
        showProgress();
        ConnectionState connectionState = ConnectionState.getInstance();
        connectionState.enqueue(new GreetingTypeOperation(ConnectionState.context, 13, "/private/vendor/vendor.alu/messaging/GreetingType", VvmLogger.typeToString(entry.type), connectionState.listener));
    }

    /**
     * The recorder saved a recording to the greeting's file: upload it, then make it active
     * (GreetingTaskRunnable 3, events 44 and 46).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled recorder or any other request leaves the greeting untouched.
        if (requestCode == REQUEST_RECORD && resultCode == RESULT_OK && this.recordingGreeting != null) {
            this.actionsLocked = true;
            // Marked valid at once, before the upload's outcome is known.
            this.recordingGreeting.valid = true;
            new GreetingTaskRunnable(this, 3, this.recordingGreeting).run();
        }
        // Cleared for every result, so a later result cannot act on a stale entry.
        this.recordingGreeting = null;
    }
}
