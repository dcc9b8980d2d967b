/*
 * Feeds a ViewPager2 with one PlayerFragment per message. Each page converts the MessageEntity at
 * its position into a MessageItem and passes its position, the total count and the showHeaders
 * flag, so each fragment knows its place in the list. setMessages replaces the whole list and
 * signals a full data change rather than item-level changes.
 */
package app.vvm.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import app.inbox.MessageEntity;
import app.messages.model.MessageItem;
import app.util.text.VvmLogger;
import app.vvm.util.MailboxState;

import com.att.mobile.android.vvm.VVMApplication;

import java.util.List;

/**
 * Messages stay null until setMessages runs; getItemCount and createFragment throw before then.
 */
public final class MessagesPagerAdapter extends FragmentStateAdapter {
    public List messages;
    /**
     * Read only when a page is created, so changing it affects only pages built afterwards.
     */
    public boolean showHeaders;

    public MessagesPagerAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public final int getItemCount() {
        return this.messages.size();
    }

    @Override
    public final Fragment createFragment(int position) {
        MessageItem item = MailboxState.toViewItem((MessageEntity) this.messages.get(position));
        Fragment fragment = null;
        try {
            // Any exception from newInstance is rethrown wrapped in a RuntimeException, because
            // createFragment declares no checked exceptions.
            fragment = PlayerFragment.newInstance(item, position, this.messages.size(), this.showHeaders);
            return fragment;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public final void setMessages(List messages) {
        if (VVMApplication.loggingEnabled) {
            VvmLogger.logJoinedEvent(new StringBuilder("VVM_"), VVMApplication.logTag, '/', "MessagesPagerAdapter",
                    "setMessages");
        }
        this.messages = messages;
        notifyDataSetChanged();
    }
}
