package app.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.fragment.BaseFragment;

/**
 * androidx FragmentStateAdapter under the names R8 gave its members in the app's pager adapters:
 * the page count, the page for a position and the data-changed notice.
 */
public abstract class PageAdapter extends FragmentStateAdapter {

    public PageAdapter(FragmentActivity activity) {
        super(activity);
    }

    public abstract int getPageCount();

    public abstract BaseFragment createPage(int position);

    @Override
    public int getItemCount() {
        return getPageCount();
    }

    @Override
    public Fragment createFragment(int position) {
        return createPage(position);
    }

    public final void notifyPagesChanged() {
        notifyDataSetChanged();
    }
}
