/*
 * Abstract holder for a loading screen's spinner, title, message and footer text views and action
 * button. They are assigned once from constructor arguments so that subclasses such as
 * LoadingScreenBinding can style them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.att.mobile.android.infra.utils.LoadingSpinner;

import androidx.databinding.ViewDataBinding;

public abstract class LoadingSpinnerBinding extends ViewDataBinding {

	public final LoadingSpinner spinner;
	public final TextView titleView;
	public final TextView messageView;
	public final TextView footerView;
	public final Button actionButton;

	public LoadingSpinnerBinding(Object viewModel, View view, TextView title, Button button,
			LoadingSpinner spinner, TextView message, TextView footer) {
		super(viewModel, view, 0);
		this.titleView = title;
		this.actionButton = button;
		this.spinner = spinner;
		this.messageView = message;
		this.footerView = footer;
	}

}
