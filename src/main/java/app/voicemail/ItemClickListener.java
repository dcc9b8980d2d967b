package app.voicemail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.VVMApplication;
import com.att.mobile.android.vvm.screen.AggregatedActivity;
import com.att.mobile.android.vvm.screen.PlayerActivity;

import java.util.HashMap;

import app.util.text.VvmLogger;
import app.contacts.ContactLookupResult;
import fragments.VoicemailEditFragment;
import model.AggregatedItem;
import model.VoicemailItem;
import app.util.VvmUtils;

public final class ItemClickListener implements View.OnClickListener {

    public final BaseVoicemailAdapter adapter;

    public final VoicemailItem item;

    public final int position;

    public ItemClickListener(BaseVoicemailAdapter baseVoicemailAdapter, VoicemailItem voicemailItem, int i) {
        this.adapter = baseVoicemailAdapter;
        this.item = voicemailItem;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        BaseVoicemailAdapter baseVoicemailAdapter = this.adapter;
        HashMap hashMap = BaseVoicemailAdapter.contactCache;
        VoicemailItem voicemailItem = this.item;
        VvmUtils.logInfo("h", "onClick() displayName=" + voicemailItem.getDisplayName() + " phoneNumber=" + voicemailItem.phoneNumber);
        if (baseVoicemailAdapter.editMode) {
            baseVoicemailAdapter.toggleSelection(voicemailItem);
            if (baseVoicemailAdapter.isSelected(voicemailItem)) {
                VvmUtils.announceContentDescription(view, baseVoicemailAdapter.context.getString(R.string.accessibility_selected));
                return;
            }
            VvmUtils.announceContentDescription(view, baseVoicemailAdapter.context.getString(R.string.acc_message_deselected));
            if (baseVoicemailAdapter.getSelectedCount() <= 0) {
                baseVoicemailAdapter.editModeHelper.getClass();
                if (VVMApplication.isDebug) {
                    VvmLogger.logDebug(new StringBuilder("VVM_"), VVMApplication.logTag, '/', "f", "EditModeListener.onEmptySelection");
                }
                ((VoicemailEditFragment) baseVoicemailAdapter.editModeHelper.fragment).onEmptySelection();
                return;
            }
            return;
        }
        boolean z = voicemailItem instanceof AggregatedItem;
        Context context = baseVoicemailAdapter.context;
        if (z) {
            AggregatedItem aggregatedItem = (AggregatedItem) voicemailItem;
            if (aggregatedItem.messageCount + aggregatedItem.unreadCount > 1) {
                VvmUtils.logInfo("h", "openAggregatedScreen() displayName=" + voicemailItem.getDisplayName() + " phoneNumber=" + voicemailItem.phoneNumber);
                Intent intent = new Intent(context, AggregatedActivity.class);
                if (!TextUtils.isEmpty(voicemailItem.getDisplayName())) {
                    intent.putExtra("intent.data.user.name", voicemailItem.getDisplayName());
                }
                intent.putExtra("intent.data.user.phone", voicemailItem.phoneNumber);
                intent.putExtra("intent.data.filter.type", baseVoicemailAdapter.filterType);
                ContactLookupResult contactLookupResult = voicemailItem.contact;
                if (contactLookupResult != null) {
                    VvmUtils.logInfo("h", "openAggregatedScreen() contact=" + contactLookupResult.toString());
                    Uri photoUri = contactLookupResult.getPhotoUri();
                    if (photoUri != null) {
                        intent.putExtra("intent.data.user.photo.uri", photoUri);
                    }
                }
                context.startActivity(intent);
                return;
            }
        }
        Intent intent2 = new Intent(context, PlayerActivity.class);
        ContactLookupResult contactLookupResult2 = voicemailItem.contact;
        if (contactLookupResult2 != null && contactLookupResult2.getPhotoUri() != null) {
            intent2.putExtra("contactUri", contactLookupResult2.getPhotoUri().toString());
            intent2.putExtra("senderDisplayName", contactLookupResult2.name);
        }
        intent2.putExtra("id", voicemailItem.id);
        intent2.putExtra("filterType", baseVoicemailAdapter.filterType);
        intent2.putExtra("launchedFromInbox", true);
        intent2.putExtra("messagePosition", this.position);
        intent2.putExtra("phoneNumber", voicemailItem.phoneNumber);
        context.startActivity(intent2);
    }
}
