package app.ui.binding;

import android.view.View;
import android.widget.ListView;

import databinding.ViewBindingHolder;

/**
 * Holds a single ListView.
 */
public abstract class ListBinding extends ViewBindingHolder {

    public final ListView listView;

    public ListBinding(Object bindingComponent, View root, ListView list) {
        super(bindingComponent, root, 0);
        this.listView = list;
    }
}
