/*
 * Thin abstract base that passes its three constructor arguments unchanged to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewOnlyBinding extends ViewDataBinding {

    public ViewOnlyBinding(Object view, View viewModel, int parent) {
        super(view, viewModel, parent);
    }
}
