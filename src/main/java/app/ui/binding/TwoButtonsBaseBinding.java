/*
 * Abstract ViewDataBinding holding a button, a title and left and right LinearLayouts for
 * two-button layouts. The one Button is exposed under two field names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoButtonsBaseBinding
extends ViewDataBinding {
    public static final int DEFAULT_ID;

    static {
        // Set to 0 once, when the class loads.
        DEFAULT_ID = 0;
    }

    public TwoButtonsBaseBinding(Object Any, View view, Button button, TextView textView, LinearLayout linearLayout, LinearLayout linearLayout2) {
        super(Any, view, 0);
        this.button = button;
        // The same Button object as the button field, so both names see the same view.
        this.primaryButton = button;
        this.title = textView;
        this.leftLayout = linearLayout;
        this.rightLayout = linearLayout2;
    }

    public final Button button;
    // The button under the name the setup-complete screen uses.
    public final Button primaryButton;
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final TextView title;
}
