/*
 * Abstract holder that maps form layouts onto three text fields and one content view. Its four
 * constructors take differently typed views in different orders and assign them to primaryText,
 * secondaryText, tertiaryText and contentView, so a subclass must pick the overload that matches
 * its argument order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FormBinding extends ViewDataBinding {

	public final TextView primaryText;
	public final TextView secondaryText;
	public final TextView tertiaryText;
	public final View contentView;

	public FormBinding(Object viewModel, View view, TextView content, TextView titleView, TextView message,
			TextView title) {
		super(viewModel, view, 0);
		this.secondaryText = content;
		this.tertiaryText = titleView;
		this.primaryText = message;
		this.contentView = title;
	}

	/**
	 * Buttons can be stored in primaryText because Button is a TextView subclass; this overload
	 * fills contentView with the RelativeLayout.
	 */
	public FormBinding(Object viewModel, View view, Button button, RelativeLayout layout, TextView content,
			TextView message) {
		super(viewModel, view, 0);
		this.primaryText = button;
		this.contentView = layout;
		this.secondaryText = content;
		this.tertiaryText = message;
	}

	public FormBinding(Object viewModel, View view, Button button, TextView content, TextView message,
			TextView title) {
		super(viewModel, view, 0);
		this.primaryText = button;
		this.secondaryText = content;
		this.tertiaryText = message;
		this.contentView = title;
	}

	/**
	 * Here the EditText goes to tertiaryText and the last TextView to secondaryText, the reverse
	 * of the two Button overloads above.
	 */
	public FormBinding(Object viewModel, View view, LinearLayout layout, Button button, EditText content,
			TextView message) {
		super(viewModel, view, 0);
		this.primaryText = button;
		this.contentView = layout;
		this.tertiaryText = content;
		this.secondaryText = message;
	}

}
