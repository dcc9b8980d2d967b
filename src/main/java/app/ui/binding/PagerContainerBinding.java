/*
 * Abstract holder for a ViewPager2 and its indicator LinearLayout, both assigned once from
 * constructor arguments for subclasses, with zero local observed fields given to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import androidx.databinding.ViewDataBinding;

public abstract class PagerContainerBinding extends ViewDataBinding {

	public final ViewPager2 pager;
	public final LinearLayout indicatorLayout;
	public static final int DEFAULT_FLAG = 0;

	public PagerContainerBinding(Object viewModel, View view, ViewPager2 pager, LinearLayout indicatorLayout) {
		super(viewModel, view, 0);
		this.pager = pager;
		this.indicatorLayout = indicatorLayout;
	}
}
