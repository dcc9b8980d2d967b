/*
 * Inflates the bullet-line layout into this FrameLayout through data binding, and sets the line's
 * text through the binding's content view.
 */
package com.att.mobile.android.vvm.ui_components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.att.mobile.android.vvm.R;

import app.ui.binding.ItemHeaderBinding;

/**
 * A line of text after a bullet: it holds the text_with_bullet layout.
 */
public class CompoundTextWithBullet extends FrameLayout {
    public final ItemHeaderBinding binding;

    public CompoundTextWithBullet(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing true adds the inflated layout as this frame's child; the binding is kept so
        // setText can reach the content view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.text_with_bullet, this, true);
    }

    /**
     * resId must be a string resource, and the layout's content view must be a TextView because of
     * the cast.
     */
    public void setText(int resId) {
        ((TextView) binding.contentView).setText(resId);
    }
}
