/*
 * An abstract base for an edit form with two inputs, a hint, a submit button and an icon view. Its
 * two constructors take the same five views in different orders and with different declared types.
 * Both assign every final field exactly once and report zero observable fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class EditFieldsBinding extends ViewDataBinding {

    public final View iconView;

    public final TextView hintText;

    public final TextView inputOneEdit;

    public final TextView inputTwoEdit;

    public final Button submitButton;

    /**
     * The order is icon, button, both inputs, then hint. EditFieldsToolbarBinding calls this form
     * and passes a LinearLayout as the icon.
     */
    public EditFieldsBinding(Object _bindingComponent, View _root, LinearLayout iconView, Button submitButton, EditText inputOneEdit, EditText inputTwoEdit, TextView hintText) {
        super(_bindingComponent, _root, 0);
        this.iconView = iconView;
        this.submitButton = submitButton;
        this.inputOneEdit = inputOneEdit;
        this.inputTwoEdit = inputTwoEdit;
        this.hintText = hintText;
    }
    /**
     * Here the hint comes first. Every parameter is TextView-compatible, so swapped arguments
     * still compile; callers must follow this exact order.
     */
    public EditFieldsBinding(Object _bindingComponent, View _root, TextView hintText, Button submitButton, TextView iconView, TextView inputOneEdit, TextView inputTwoEdit) {
        super(_bindingComponent, _root, 0);
        this.hintText = hintText;
        this.submitButton = submitButton;
        this.iconView = iconView;
        this.inputOneEdit = inputOneEdit;
        this.inputTwoEdit = inputTwoEdit;
    }

}
