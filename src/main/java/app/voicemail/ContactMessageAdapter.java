/*
 * Binds the grouped voicemail list, one row per caller. bindItem wraps each GroupByPhoneEntity in
 * an AggregatedItem and fills the row from it: selection icon, contact (from cache or loaded),
 * time, message count, read state and unread icon. Selection is keyed by phone number, so a
 * selected row stands for everything from that caller.
 */
package app.voicemail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.VVMApplication;

import app.inbox.GroupByPhoneEntity;
import model.AggregatedItem;
import model.VoicemailItem;
import app.util.DateTimeFormats;

/**
 * The grouped list: one row per caller (GroupByPhoneEntity), selected by phone number.
 */
public final class ContactMessageAdapter extends BaseVoicemailAdapter {
    public ContactMessageAdapter(Context context, int filterType) {
        super(context, filterType);
    }

    @Override
    public Object selectionKey(VoicemailItem item) {
        // Keys on the number, not the message id, so every message from one caller shares one
        // selection key.
        return item.phoneNumber;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VoicemailViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.message_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((VoicemailViewHolder) holder, position);
    }

    @Override
    public void updateSelectionState(VoicemailViewHolder holder, VoicemailItem item) {
        // The check icon shows only in edit mode on a selected row; otherwise GONE, so it takes no
        // space.
        holder.selectIcon.setVisibility(this.editMode && isSelected(item) ? View.VISIBLE : View.GONE);
        holder.selectIcon.setImageResource(R.drawable.checked);
    }

    @Override
    public void bindItem(VoicemailViewHolder holder, int position) {
        AggregatedItem item = new AggregatedItem((GroupByPhoneEntity) this.items.get(position));
        updateSelectionState(holder, item);
        // bindCachedContact returns false when it has nothing to show, and only then is the
        // contact looked up.
        if (!bindCachedContact(holder, item)) {
            loadContact(holder, item, false);
        }
        holder.timeView.setText(DateTimeFormats.formatDateTime(item.time, VVMApplication.application, Boolean.TRUE));
        // Shows the sum of the two counts; for example, messageCount 3 and unreadCount 2 display
        // "5".
        holder.durationView.setText(String.valueOf(item.messageCount + item.unreadCount));
        // The row is drawn as read only when the caller has no unread messages.
        bindReadState(holder, item.unreadCount == 0);
        // A caller with unread messages shows the unread icon.
        holder.statusIcon.setVisibility(item.unreadCount == 0 ? View.GONE : View.VISIBLE);
        holder.statusIcon.setImageResource(R.drawable.unread);
        holder.statusIcon.setContentDescription(item.unreadCount == 0 ? null : this.context.getString(R.string.acc_message_unread));
        // Listeners are set on every bind because holders are recycled; each listener must carry
        // this row's item and position.
        holder.itemView.setOnClickListener(new ItemClickListener(this, item, position));
        holder.itemView.setOnLongClickListener(new ItemLongClickListener(this, item, position));
    }
}
