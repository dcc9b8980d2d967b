package app.vvm.ui2;

import android.view.ViewGroup;

import fragment.BaseFragment;
import fragment.FragmentStack;
import fragment.FragmentTransactionRecord;
import fragment.TransactionOp;

import pager.PageAdapter;

import java.util.ArrayList;

/**
 * Detach operations collect in a single transaction until commitTransaction runs it.
 */
public final class ItemFragmentPagerAdapter extends PageAdapter {
    public boolean committing;
    public final ArrayList items;
    public MessageActionHandler host;
    public RangeChangeListener listener;
    public FragmentTransactionRecord transaction = null;
    public BaseFragment currentFragment = null;
    public final FragmentStack fragmentManager;
    public final int type;

    public ItemFragmentPagerAdapter(final FragmentStack fm) {
        this.type = 0;
        fragmentManager = fm;
        // The list starts with capacity 2 and is never null.
        items = new ArrayList(2);
    }

    @Override
    public void detachFragment(BaseFragment fragment) {
        items.remove(fragment);
        // The transaction is created on the first detach after a commit.
        if (transaction == null) {
            transaction = new FragmentTransactionRecord(fragmentManager);
        }
        FragmentStack attachedManager = fragment.manager;
        // A fragment attached to a different manager is rejected before any op is added.
        if (attachedManager != null && attachedManager != transaction.manager) {
            throw new IllegalStateException("Cannot detach Fragment attached to a different FragmentManager. Fragment "
                    + fragment.toString() + " is already attached to a FragmentManager.");
        }
        // 6: detach operation
        transaction.addOp(new TransactionOp(6, fragment));
        // The current fragment is cleared when it is detached.
        if (fragment.equals(currentFragment)) {
            currentFragment = null;
        }
    }

    @Override
    public void commitTransaction() {
        if (this.transaction == null) {
            return;
        }
        // The committing flag blocks a nested commit, and finally resets it even when execution
        // throws.
        if (!committing) {
            try {
                committing = true;
                FragmentTransactionRecord pending = this.transaction;
                // A transaction already marked for the back stack cannot be committed here.
                if (pending.addToBackStack) {
                    throw new IllegalStateException("This transaction is already being added to the back stack");
                }
                pending.manager.executeTransaction(pending, true);
            } finally {
                committing = false;
            }
        }
        this.transaction = null;
    }

    @Override
    public void validateContainer(ViewGroup vg) {
        // The container must have an id; -1 is View.NO_ID.
        if (vg.getId() == -1) {
            throw new IllegalStateException("ViewPager with adapter " +
                    this + " requires a view id");
        }
    }

    /**
     * Returns null when the position is past the end; a negative position makes ArrayList.get
     * throw.
     */
    public final BaseActivity getItem(final int position) {
        if (items != null && position < items.size()) {
            return (BaseActivity) items.get(position);
        }
        return null;
    }
}
