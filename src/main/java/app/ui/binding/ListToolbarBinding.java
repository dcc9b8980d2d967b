/*
 * Binds a list screen: a content layout that holds an included toolbar binding and a ListView,
 * found in a three-slot mapBindings array. The binding does no font work. It clears its own flag
 * and hands execution, invalidation and pending checks on to the toolbar.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;


public final class ListToolbarBinding extends ListBinding {

    /**
     * Three slots: 0 is the content layout, 1 the toolbar binding, and 2 the list view.
     */
    public static final IncludedLayouts includes = new IncludedLayouts(3);
    public static final SparseIntArray viewIdMap;

    public final ToolbarBinding toolBar;

    public long dirtyFlags = -1L;

    // Included tool bar layout and the binding index of the list view
    static {
        // The include inside slot 0 is bound into slot 1.
        includes.setIncludes(0, new String[]{"tool_bar"}, new int[]{1}, new int[]{2131493043});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131296821, 2);
    }

    public ListToolbarBinding(View root) {
        this(root, mapBindings(null, root, 3, includes, viewIdMap));
    }

    private ListToolbarBinding(View root, Object[] views) {
        // The list in slot 2 is passed up to ListBinding, which stores it as listView.
        super(null, root, (ListView) views[2]);

        ListView list = (ListView) views[2];

        toolBar = (ToolbarBinding) views[1];
        if (toolBar != null) {
            setContainedBinding(toolBar);
        }

        LinearLayout content = (LinearLayout) views[0];
        content.setTag(null);

        setRootTag(root);
        // This runs after toolBar is set, because invalidateAll calls toolBar.invalidateAll.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // The toolbar runs on every pass, whether or not this binding's own flag was set.
        executeBindingsOn(toolBar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The result is reached only when the own flag is 0. Example: if the toolbar is dirty the
        // result is true; if it is clean the result is false.
        return toolBar.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        toolBar.invalidateAll();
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
