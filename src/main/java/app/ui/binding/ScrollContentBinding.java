/*
 * An abstract base that keeps a header, a message text, a footer layout and a nested
 * TwoVerticalButtonsBinding. Unlike the other bases, it reports one local observable field to
 * ViewDataBinding, while the subclass's onFieldChange returns false for every change.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ScrollContentBinding extends ViewDataBinding {

    public final TwoVerticalButtonsBinding buttonsBinding;

    public final RelativeLayout footerLayout;

    public final TextView headerText;

    public final TextView messageText;

    public ScrollContentBinding(Object _bindingComponent, View _root, TextView headerText, RelativeLayout footerLayout, TwoVerticalButtonsBinding buttonsBinding, TextView messageText) {
        super(_bindingComponent, _root, 1);
        this.headerText = headerText;
        this.footerLayout = footerLayout;
        this.buttonsBinding = buttonsBinding;
        this.messageText = messageText;
    }

}
