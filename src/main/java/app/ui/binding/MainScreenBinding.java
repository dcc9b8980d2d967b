/*
 * Binds a main screen whose layout maps to thirteen slots. These hold a toolbar container, tagged
 * text views and a retry button, an included toolbar binding, and views located by id, such as a
 * flipper, a recycler list and a loading spinner. Eight of the views go to
 * ProgressListBaseBinding, and the font pass works through that class's inherited fields.
 * executeBindings applies fonts when bit 0 is set and then always runs the toolbar's pending
 * bindings. invalidateAll and hasPendingBindings cover both this binding and the toolbar.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.att.mobile.android.infra.utils.LoadingSpinner;

import util.FontUtils;

public final class MainScreenBinding extends ProgressListBaseBinding {

    /**
     * Thirteen slots: 0 is the toolbar container, 1 to 5 are tagged views, 6 is the toolbar
     * binding, and 7 to 12 come from viewIdMap.
     */
    public static final IncludedLayouts includes = new IncludedLayouts(13);
    public static final SparseIntArray viewIdMap;

    public final ToolbarBinding toolBar;

    public long dirtyFlags = -1L;

    // Included tool bar layout and the binding indexes of the plain views
    static {
        // The include inside slot 0 is bound into slot 6.
        includes.setIncludes(0, new String[]{"tool_bar"}, new int[]{6}, new int[]{2131493043});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131296961, 7);
        viewIdMap.put(2131296582, 8);
        viewIdMap.put(2131296526, 9);
        viewIdMap.put(2131296261, 10);
        viewIdMap.put(2131296865, 11);
        viewIdMap.put(2131296517, 12);
    }

    public MainScreenBinding(View root) {
        this(root, mapBindings(null, root, 13, includes, viewIdMap));
    }

    private MainScreenBinding(View root, Object[] views) {
        // Arguments follow the base constructor's order, not slot order. For example, the button
        // is slot 5, the spinner slot 12, the list slot 9 and the flipper slot 7.
        super(null, root, (Button) views[5], (LoadingSpinner) views[12], (TextView) views[2], (TextView) views[3], (RecyclerView) views[9], (TextView) views[4], (TextView) views[1], (ViewFlipper) views[7]);

        LinearLayout controlsLayout = (LinearLayout) views[10];
        Button retryButton = (Button) views[5];
        LoadingSpinner spinner = (LoadingSpinner) views[12];
        TextView emptyText = (TextView) views[2];
        TextView errorText = (TextView) views[3];
        RecyclerView list = (RecyclerView) views[9];
        LinearLayout listContainer = (LinearLayout) views[8];
        LinearLayout footerLayout = (LinearLayout) views[11];
        TextView footerText = (TextView) views[4];
        TextView subtitleText = (TextView) views[1];
        ViewFlipper flipper = (ViewFlipper) views[7];

        // Tags are cleared on the tagged views and the container; the six id-mapped slots keep
        // theirs.
        retryButton.setTag(null);
        emptyText.setTag(null);
        errorText.setTag(null);

        toolBar = (ToolbarBinding) views[6];
        if (toolBar != null) {
            setContainedBinding(toolBar);
        }

        LinearLayout toolbarContainer = (LinearLayout) views[0];
        toolbarContainer.setTag(null);

        // These are inherited fields that the base constructor set.
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);

        setRootTag(root);
        // This runs after toolBar is assigned, because invalidateAll forwards to it.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Example: flags 1 gives the retry button, footer and subtitle code 7, and the empty and
        // error texts code 9; the next call reads 0 and skips them.
        if ((flags & 1L) != 0L) {
            FontUtils.applyFont(retryButton, 7);
            FontUtils.applyFont(emptyText, 9);
            FontUtils.applyFont(errorText, 9);
            FontUtils.applyFont(footerText, 7);
            FontUtils.applyFont(subtitleText, 7);
        }
        // This is outside the flag test, so the toolbar's own pending changes are applied even
        // when this binding's bit is clear.
        executeBindingsOn(toolBar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // This binding's flag wins first; otherwise the result is the toolbar's state.
        return toolBar.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // The toolbar is invalidated along with this binding, so both restyle on the next pass.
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
