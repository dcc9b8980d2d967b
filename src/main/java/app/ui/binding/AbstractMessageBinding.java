/*
 * Holds a message screen's views as public final fields for subclasses: plain text views, a
 * RelativeLayout container, and two nested bindings, one for a title pair and one for a pair of
 * vertical buttons, all set once by the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractMessageBinding extends ViewDataBinding {

    public final TextView titleView;
    public final TextView detailView;
    public final TextView subtitleView;
    public final TextView footerView;
    public final TextView statusView;
    public final TwoVerticalButtonsBinding buttonsBinding;
    public final TextPairBaseBinding titleBinding;
    public final TextView bodyView;
    public final RelativeLayout container;

    public AbstractMessageBinding(Object bindingComponent, View root, TwoVerticalButtonsBinding buttons,
                                     TextView title, TextView subtitle, TextView detail, TextView status, TextView footer,
                                     TextPairBaseBinding titleBinding, TextView body, RelativeLayout container) {
        // Two is passed to ViewDataBinding as the count of local observed fields; the nested
        // bindings are stored as given and are run and invalidated by subclasses such as
        // VisualVoicemailBinding.
        super(bindingComponent, root, 2);
        this.buttonsBinding = buttons;
        this.titleView = title;
        this.subtitleView = subtitle;
        this.detailView = detail;
        this.statusView = status;
        this.footerView = footer;
        this.titleBinding = titleBinding;
        this.bodyView = body;
        this.container = container;
    }

}
