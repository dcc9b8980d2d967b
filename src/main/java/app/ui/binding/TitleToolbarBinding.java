/*
 * An abstract holder for a toolbar and its title and subtitle text views, passed in by a subclass.
 * InboxBinding reads its included toolbar through this type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.databinding.ViewDataBinding;

public abstract class TitleToolbarBinding extends ViewDataBinding {

    public final TextView titleView;
    public final TextView subtitleView;
    public final Toolbar toolbar;

    public TitleToolbarBinding(Object bindingComponent, View root, TextView title, TextView subtitle, Toolbar toolbar) {
        super(bindingComponent, root, 0);
        this.titleView = title;
        this.subtitleView = subtitle;
        this.toolbar = toolbar;
    }
}
