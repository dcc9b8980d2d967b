/*
 * Shows a screen with the text of a notice file bundled in the app's assets, read into one string
 * when the activity is created. The label shows that text, and the action button closes the
 * screen.
 */
package com.att.mobile.android.vvm.screen;

import app.ui.binding.ButtonTextBinding;
import androidx.databinding.DataBindingUtil;
import app.util.text.VvmLogger;
import androidx.core.content.ContextCompat;
import app.util.VvmUtils;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;

import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.VVMApplication;

import java.io.IOException;
import java.io.InputStream;

/**
 * Open Source Notice Screen Activity containing information about Open Source Licenses
 */
public class OpenSourceNoticeActivity extends VVMActivity {
    public static final int ZERO;
    public ButtonTextBinding binding;

    static {
        ZERO = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (VVMApplication.DEBUG)
            VvmLogger.log(new StringBuilder("VVM_"), VVMApplication.logTag, "/OpenSourceNoticeActivity", "OpenSourceNoticeActivity::onCreate");

        // The superclass setup runs before any views are inflated or the content view is set.
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        int initMarker = ButtonTextBinding.INIT_MARKER;
        InputStream stream = null;
        // The inflated binding is kept in a field, and its root becomes the content view. Later
        // steps reach the action button and label through this binding.
        this.binding = DataBindingUtil.inflate(layoutInflater, 2131493012, null, false);
        setContentView(binding.root);
        fixInsets(binding.root);
        int defaultColor = ContextCompat.getColor(this, R.color.att_alpha);
        VvmUtils.setStatusBarColor(this.getWindow(), defaultColor);
        // Tapping the action button only finishes this activity.
        binding.actionButton.setOnClickListener((v) -> finish());
        String source;
        try {
            stream = VVMApplication.application.getAssets().open("Visual Voicemail NOTICE.txt");
            // The buffer is sized from available(), and the asset is read in a single call.
            byte[] bytes = new byte[stream.available()];
            stream.read(bytes);
            source = new String(bytes);
        } catch (IOException e) {
            if (VVMApplication.DEBUG) {
                Log.e("VVM_" + VVMApplication.logTag + "/VvmFileUtils", "Error reading file from assets", e);
            }
            // If opening or reading fails, the label is given empty text instead of the error
            // being passed on.
            source = "";
        } finally {
            // The stream stays null when open() itself threw. Errors while closing are only logged
            // in debug builds.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    if (VVMApplication.DEBUG) {
                        Log.w("VVM_" + VVMApplication.logTag + "/VvmFileUtils", "exception in closing stream");
                    }
                }
            }
        }
        binding.labelView.setText(source);
    }
}
