/*
 * Takes each new message list delivered through an androidx lifecycle Observer and puts it into
 * the owning fragment's adapter. It then reports the fragment's tab index and the adapter's item
 * count to the range listener, if one is set. Mode 0 updates the list only when the adapter is a
 * ContactMessageAdapter, while other modes cast the adapter to MessageListAdapter.
 */
package app.vvm.ui2;

import app.voicemail.ContactMessageAdapter;
import app.voicemail.MessageAdapterBase;
import app.voicemail.MessageListAdapter;

import androidx.lifecycle.Observer;

import com.att.mobile.android.vvm.VVMApplication;

import java.util.List;

import app.util.text.VvmLogger;

public final class MessageListObserver implements Observer {

    public final int mode;
    public final MessageListFragment owner;

    public MessageListObserver(MessageListFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override public final void onChanged(Object t) {
        switch (this.mode) {
            case 0:
                List messages = (List) t;
                MessageListFragment owner = this.owner;
                // The message string is built even when logging is off; only the log call depends
                // on loggingEnabled.
                String message = "returned messages: " + messages;
                if (VVMApplication.loggingEnabled) {
                    VvmLogger.log(new StringBuilder("VVM_"), VVMApplication.logTag, '/', "f", message);
                }
                MessageAdapterBase adapter = owner.adapter;
                // With any other adapter, mode 0 leaves the list unchanged but still reports the
                // count.
                if (adapter != null && adapter instanceof ContactMessageAdapter) {
                    ContactMessageAdapter contactAdapter = (ContactMessageAdapter) adapter;
                    // The new list is assigned first and refresh() is called after it, so the
                    // adapter works from the new items.
                    contactAdapter.items = messages;
                    contactAdapter.refresh();
                }
                if (owner.rangeListener != null) {
                    owner.rangeListener.onItemsChanged(owner.tabIndex, owner.adapter.getItemCount());
                }
                break;
            default:
                messages = (List) t;
                owner = this.owner;
                message = "returned messages: " + messages;
                if (VVMApplication.loggingEnabled) {
                    VvmLogger.log(new StringBuilder("VVM_"), VVMApplication.logTag, '/', "f", message);
                }
                // In this mode the adapter must be a MessageListAdapter, otherwise the cast throws
                // ClassCastException.
                MessageListAdapter listAdapter = (MessageListAdapter) owner.adapter;
                listAdapter.items = messages;
                listAdapter.refresh();
                if (owner.rangeListener != null) {
                    owner.rangeListener.onItemsChanged(owner.tabIndex, owner.adapter.getItemCount());
                }
                break;
        }
    }
}
