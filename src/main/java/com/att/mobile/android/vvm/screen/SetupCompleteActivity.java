package com.att.mobile.android.vvm.screen;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.TwoButtonsBinding;
import app.vvm.model.EventDispatcher;
import app.vvm.ui.BackPressHandler;
import app.vvm.ui.UiCallbackRunnable;

import com.att.mobile.android.vvm.R;

import java.util.ArrayList;

/**
 * The end of account setup: its button closes the screen with 61 (ClickDispatcher 1), leaving
 * by back gives 62; the caller then opens the inbox.
 */
public class SetupCompleteActivity extends VVMActivity {
    // The greeting-details gauge, kept static so the update callbacks can dismiss it.
    public static ProgressDialog progressDialog;

    public TwoButtonsBinding binding;
    // Set when the gauge is cancelled (CancelListener 0): late results are dropped.
    public Boolean cancelled = Boolean.FALSE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.configure_all_done);
        fixInsets(this.binding.getRoot());
        this.binding.title.setText(R.string.setup_complete_title);
        this.binding.primaryButton.setText(R.string.setup_complete_button);
        this.binding.primaryButton.setOnClickListener(new ClickDispatcher(1, this));
        // 62 is set first, so every way out except the button reports 62; the button's
        // ClickDispatcher sets 61.
        setResult(62);
        registerBack(new BackPressHandler(this, 6), 6);
        // Registered before the request starts, so that events 24 and 26 are not missed.
        EventDispatcher.getInstance().register(this);
        // The greeting details are read with a gauge (events 24, or 26 on failure).
        new ClickListener(5, this).onClick(this.binding.getRoot());
    }

    /**
     * The greeting-details events, handled on the UI thread by UiCallbackRunnable 3: 24 closes the
     * gauge and asks for the existing greetings, 25 then opens the greetings screen.
     */
    @Override
    public void onUpdateListener(int eventId, ArrayList data) {
        runOnUiThread(new UiCallbackRunnable(this, eventId, this, 3));
    }

    public static void dismissGauge() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Cleared after dismissing, so a later call does not dismiss the same dialog twice.
            progressDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        EventDispatcher.getInstance().unregister(this);
        // The dialog is bound to this screen's window and must not outlive it.
        dismissGauge();
        super.onDestroy();
    }
}
