/*
 * An abstract holder for a content view and its containing view group. InboxBinding passes its
 * header layout as the content and its outer layout as the container.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

public abstract class ViewGroupBinding extends ViewDataBinding {

    public final ViewGroup containerView;
    public final View contentView;

    public ViewGroupBinding(Object bindingComponent, View root, View content, ViewGroup container) {
        super(bindingComponent, root, 0);
        this.contentView = content;
        this.containerView = container;
    }
}
