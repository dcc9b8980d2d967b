package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Message layout base with two nested bindings, a title pair and two buttons, plus five text
 * views.
 */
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

    public AbstractMessageBinding(Object contentLayoutBinding, View toolbar, TwoVerticalButtonsBinding contentLayout,
                                     TextView detailView, TextView title, TextView subtitle, TextView status, TextView footer,
                                     TextPairBaseBinding buttons, TextView body, RelativeLayout container) {
        // The 2 matches the two nested bindings stored below.
        super(contentLayoutBinding, toolbar, 2);
        this.buttonsBinding = contentLayout;
        // The constructor arguments are moved one place over, so the detailView argument becomes
        // titleView, title becomes subtitleView and subtitle becomes detailView.
        this.titleView = detailView;
        this.subtitleView = title;
        this.detailView = subtitle;
        this.statusView = status;
        this.footerView = footer;
        this.titleBinding = buttons;
        this.bodyView = body;
        this.container = container;
    }

}
