/*
 * Holds a header's title and subtitle text views plus a container view group for data-binding
 * subclasses. The two constructors differ only in whether the container is a LinearLayout or a
 * Toolbar, and both store it in the same ViewGroup field.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractHeaderBinding extends ViewDataBinding {

	public final TextView titleView;
	public final TextView subtitleView;
	public final ViewGroup container;

	public AbstractHeaderBinding(Object viewModel, View view, TextView title, LinearLayout container,
			TextView subtitle) {
		// Zero is passed to ViewDataBinding as the count of local observed fields.
		super(viewModel, view, 0);
		this.titleView = title;
		this.container = container;
		this.subtitleView = subtitle;
	}

	public AbstractHeaderBinding(Object viewModel, View view, TextView title, TextView subtitle, Toolbar toolbar) {
		super(viewModel, view, 0);
		this.titleView = title;
		this.subtitleView = subtitle;
		this.container = toolbar;
	}

}
