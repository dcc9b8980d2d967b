package app.voicemail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.att.mobile.android.vvm.R;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class VoicemailViewHolder extends RecyclerView.ViewHolder {
    public ImageView checkIcon;
    public final View itemView;
    public final ImageView photoView;
    public final ImageView selectIcon;
    public final TextView contactNameView;
    public final ImageView statusIcon;
    public final TextView timeView;
    public final ImageView flagIcon;
    public final ViewFlipper viewFlipper;
    public final TextView durationView;

    public VoicemailViewHolder(ViewDataBinding viewBinding) {
        super(viewBinding.getRoot());
        viewBinding.executePendingBindings();
        View root = viewBinding.getRoot();
        this.itemView = root;
        this.photoView = (ImageView) root.findViewById(R.id.contact_photo_view);
        this.selectIcon = (ImageView) root.findViewById(R.id.select_icon);
        this.contactNameView = (TextView) root.findViewById(R.id.contact_name_view);
        this.statusIcon = (ImageView) root.findViewById(R.id.status_view);
        this.timeView = (TextView) root.findViewById(R.id.time_view);
        this.flagIcon = (ImageView) root.findViewById(R.id.flag_icon);
        this.viewFlipper = (ViewFlipper) root.findViewById(2131296787);
        this.durationView = (TextView) root.findViewById(2131296277);
    }
}
