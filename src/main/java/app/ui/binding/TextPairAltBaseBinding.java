/*
 * Abstract ViewDataBinding holding two TextViews, primaryText and secondaryText, that subclasses
 * style, with no observed fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextPairAltBaseBinding
extends ViewDataBinding {
    public final TextView primaryText;
    public final TextView secondaryText;

    public TextPairAltBaseBinding(Object Any, View view, TextView textView, TextView textView2) {
        super(Any, view, 0);
        this.primaryText = textView;
        this.secondaryText = textView2;
    }
}
