/*
 * Binds a layout whose LinearLayout root includes a toolbar layout and also holds an image view
 * and a frame layout. The constructor maps the view tree into four slots, attaches the included
 * toolbar binding, then marks everything dirty. executeBindings has no views of its own to update
 * and only forwards to the toolbar, while invalidateAll and hasPendingBindings fan out to it as
 * well.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public final class AggregatedBinding extends AbstractViewBinding {

    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    public final TitleToolbarBinding inboxToolbarBinding;
    public long dirtyFlags;

    public AggregatedBinding(final View itemView) {
        super(null, itemView, 0);
        // Slot 0 is the root, slot 1 the included toolbar binding set up by INCLUDES, and slots 2
        // and 3 the views whose ids VIEW_IDS maps there.
        final Object[] temp = mapBindings(null, itemView, 4, INCLUDES, VIEW_IDS);
        // The casts check the types of the mapped child views
        final ImageView imageView = (ImageView) temp[2];
        final FrameLayout frameLayout = (FrameLayout) temp[3];
        // -1 sets every bit until invalidateAll at the end narrows it to 1.
        dirtyFlags = -1L;
        this.inboxToolbarBinding = (TitleToolbarBinding) temp[1];
        if (this.inboxToolbarBinding != null) {
            // Registering the child lets it share this binding's lifecycle owner.
            setContainedBinding(this.inboxToolbarBinding);
        }
        ((LinearLayout) temp[0]).setTag(null);
        setRootTag(itemView);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The flags are cleared under the lock but are not otherwise read, so a pass only runs
            // the toolbar's pending bindings.
            dirtyFlags = 0;
        }
        executeBindingsOn(inboxToolbarBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // True when either this binding or the included toolbar still has work.
        if (inboxToolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        inboxToolbarBinding.invalidateAll();
        requestRebind();
    }

    static {
        INCLUDES = new IncludedLayouts(4);
        // The include inside slot 0 fills slot 1 with the inflated toolbar layout's binding.
        INCLUDES.setIncludes(0, new String[]{"inbox_toolbar"}, new int[]{1}, new int[]{2131492938});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131296338, 2);
        VIEW_IDS.put(2131296513, 3);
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
