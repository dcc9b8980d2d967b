package app.voicemail;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.VVMApplication;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import app.util.text.VvmLogger;
import androidx.appcompat.app.AppCompatActivity;
import app.inbox.MessageEntity;
import model.MessageItem;
import model.VoicemailItem;
import app.util.DateTimeFormats;

import android.view.ViewGroup;

public final class VoicemailAdapter extends VoicemailListAdapter {
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindItem((VoicemailViewHolder) holder, i);
    }

    public VoicemailAdapter(AppCompatActivity activity, int i) {
        super(activity, i);
    }

    @Override
    public final VoicemailViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        return new VoicemailViewHolder(DataBindingUtil.inflate(LayoutInflater.from(recyclerView.getContext()), R.layout.message_item, recyclerView, false));
    }

    @Override
    public final void updateSelectionState(VoicemailViewHolder voicemailViewHolder, VoicemailItem voicemailItem) {
        View view = voicemailViewHolder.itemView;
        voicemailViewHolder.selectIcon.setVisibility(this.editMode ? 0 : 8);
        ImageView imageView = voicemailViewHolder.selectIcon;
        if (isSelected(voicemailItem)) {
            imageView.setImageResource(R.drawable.checked);
            view.setBackgroundColor(ContextCompat.getColor(this.context, R.color.highlighted_background_lighter_color));
            return;
        }
        imageView.setImageResource(R.drawable.unchecked);
        view.setBackgroundColor(-1);
    }

    @Override
    public final void bindItem(VoicemailViewHolder voicemailViewHolder, int i) {
        MessageItem voicemailItem = new MessageItem((MessageEntity) this.items.get(i), this.context);
        String str = "onBindViewHolder voicemailItem=" + voicemailItem.toString();
        if (VVMApplication.isDebug) {
            VvmLogger.logDebug(new StringBuilder("VVM_"), VVMApplication.logTag, '/', "b", str);
        }
        updateSelectionState(voicemailViewHolder, voicemailItem);
        if (!BaseVoicemailAdapter.bindCachedContact(voicemailViewHolder, voicemailItem)) {
            if (!BaseVoicemailAdapter.bindContactFromList(i, voicemailItem, voicemailViewHolder)) {
                BaseVoicemailAdapter.loadContact(voicemailViewHolder, voicemailItem, false);
            }
        }
        bindStatus(voicemailViewHolder, voicemailItem);
        String formatTimestamp = DateTimeFormats.formatDateTime(voicemailItem.time, VVMApplication.application, Boolean.TRUE);
        TextView textView = voicemailViewHolder.timeView;
        if (textView != null) {
            textView.setText(formatTimestamp);
        }
        ImageView imageView = voicemailViewHolder.flagIcon;
        if (imageView != null) {
            if (voicemailItem.flagged) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
        bindReadState(voicemailViewHolder, voicemailItem.readStatus == 1);
        View view = voicemailViewHolder.itemView;
        view.setOnClickListener(new ItemClickListener(this, voicemailItem, i));
        view.setOnLongClickListener(new ItemLongClickListener(this, voicemailItem, i));
    }
}
