/*
 * Compound row view for a preference entry. The constructor inflates a layout into this
 * LinearLayout, styles the title and description text views, registers a click listener on the
 * whole row, and then reads the title and description from the preferenceItem styleable in the
 * XML. A view whose attribute is absent or empty is hidden. The ActionCallback field is only
 * stored and exposed through its getter and setter here.
 */
package com.att.mobile.android.vvm.screen;

import com.att.mobile.android.vvm.R;

import util.FontUtils;

import app.vvm.ui.ActionCallback;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class CustomPreferenceItem extends LinearLayout {
    public static final int DEFAULT_STATE = 0;
    /**
     * The text views are public and settable, so swapping one after construction does not carry
     * over the attribute text or styling applied in the constructor.
     */
    public TextView descView;
    public ActionCallback listener;
    public TextView titleView;

    public final TextView getDescView() {
        return this.descView;
    }

    public final ActionCallback getListener() {
        return this.listener;
    }

    public final TextView getTitleView() {
        return this.titleView;
    }

    public final void setDescView(TextView textView) {
        this.descView = textView;
    }

    public final void setListener(ActionCallback actionCallback) {
        this.listener = actionCallback;
    }

    public final void setTitleView(TextView textView) {
        this.titleView = textView;
    }

    public CustomPreferenceItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Inflating with this as the root attaches the children to this row and returns the row,
        // so the lookups below search only this item's children.
        View viewInflate = View.inflate(context, 2131492910, this);
        this.titleView = (TextView) viewInflate.findViewById(2131296430);
        // Style 1 is Typeface.BOLD, applied over the font FontUtils returns for index 9.
        this.titleView.setTypeface(FontUtils.getTypeface(context, 9), 1);
        TextView textView = this.titleView;
        if (textView != null) {
            textView.setTextColor(context.getResources().getColor(2131099692));
        }
        TextView textView2 = this.titleView;
        if (textView2 != null) {
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size is 16sp and follows the user's
            // font-scale setting.
            textView2.setTextSize(2, 16.0f);
        }
        this.descView = (TextView) viewInflate.findViewById(2131296429);
        TextView textView3 = this.descView;
        if (textView3 != null) {
            // The description uses font index 14 with no extra style, unlike the bold title.
            textView3.setTypeface(FontUtils.getTypeface(context, 14));
        }
        TextView textView4 = this.descView;
        if (textView4 != null) {
            textView4.setTextColor(context.getResources().getColor(2131099692));
        }
        TextView textView5 = this.descView;
        if (textView5 != null) {
            textView5.setTextSize(2, 16.0f);
        }
        // The listener is set on the whole row, so a click anywhere in the item is handled, not
        // only on the text.
        setOnClickListener(new ClickListener(1, this));
        // The TypedArray must be recycled after use, and the finally block does this even if a
        // setText call throws.
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.preferenceItem, 0, 0);
        // Attribute 1 is the title, attribute 0 the description; empty ones are hidden
        try {
            // A missing attribute yields null, so the text is left unchanged, but
            // TextUtils.isEmpty(null) is true and the view is hidden anyway. An attribute set to
            // "" is applied and then hidden too.
            String string = typedArrayObtainStyledAttributes.getString(1);
            if (string != null) {
                TextView textView6 = this.titleView;
                if (textView6 != null) {
                    textView6.setText(string);
                }
            }
            if (TextUtils.isEmpty(string)) {
                TextView textView7 = this.titleView;
                if (textView7 != null) {
                    textView7.setVisibility(View.GONE);
                }
            }
            // The description follows the same rule: it is shown only if its attribute is a
            // non-empty string.
            String string2 = typedArrayObtainStyledAttributes.getString(0);
            if (string2 != null) {
                TextView textView8 = this.descView;
                if (textView8 != null) {
                    textView8.setText(string2);
                }
            }
            if (TextUtils.isEmpty(string2)) {
                TextView textView9 = this.descView;
                if (textView9 != null) {
                    textView9.setVisibility(View.GONE);
                }
            }
        } finally {
            typedArrayObtainStyledAttributes.recycle();
        }
    }
}
