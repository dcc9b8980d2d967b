/*
 * Binds a content layout with six text views and an included toolbar from an eight-slot
 * mapBindings array. The id map is null, so no slot is filled by view id. executeBindings gives
 * the six texts fonts when bit 0 is set, then always runs the toolbar's pending bindings.
 * Invalidation and pending checks cover both this binding and the toolbar.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import util.FontUtils;

public final class SixTextToolbarBinding extends SixTextBinding {

    /**
     * Eight slots: 0 is the content layout, 1 to 6 are the text views, and 7 is the toolbar
     * binding.
     */
    public static final IncludedLayouts includes = new IncludedLayouts(8);

    public final ToolbarBinding toolBar;

    public long dirtyFlags = -1L;

    // Included tool bar layout
    static {
        // The include inside slot 0 is bound into slot 7.
        includes.setIncludes(0, new String[]{"tool_bar"}, new int[]{7}, new int[]{2131493043});
    }

    public SixTextToolbarBinding(View root) {
        this(root, mapBindings(null, root, 8, includes, null));
    }

    private SixTextToolbarBinding(View root, Object[] views) {
        // Slot order differs from field order: first is slot 6, second slot 4, third slot 3,
        // fourth slot 1, fifth slot 2, and sixth slot 5.
        super(null, root, (TextView) views[6], (TextView) views[4], (TextView) views[3], (TextView) views[1], (TextView) views[2], (TextView) views[5]);

        TextView firstText = (TextView) views[6];
        TextView secondText = (TextView) views[4];
        TextView thirdText = (TextView) views[3];
        TextView fourthText = (TextView) views[1];
        TextView fifthText = (TextView) views[2];
        TextView sixthText = (TextView) views[5];

        // The toolbar must be assigned before invalidateAll below, which calls
        // toolBar.invalidateAll.
        toolBar = (ToolbarBinding) views[7];
        if (toolBar != null) {
            setContainedBinding(toolBar);
        }

        LinearLayout content = (LinearLayout) views[0];
        content.setTag(null);

        // The SixTextBinding fields hold the same views as the locals above, so their tags are the
        // ones cleared.
        this.firstView.setTag(null);
        this.secondView.setTag(null);
        this.thirdView.setTag(null);
        this.fourthView.setTag(null);
        this.fifthView.setTag(null);
        this.sixthView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Example: flags 1 gives the first, second, third and sixth views code 7, the fourth code
        // 0 and the fifth code 9.
        if ((flags & 1L) != 0L) {
            FontUtils.applyFont(firstView, 7);
            FontUtils.applyFont(secondView, 7);
            FontUtils.applyFont(thirdView, 7);
            FontUtils.applyFont(fourthView, 0);
            FontUtils.applyFont(fifthView, 9);
            FontUtils.applyFont(sixthView, 7);
        }
        // This runs even when this binding's bit is clear, so changes pending only in the toolbar
        // still apply.
        executeBindingsOn(toolBar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // This is reached only when the own flag is 0, so the toolbar decides the result.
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
