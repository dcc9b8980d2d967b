/*
 * Detaches pager fragments into one pending transaction and commits it once per update.
 * detachFragment removes the fragment from items, creates the transaction on the first detach,
 * refuses a fragment held by another manager, queues a detach op and clears currentFragment if
 * that fragment was current. commitTransaction executes the pending transaction synchronously and
 * then drops it. validateContainer rejects a container that has no view id.
 */
package app.vvm.ui2;

/*
 * Library copy, out of the build (pom excludes): androidx FragmentPagerAdapter's destroyItem
 * (detachFragment), finishUpdate (commitTransaction) and startUpdate (validateContainer), with the
 * fields they use, as R8 merged them into ItemFragmentPagerAdapter. They reach FragmentManager
 * internals (BackStackRecord, execSingleAction); the real FragmentPagerAdapter runs them now.
 */

import android.view.ViewGroup;

import fragment.BaseFragment;
import fragment.FragmentStack;
import fragment.FragmentTransactionRecord;
import fragment.TransactionOp;

final class ItemFragmentPagerAdapterLibraryParts {
    public boolean committing;
    public FragmentTransactionRecord transaction = null;
    public BaseFragment currentFragment = null;
    public final FragmentStack fragmentManager = null;

    @Override
    public void detachFragment(BaseFragment fragment) {
        items.remove(fragment);
        if (transaction == null) {
            transaction = new FragmentTransactionRecord(fragmentManager);
        }
        FragmentStack attachedManager = fragment.manager;
        // A fragment with no manager may be detached; only one held by a manager other than the
        // transaction's is refused.
        if (attachedManager != null && attachedManager != transaction.manager) {
            throw new IllegalStateException("Cannot detach Fragment attached to a different FragmentManager. Fragment "
                    + fragment.toString() + " is already attached to a FragmentManager.");
        }
        // 6: detach operation
        transaction.addOp(new TransactionOp(6, fragment));
        if (fragment.equals(currentFragment)) {
            currentFragment = null;
        }
    }

    @Override
    public void commitTransaction() {
        if (this.transaction == null) {
            return;
        }
        // The committing flag keeps a reentrant call during executeTransaction from running the
        // same transaction again. The finally block resets it even when execution throws, and the
        // transaction is cleared afterwards in both cases.
        if (!committing) {
            try {
                committing = true;
                FragmentTransactionRecord pending = this.transaction;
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
        if (vg.getId() == -1) {
            throw new IllegalStateException("ViewPager with adapter " +
                    this + " requires a view id");
        }
    }
}
