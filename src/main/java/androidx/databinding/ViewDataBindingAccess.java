package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * Lets the app's DataBinderMapperImpl reach the ViewDataBinding members the runtime keeps
 * protected (this class shares their package). The app passes no DataBindingComponent.
 */
public final class ViewDataBindingAccess {
    /**
     * This class holds only static helpers, and the private constructor keeps it from being
     * instantiated.
     */
    private ViewDataBindingAccess() {
    }

    public static Object[] mapBindings(View root, int numBindings, ViewDataBinding.IncludedLayouts includes, SparseIntArray viewsWithIds) {
        // The null first argument is the component slot. The returned array has numBindings
        // entries.
        return ViewDataBinding.mapBindings(null, root, numBindings, includes, viewsWithIds);
    }

    public static void setRootTag(ViewDataBinding binding, View root) {
        binding.setRootTag(root);
    }

    /** Links an included binding to the binding that contains it. */
    public static void setContainedBinding(ViewDataBinding parent, ViewDataBinding included) {
        parent.setContainedBinding(included);
    }
}
