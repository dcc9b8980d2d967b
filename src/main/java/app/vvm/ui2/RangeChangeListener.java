/*
 * MessageListObserver calls this with a tab index first, then that tab's item count.
 */
package app.vvm.ui2;

public interface RangeChangeListener {
    void onItemsChanged(int count, int total);
}
