/*
 * Binds a voicemail list row with a root LinearLayout, an action button, eight text views, and an
 * ImageView and LinearLayout located by id. The constructor maps twelve slots and passes the
 * button, seven text views and the root to DetailContentBinding. It stores slot 6 as extraText,
 * clears the tags on the views it uses and sets bit 0x1. executeBindings applies fonts to the
 * button and every text view in a single pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import util.FontUtils;

public final class VoicemailItemBinding extends DetailContentBinding {

    public static final SparseIntArray sViewsWithIds
            = new SparseIntArray();
    static {
        // These ids fill slots 10 and 11; the remaining slots are found by tag.
        sViewsWithIds.put(2131296579, 10);
        sViewsWithIds.put(2131296523, 11);
    }

    public VoicemailItemBinding(View _root) {
        this(_root, mapBindings(null, _root, 12, null, sViewsWithIds));
    }

    private VoicemailItemBinding(View _root, Object[] bindings) {
        // Unlike VoicemailItemAltBinding, slot 0 is passed as detailLayout, so here detailLayout
        // is the row's root and is not null.
        super(null,
                _root,
                (android.widget.Button) bindings[9],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[3],
                (android.widget.LinearLayout) bindings[0],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[1]);
        // unused views, cast only to check their types
        android.widget.ImageView imageView = (android.widget.ImageView) bindings[11];
        android.widget.LinearLayout linearLayout = (android.widget.LinearLayout) bindings[10];
        this.actionButton.setTag(null);
        // Slot 6 has no parameter in the base constructor, so this class keeps it itself.
        this.extraText = (android.widget.TextView) bindings[6];
        this.titleText.setTag(null);
        this.durationText.setTag(null);
        // This clears the root's tag, because detailLayout holds slot 0.
        this.detailLayout.setTag(null);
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

            // The button and six text views receive 14, the title 16 and the type text 12.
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
            // This sets the only bit executeBindings checks, replacing the -1 from the
            // constructor.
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
