/*
 * Builds a list-based about screen. onCreate inflates a list layout through data binding, sets up
 * the toolbar, status bar colour and insets, then fills one adapter with six AboutItem entries: a
 * version entry (kind 1), four link entries (kind 2) and a closing entry (kind 3). Each resume
 * schedules a DelayedAction 500 ms later on the main thread, and the toolbar's up button closes
 * the screen.
 */
package com.att.mobile.android.vvm.screen;

import app.util.VvmUtils;

import core.DelayedAction;
import core.AccessibilityDelegates;

import app.ui.binding.ListBinding;

import callbacks.HeadingAccessibilityDelegate;

import androidx.databinding.DataBindingUtil;

import app.vvm.ui.AboutItem;
import app.vvm.ui.AboutLinkAdapter;

import androidx.core.content.ContextCompat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;

import com.att.mobile.android.vvm.VVMApplication;

import java.util.ArrayList;

public class AboutVVMActivity extends VVMActivity {
    public static final int DEFAULT_STATE = 0;
    public ListBinding binding;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setContentView both inflates the layout and attaches it to the activity; the binding is
        // kept in a field so the later steps can reach listView.
        ListBinding listBinding = DataBindingUtil.setContentView(this, 2131492893);
        this.binding = listBinding;
        VVMActivity.fixInsets(listBinding.root);
        setupToolbar(2131886707, true);
        // With items-can-focus on, focusable children inside a row can take focus themselves
        // instead of only the whole row.
        this.binding.listView.setItemsCanFocus(true);
        VvmUtils.setStatusBarColor(getWindow(), ContextCompat.getColor(this, 2131100516));
        ArrayList arrayList = new ArrayList();
        // The second string is a label, one space, then VVMApplication.versionName, so the version
        // shown always tracks the running build.
        arrayList.add(new AboutItem(getString(2131886230), getString(2131886229) + " " + VVMApplication.versionName, 1, ""));
        String[] strArr = {getString(2131886789), getString(2131886788), getString(2131886787), getString(2131886423)};
        // The bound 4 is the length of strArr, so adding a link means changing both the array and
        // this bound.
        for (int i2 = 0; i2 < 4; i2++) {
            String str = strArr[i2];
            // Only the first link entry carries a section header
            String string = "";
            if (i2 == 0) {
                string = getString(2131886786);
            }
            // The four link items therefore get first arguments of header, "", "", "" in that
            // order.
            arrayList.add(new AboutItem(string, "", 2, str));
        }
        arrayList.add(new AboutItem(getString(2131886233), "", 3, getString(2131886231)));
        this.binding.listView.setAdapter(new AboutLinkAdapter(this, this, arrayList));
        AccessibilityDelegates.attach(toolbar, new HeadingAccessibilityDelegate(1));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A new Handler and action are created on every resume, so each return to this screen
        // schedules another DelayedAction with code 3.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(3, this), 500L);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // android.R.id.home is the toolbar's up button, which closes this screen; other
        // items go to the superclass.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        // Returning true marks the up click as consumed, so it does not reach the superclass.
        finish();
        return true;
    }
}
