package app.voicemail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.VVMApplication;

import app.util.text.VvmLogger;
import edit.EditModeHelper;
import fragments.EditAccessibilityDelegate;
import app.vvm.ui2.MessageActionListener;
import fragments.VoicemailEditFragment;
import androidx.appcompat.app.AppCompatActivity;
import model.VoicemailItem;
import app.util.VvmUtils;

public final class ItemLongClickListener implements View.OnLongClickListener {

    public final BaseVoicemailAdapter adapter;

    public final VoicemailItem item;

    public final int position;

    public ItemLongClickListener(BaseVoicemailAdapter baseVoicemailAdapter, VoicemailItem voicemailItem, int i) {
        this.adapter = baseVoicemailAdapter;
        this.item = voicemailItem;
        this.position = i;
    }

    @Override
    public final boolean onLongClick(View view) {
        BaseVoicemailAdapter baseVoicemailAdapter = this.adapter;
        if (baseVoicemailAdapter.editMode) {
            return true;
        }
        baseVoicemailAdapter.editMode = true;
        if (baseVoicemailAdapter.editModeHelper != null) {
            VoicemailItem voicemailItem = this.item;
            baseVoicemailAdapter.toggleSelection(voicemailItem);
            EditModeHelper editModeHelper = baseVoicemailAdapter.editModeHelper;
            editModeHelper.getClass();
            VvmUtils.logInfo("f", voicemailItem.toString());
            VoicemailEditFragment fragment = (VoicemailEditFragment) editModeHelper.fragment;
            fragment.getHostActivity();
            String str = "onCreateActionMode filterType = " + fragment.filterType;
            if (VVMApplication.isDebug) {
                VvmLogger.logDebug(new StringBuilder("VVM_"), VVMApplication.logTag, '/', "f", str);
            }
            AppCompatActivity activity = fragment.getHostActivity();
            if (activity != null) {
                if (VvmUtils.isAccessibilityEnabled()) {
                    // Empty toast whose accessibility delegate announces the mode change
                    Toast toast = new Toast(activity);
                    TextView textView = new TextView(activity);
                    textView.setText("");
                    textView.setAccessibilityDelegate(new EditAccessibilityDelegate(activity, 0));
                    toast.setView(textView);
                    toast.show();
                }
                fragment.actionBarLayout = (LinearLayout) activity.findViewById(2131296919);
                fragment.defaultActionsLayout = (LinearLayout) activity.findViewById(2131296739);
                fragment.editActionsLayout = (LinearLayout) activity.findViewById(2131296786);
                View defaultActionsLayout = fragment.defaultActionsLayout;
                if (defaultActionsLayout != null) {
                    defaultActionsLayout.setVisibility(View.GONE);
                }
                fragment.editActionsLayout.setVisibility(View.VISIBLE);
                ImageView firstActionButton = (ImageView) fragment.editActionsLayout.findViewById(2131296783);
                firstActionButton.setFocusable(true);
                ImageView secondActionButton = (ImageView) fragment.editActionsLayout.findViewById(2131296951);
                secondActionButton.setFocusable(true);
                View thirdActionButton = (ImageView) fragment.editActionsLayout.findViewById(2131296446);
                thirdActionButton.setFocusable(true);
                View barActionButton = (ImageView) fragment.actionBarLayout.findViewById(2131296361);
                barActionButton.setFocusable(true);
                firstActionButton.setOnClickListener(new MessageActionListener(fragment, 0));
                secondActionButton.setOnClickListener(new MessageActionListener(fragment, 1));
                thirdActionButton.setOnClickListener(new MessageActionListener(fragment, 2));
                barActionButton.setOnClickListener(new MessageActionListener(fragment, 3));
                int filterType = fragment.filterType;
                if (filterType == 1) {
                    secondActionButton.setVisibility(View.GONE);
                    firstActionButton.setVisibility(View.VISIBLE);
                } else if (filterType == 3) {
                    secondActionButton.setVisibility(View.VISIBLE);
                    firstActionButton.setVisibility(View.GONE);
                }
            }
            VvmUtils.logInfo("f", "Start EditMode");
            VvmUtils.announceContentDescription(view, baseVoicemailAdapter.context.getString(R.string.accessibility_selected));
            baseVoicemailAdapter.notifyDataSetChanged();
            LinkedAdapter linkedAdapter = baseVoicemailAdapter.linkedAdapter;
            if (linkedAdapter != null) {
                ((VoicemailListAdapter) linkedAdapter).selectedPosition = this.position;
            }
        }
        return true;
    }
}
