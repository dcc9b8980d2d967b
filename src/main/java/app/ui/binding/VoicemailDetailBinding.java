/*
 * Binds a voicemail detail layout of eleven text views and buttons under a LinearLayout root with
 * no included layouts. The constructor maps twelve slots, takes the typed views, clears their tags
 * and marks the binding dirty. Each pass with bit 0x1 set applies FontUtils styles to every view,
 * and invalidateAll and hasPendingBindings track only this binding's own flags.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import util.FontUtils;

public final class VoicemailDetailBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAG = 0;
    public final TextView detailView;
    public final TextView subtitleView;
    public final TextView footerView;
    public final Button firstButton;
    public final Button secondButton;
    public final TextView titleView;
    public final TextView valueView1;
    public final TextView valueView2;
    public final TextView valueView3;
    public final TextView valueView4;
    public final TextView valueView5;
    public long dirtyFlags;

    public VoicemailDetailBinding(View itemView) {
        super(null, itemView, 0);

        // No includes or id map are given; slot 0 holds the root LinearLayout and slots 1 to 11
        // the eleven child views.
        Object[] temp = mapBindings(null, itemView, 12, null, null);

        this.titleView = (TextView) temp[2];
        firstButton = (Button) temp[10];
        secondButton = (Button) temp[11];
        subtitleView = (TextView) temp[4];
        detailView = (TextView) temp[6];
        footerView = (TextView) temp[8];
        // -1 marks all bits dirty until invalidateAll at the end sets 0x1.
        dirtyFlags = -1L;
        // Each mapped view's tag is cleared so the layout's tags do not stay on the views after
        // mapping.
        this.titleView.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.subtitleView.setTag(null);
        ((LinearLayout) temp[0]).setTag(null);
        // Odd slots 1, 3, 5, 7 and 9 hold the value views, interleaved with the title, subtitle,
        // detail and footer in slots 2, 4, 6 and 8.
        this.valueView1 = (TextView) temp[1];
        this.valueView1.setTag(null);
        this.valueView2 = (TextView) temp[3];
        this.valueView2.setTag(null);
        this.valueView3 = (TextView) temp[5];
        this.valueView3.setTag(null);
        this.valueView4 = (TextView) temp[7];
        this.valueView4.setTag(null);
        this.valueView5 = (TextView) temp[9];
        this.valueView5.setTag(null);
        this.detailView.setTag(null);
        this.footerView.setTag(null);
        setRootTag(itemView);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags = 0;
        // Copying and resetting under the lock keeps an invalidation that arrives during styling
        // for the next pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: after construction the flags are 0x1, so both buttons get 20, valueView1 to
        // valueView4 get 12, valueView5 gets 15 and the other four text views get 14.
        if ((flags & 0x1L) != 0) {
            FontUtils.applyFont(titleView, 14);
            FontUtils.applyFont(firstButton, 20);
            FontUtils.applyFont(secondButton, 20);
            FontUtils.applyFont(subtitleView, 14);
            FontUtils.applyFont(valueView1, 12);
            FontUtils.applyFont(valueView2, 12);
            FontUtils.applyFont(valueView3, 12);
            FontUtils.applyFont(valueView4, 12);
            FontUtils.applyFont(valueView5, 15);
            FontUtils.applyFont(detailView, 14);
            FontUtils.applyFont(footerView, 14);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Only the own flags matter, because this layout has no included bindings.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1;
        }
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
