/*
 * Abstract ViewDataBinding holding two TextViews, firstText and secondText, for subclasses to
 * style, and observing no fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextPairBaseBinding
extends ViewDataBinding {
    public final TextView firstText;
    public final TextView secondText;

    public TextPairBaseBinding(Object Any, View view, TextView textView, TextView textView2) {
        super(Any, view, 0);
        this.firstText = textView;
        this.secondText = textView2;
    }
}
