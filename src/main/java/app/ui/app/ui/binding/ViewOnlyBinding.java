package app.ui.binding;

import android.view.View;

import databinding.ViewBindingHolder;

/**
 * Base with no view fields, for layouts that hold only nested bindings.
 */
public abstract class ViewOnlyBinding extends ViewBindingHolder {

    public ViewOnlyBinding(Object view, View viewModel, int parent) {
        super(view, viewModel, parent);
    }
}
