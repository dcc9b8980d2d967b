package app.vvm.ui2;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The inbox tabs' list fragments, in tab order. FragmentPagerAdapter (behaviour 0) attaches and
 * detaches them; its transaction code, as R8 merged it here, is kept apart in
 * ItemFragmentPagerAdapterLibraryParts (out of the build), where detach operations collect in a
 * single transaction until commitTransaction runs it.
 */
public final class ItemFragmentPagerAdapter extends FragmentPagerAdapter {
    public final ArrayList items;
    public MessageActionHandler host;
    public RangeChangeListener listener;
    public final FragmentManager fragmentManager;
    public final int type;

    public ItemFragmentPagerAdapter(final FragmentManager fm) {
        super(fm, 0);
        this.type = 0;
        fragmentManager = fm;
        // The list starts with capacity 2 and is never null.
        items = new ArrayList(2);
    }

    /**
     * Returns null when the position is past the end; a negative position makes ArrayList.get
     * throw.
     */
    public final MessageListFragment getItem(final int position) {
        if (items != null && position < items.size()) {
            return (MessageListFragment) items.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
