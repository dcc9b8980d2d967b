/*
 * An abstract holder for a layout's root view and its ListView, both passed in by a subclass such
 * as ListToolbarBinding. It declares zero observable fields to the base class.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

public abstract class ListBinding extends ViewDataBinding {

    public final View root;
    public final ListView listView;

    public ListBinding(Object bindingComponent, View root, ListView list) {
        super(bindingComponent, root, 0);
        this.root = root;
        this.listView = list;
    }
}
