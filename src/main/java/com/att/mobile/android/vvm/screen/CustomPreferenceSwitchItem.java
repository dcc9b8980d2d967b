/*
 * Compound preference row with a SwitchMaterial toggle, built the same way as the plain preference
 * row. The constructor inflates into itself, styles the title and description, registers
 * ClickListener code 2 on the row and applies the preferenceItem attributes, hiding any absent or
 * empty text. The view fields are final and set once in the constructor. setToggled drives the
 * switch from outside, and the BooleanCallback is only stored and exposed here.
 */
package com.att.mobile.android.vvm.screen;

import app.util.text.VvmLogger;

import com.att.mobile.android.vvm.R;

import util.FontUtils;

import app.vvm.ui.BooleanCallback;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.att.mobile.android.vvm.VVMApplication;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class CustomPreferenceSwitchItem extends LinearLayout {
    public static final int DEFAULT_STATE = 0;
    public final SwitchMaterial toggleSwitch;
    public final TextView titleView;
    public final TextView descView;
    public BooleanCallback listener;

    public final BooleanCallback getListener() {
        return this.listener;
    }

    public final void setListener(BooleanCallback booleanCallback) {
        this.listener = booleanCallback;
    }

    /**
     * The message is built on every call, but it is logged only when VVMApplication.loggingEnabled
     * is set. setChecked always runs afterwards; for example, setToggled(true) logs "
     * setToggled=true" and checks the switch.
     */
    public final void setToggled(boolean z) {
        StringBuilder sb = new StringBuilder(" setToggled=");
        sb.append(z);
        if (VVMApplication.loggingEnabled) {
            VvmLogger.log(new StringBuilder("VVM_"), VVMApplication.versionName, '/', "CustomPreferenceSwitch", sb.toString());
        }
        this.toggleSwitch.setChecked(z);
    }

    public CustomPreferenceSwitchItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        View viewInflate = View.inflate(context, 2131492911, this);
        // The switch is looked up from the inflated children, so the layout must contain this id.
        this.toggleSwitch = viewInflate.findViewById(2131296432);
        this.titleView = (TextView) viewInflate.findViewById(2131296433);
        // Style 1 is Typeface.BOLD; the title and description fonts match the plain preference row
        // (indices 9 and 14).
        this.titleView.setTypeface(FontUtils.getTypeface(context, 9), 1);
        TextView textView = this.titleView;
        textView.setTextColor(context.getResources().getColor(2131099692));
        TextView textView2 = this.titleView;
        // 16sp, via unit 2 (COMPLEX_UNIT_SP), the same size as the description.
        textView2.setTextSize(2, 16.0f);
        this.descView = (TextView) viewInflate.findViewById(2131296431);
        this.descView.setTypeface(FontUtils.getTypeface(context, 14));
        TextView textView3 = this.descView;
        textView3.setTextColor(context.getResources().getColor(2131099692));
        TextView textView4 = this.descView;
        textView4.setTextSize(2, 16.0f);
        // Code 2 here, where the plain preference row passes code 1, so the shared ClickListener
        // can tell the two row types apart.
        setOnClickListener(new ClickListener(2, this));
        // Recycling in the finally block returns the TypedArray even if applying the text fails.
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.preferenceItem, 0, 0);
        // Attribute 1 is the title, attribute 0 the description; empty ones are hidden
        try {
            // A null title leaves the text unchanged, but the view is still hidden because isEmpty
            // treats null as empty.
            String string = typedArrayObtainStyledAttributes.getString(1);
            if (string != null) {
                TextView textView5 = this.titleView;
                textView5.setText(string);
            }
            if (TextUtils.isEmpty(string)) {
                TextView textView6 = this.titleView;
                textView6.setVisibility(View.GONE);
            }
            // The description follows the same rule: absent or "" hides it, and any other string
            // is shown.
            String string2 = typedArrayObtainStyledAttributes.getString(0);
            if (string2 != null) {
                TextView textView7 = this.descView;
                textView7.setText(string2);
            }
            if (TextUtils.isEmpty(string2)) {
                TextView textView8 = this.descView;
                textView8.setVisibility(View.GONE);
            }
        } finally {
            typedArrayObtainStyledAttributes.recycle();
        }
    }
}
