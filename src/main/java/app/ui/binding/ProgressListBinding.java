/*
 * Binds a thirteen-slot progress-list layout with an included toolbar, and styles its button and
 * four text views with FontUtils. The constructor takes the views from mapBindings, passes eight
 * of them to ProgressListBaseBinding, clears their lookup tags, registers the toolbar and
 * invalidates. executeBindings then applies fonts once per invalidation and forwards to the
 * toolbar binding.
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

import androidx.databinding.ViewDataBinding;
import util.FontUtils;

public final class ProgressListBinding
extends ProgressListBaseBinding {
    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    /**
     * Initialized to -1, every bit dirty, and reset to 1 by the constructor's invalidateAll.
     */
    public long dirtyFlags = -1L;
    public final ToolbarBinding toolbar;

    static {
        INCLUDES = new IncludedLayouts(13);
        IncludedLayouts dbManager = INCLUDES;
        String[] stringArray = new String[]{"tool_bar"};
        int[] nArray = new int[]{6};
        int[] nArray2 = new int[]{2131493043};
        // The root, slot 0, includes tool_bar, and its binding lands in slot 6.
        dbManager.setIncludes(0, stringArray, nArray, nArray2);
        // Views found by id fill slots 7 to 12 of the thirteen-slot array.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131296961, 7);
        VIEW_IDS.put(2131296582, 8);
        VIEW_IDS.put(2131296526, 9);
        VIEW_IDS.put(2131296261, 10);
        VIEW_IDS.put(2131296865, 11);
        VIEW_IDS.put(2131296517, 12);
    }

    public ProgressListBinding(View view) {
        this(view, mapBindings(null, view, 13, INCLUDES, VIEW_IDS));
    }

    private ProgressListBinding(View view, Object[] objectArray) {
        // Slot mapping into the base: 5 is the retry button, 12 the spinner, 2 the empty text, 3
        // the error text, 9 the list, 4 the subtitle, 1 the footer and 7 the flipper.
        super(null, view, (Button) objectArray[5], (LoadingSpinner) objectArray[12], (TextView) objectArray[2], (TextView) objectArray[3], (RecyclerView) objectArray[9], (TextView)objectArray[4], (TextView)objectArray[1], (ViewFlipper)objectArray[7]);
        LinearLayout linearLayout = (LinearLayout)objectArray[10];
        Button button = (Button)objectArray[5];
        LoadingSpinner loadingSpinner = (LoadingSpinner)objectArray[12];
        TextView textView = (TextView)objectArray[2];
        TextView textView2 = (TextView)objectArray[3];
        RecyclerView recyclerView = (RecyclerView)objectArray[9];
        LinearLayout linearLayout2 = (LinearLayout)objectArray[8];
        LinearLayout linearLayout3 = (LinearLayout)objectArray[11];
        // Clears the tags mapBindings used to find these views.
        this.retryButton.setTag(null);
        this.emptyText.setTag(null);
        this.errorText.setTag(null);
        this.toolbar = (ToolbarBinding)objectArray[6];
        if (this.toolbar != null) {
            setContainedBinding(this.toolbar);
        }
        ((LinearLayout)objectArray[0]).setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        this.setRootTag(view);
        // Marks the binding dirty and schedules the first pass.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long l;
        synchronized (this) {
            // Reading and clearing under the lock keeps an invalidation that races with this pass
            // from being dropped.
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((l & 1L) != 0L) {
            // All five views get font 14 when bit 0 was dirty.
            FontUtils.applyFont(this.retryButton, 14);
            FontUtils.applyFont(this.emptyText, 14);
            FontUtils.applyFont(this.errorText, 14);
            FontUtils.applyFont(this.subtitleText, 14);
            FontUtils.applyFont(this.footerText, 14);
        }
        // The toolbar is forwarded on every pass.
        executeBindingsOn(this.toolbar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts as pending here.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.toolbar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
