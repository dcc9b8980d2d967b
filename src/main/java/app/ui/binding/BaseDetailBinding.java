/*
 * Abstract holder for a detail screen: a container, an included toolbar binding, a title and a
 * footer, two bulleted text components and an included two-button binding. All are assigned once
 * in the constructor for subclasses to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.att.mobile.android.vvm.ui_components.CompoundTextWithBullet;

import androidx.databinding.ViewDataBinding;

public abstract class BaseDetailBinding extends ViewDataBinding {

    public final CompoundTextWithBullet firstBulletText;
    public final CompoundTextWithBullet secondBulletText;
    public final TwoVerticalButtonsBinding buttonsLayout;
    public final TextView titleView;
    public final TextView footerView;
    public final ToolbarBinding toolbarBinding;
    public final RelativeLayout container;

    public BaseDetailBinding(Object viewModel, View view,
            RelativeLayout container, TwoVerticalButtonsBinding buttonsLayout, ToolbarBinding toolbar,
            TextView title, CompoundTextWithBullet firstBullet, CompoundTextWithBullet secondBullet, TextView footer) {
        // Two is passed to ViewDataBinding as the count of local observed fields; the nested
        // toolbar and button bindings are kept as given, and MessageDetailBinding runs them.
        super(viewModel, view, 2);
        this.container = container;
        this.buttonsLayout = buttonsLayout;
        this.toolbarBinding = toolbar;
        this.titleView = title;
        this.firstBulletText = firstBullet;
        this.secondBulletText = secondBullet;
        this.footerView = footer;
    }

}
