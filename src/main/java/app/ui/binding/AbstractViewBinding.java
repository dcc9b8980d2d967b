/*
 * Thin abstract base that passes its binding component, root view and local observed-field count
 * straight to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractViewBinding extends ViewDataBinding {

    public AbstractViewBinding(Object viewModel, View contentView, int parent) {
        super(viewModel, contentView, parent);
    }
}
