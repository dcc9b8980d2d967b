/*
 * Binds a message screen through AbstractMessageBinding, with an included title-pair binding and
 * an included pair of vertical buttons. Dirty bit 0x4 triggers FontUtils styles on six text views,
 * and every pass then runs both included bindings. invalidateAll sets the bit, invalidates both
 * children and schedules a rebind, and hasPendingBindings checks all three.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import util.FontUtils;

public final class VisualVoicemailBinding extends AbstractMessageBinding {

    public static final IncludedLayouts INCLUDES = new IncludedLayouts(10);

    /**
     * Starts at zero and is set to 0x4 only by invalidateAll.
     */
    public long dirtyFlags;

    public VisualVoicemailBinding(Object viewModel, View contentView, TwoVerticalButtonsBinding buttons,
                                   TextView title, TextView subtitle, TextView detail, TextView status,
                                   TextView footer, TextPairBaseBinding titleBinding,
                                   TextView body, RelativeLayout container) {
        super(viewModel, contentView, buttons, title, subtitle, detail, status, footer, titleBinding, body, container);
    }

    @Override
    public final void executeBindings() {
        long flags = 0L;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Example: after invalidateAll the flags are 0x4, so five views get style 14 and the body
        // view gets 5; a later pass with flags 0 styles nothing but still runs the children.
        if ((flags & 0x4L) != 0L) {
            FontUtils.applyFont(titleView, 14);
            FontUtils.applyFont(subtitleView, 14);
            FontUtils.applyFont(detailView, 14);
            FontUtils.applyFont(statusView, 14);
            FontUtils.applyFont(footerView, 14);
            FontUtils.applyFont(bodyView, 5);
        }
        executeBindingsOn(titleBinding);
        executeBindingsOn(buttonsBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.titleBinding.hasPendingBindings()) {
            return true;
        }
        if (buttonsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x4L;
        }
        this.titleBinding.invalidateAll();
        buttonsBinding.invalidateAll();
        requestRebind();
    }

    static {
        // Includes inside slot 0 put the buttons binding in slot 9, and includes inside slot 1 put
        // the title binding in slot 8.
        INCLUDES.setIncludes(0, new String[]{"two_vertical_buttons_layout"}, new int[]{9}, new int[]{2131493044});
        INCLUDES.setIncludes(1, new String[]{"cricket_visual_voicemail_title"}, new int[]{8}, new int[]{2131492908});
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
