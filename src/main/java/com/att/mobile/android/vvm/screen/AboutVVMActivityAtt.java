/*
 * Shows a fixed-layout variant of the about screen, using a six-text-view binding instead of a
 * list. onCreate sets up the toolbar, status bar and insets, marks the toolbar as a heading,
 * writes the version text into one view and attaches AboutAttClickHandler instances to four
 * others. Each resume schedules DelayedAction code 4 after 500 ms.
 */
package com.att.mobile.android.vvm.screen;

import androidx.core.content.ContextCompat;

import app.util.VvmUtils;

import core.DelayedAction;
import core.AccessibilityDelegates;

import app.ui.binding.SixTextBinding;

import callbacks.HeadingAccessibilityDelegate;

import androidx.databinding.DataBindingUtil;

import app.vvm.ui.AboutAttClickHandler;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;

import com.att.mobile.android.vvm.VVMApplication;

public class AboutVVMActivityAtt extends VVMActivity {
    public static final int DEFAULT_STATE = 0;

    public SixTextBinding binding;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SixTextBinding sixTextBinding = DataBindingUtil.setContentView(this, 2131492894);
        this.binding = sixTextBinding;
        VVMActivity.fixInsets(sixTextBinding.root);
        setupToolbar(2131886707, true);
        VvmUtils.setStatusBarColor(getWindow(), ContextCompat.getColor(this, 2131100516));
        AccessibilityDelegates.attach(toolbar, new HeadingAccessibilityDelegate(2));
        // The text is a label, one space, then VVMApplication.versionName.
        this.binding.fifthView.setText(getString(2131886815) + " " + VVMApplication.versionName);
        // Each view gets its own handler, and the integer selects the action: thirdView 0,
        // secondView 1, sixthView 2, firstView 3. The codes follow the order of these lines, not
        // the view order, and fourthView gets no listener.
        this.binding.thirdView.setOnClickListener(new AboutAttClickHandler(this, 0));
        this.binding.secondView.setOnClickListener(new AboutAttClickHandler(this, 1));
        this.binding.sixthView.setOnClickListener(new AboutAttClickHandler(this, 2));
        this.binding.firstView.setOnClickListener(new AboutAttClickHandler(this, 3));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up button (android.R.id.home) finishes the activity.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        // Consuming the up click keeps the superclass from handling it too.
        finish();
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Same 500 ms delay as the list screen, but with code 4.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(4, this), 500L);
    }
}
