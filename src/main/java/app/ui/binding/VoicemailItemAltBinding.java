/*
 * Binds a voicemail list row made of a root LinearLayout, an action button, eight text views, and
 * an ImageView and LinearLayout located by id. The constructor maps twelve slots and passes the
 * button and seven text views to DetailContentBinding, with null for detailLayout. It keeps slot 6
 * in its own extraText field, clears the tags on the views it uses and sets bit 0x1. One pass of
 * executeBindings then applies fonts to the button and all eight text views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import util.FontUtils;

public final class VoicemailItemAltBinding extends DetailContentBinding {

    public static final SparseIntArray sViewsWithIds
            = new SparseIntArray();
    static {
        // These ids fill slots 10 and 11; every other slot is found by its tag.
        sViewsWithIds.put(2131296579, 10);
        sViewsWithIds.put(2131296523, 11);
    }

    public VoicemailItemAltBinding(View _root) {
        this(_root, mapBindings(null, _root, 12, null, sViewsWithIds));
    }

    private VoicemailItemAltBinding(View _root, Object[] bindings) {
        // Slot 0 is not passed to the base, so detailLayout stays null in this subclass and code
        // that reads it must handle null. Slot 0 still has its tag cleared below.
        super(null,
                _root,
                (android.widget.Button) bindings[9],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[3],
                null,
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[1]);
        // unused views, cast only to check their types
        android.widget.ImageView imageView = (android.widget.ImageView) bindings[11];
        android.widget.LinearLayout linearLayout = (android.widget.LinearLayout) bindings[10];
        this.actionButton.setTag(null);
        // Slot 6 is not a parameter of DetailContentBinding's constructor, so this class stores it
        // in its own field before clearing its tag.
        this.extraText = (android.widget.TextView) bindings[6];
        this.titleText.setTag(null);
        this.durationText.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.dateText.setTag(null);
        this.extraText.setTag(null);
        this.sizeText.setTag(null);
        this.statusText.setTag(null);
        this.subtitleText.setTag(null);
        this.typeText.setTag(null);

        mDirtyFlags = -1L;

        setRootTag(_root);
        invalidateAll();
    }

    public long mDirtyFlags;

    public final android.widget.TextView extraText;

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if((dirtyFlags & 0x1L) != 0) {

            // The title receives 16, the type text 12, and the button and the other six text views
            // 14.
            FontUtils.applyFont(actionButton, 14);
            FontUtils.applyFont(dateText, 14);
            FontUtils.applyFont(durationText, 14);
            FontUtils.applyFont(extraText, 14);
            FontUtils.applyFont(sizeText, 14);
            FontUtils.applyFont(statusText, 14);
            FontUtils.applyFont(subtitleText, 14);
            FontUtils.applyFont(titleText, 16);
            FontUtils.applyFont(typeText, 12);
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // This is the single bit tested above; invalidateAll at the end of the constructor
            // sets it, replacing -1.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
