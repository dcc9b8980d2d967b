package app.vvm.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import app.inbox.MessageEntity;
import app.mapping.MessageMapper;

/** The player's pages: one PlayerFragment per message of the list. */
public final class MessageListAdapter extends FragmentStateAdapter {

    public List items;
    public boolean showUnread;

    public MessageListAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public Fragment createFragment(int position) {
        return PlayerFragment.newInstance(MessageMapper.toMessageItem((MessageEntity) this.items.get(position)),
                position, this.items.size(), this.showUnread);
    }

    public void updateItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
