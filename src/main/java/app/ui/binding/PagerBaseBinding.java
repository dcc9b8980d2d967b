/*
 * Abstract holder for a single ViewPager2 passed in by subclasses, with zero local observed fields
 * given to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import androidx.databinding.ViewDataBinding;

public abstract class PagerBaseBinding extends ViewDataBinding {

	public final ViewPager2 pager;
	public static final int DEFAULT_FLAG = 0;

	public PagerBaseBinding(Object viewModel, View contentView, ViewPager2 pager) {
		super(viewModel, contentView, 0);
		this.pager = pager;
	}
}
