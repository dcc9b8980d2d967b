/*
 * Binds an inbox screen. The screen is made of a header layout and a container layout, a tab
 * layout, a view pager and an included toolbar binding. The binding has no font work of its own.
 * Its executeBindings clears its own flag and then runs the toolbar's pending bindings. Its
 * hasPendingBindings falls back to the toolbar once its own flag is clear. The static include
 * table and id map tell mapBindings which of the five slots each piece fills.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;


public final class InboxBinding extends ViewGroupBinding {

    /**
     * Five slots: 0 is the container, 1 the header, 2 the toolbar binding, 3 the tabs, and 4 the
     * pager.
     */
    public static final IncludedLayouts includes = new IncludedLayouts(5);
    public static final SparseIntArray viewIdMap;

    public final TitleToolbarBinding toolbarBinding;

    public long dirtyFlags = -1L;

    // Included inbox tool bar layout and the binding indexes of the plain views
    static {
        // The include inside slot 1 is bound into slot 2, which the constructor casts to
        // TitleToolbarBinding.
        includes.setIncludes(1, new String[]{"inbox_toolbar"}, new int[]{2}, new int[]{2131492938});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131296834, 3);
        viewIdMap.put(2131296963, 4);
    }

    public InboxBinding(View root) {
        this(root, mapBindings(null, root, 5, includes, viewIdMap));
    }

    private InboxBinding(View root, Object[] views) {
        // The header goes to ViewGroupBinding as its content view, and the outer layout as its
        // container.
        super(null, root, (LinearLayout) views[1], (LinearLayout) views[0]);

        LinearLayout header = (LinearLayout) views[1];
        LinearLayout container = (LinearLayout) views[0];
        TabLayout tabs = (TabLayout) views[3];
        ViewPager pager = (ViewPager) views[4];

        header.setTag(null);
        container.setTag(null);

        toolbarBinding = (TitleToolbarBinding) views[2];
        if (toolbarBinding != null) {
            // This links the toolbar to this binding as its containing binding.
            setContainedBinding(toolbarBinding);
        }

        setRootTag(root);
        // This runs after toolbarBinding is assigned, because invalidateAll calls
        // toolbarBinding.invalidateAll.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // The toolbar is executed even when this binding had nothing pending, so its own
        // invalidations are applied here.
        executeBindingsOn(toolbarBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // The own flag is checked first. Example: if the own flag is 0 and the toolbar is
            // dirty, the result is true; if both are clear, it is false.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return toolbarBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // The toolbar is invalidated too, so one call marks the whole screen for a rebind.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
