package app.voicemail;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.VVMApplication;
import com.att.mobile.android.vvm.screen.WelcomeActivity;
import com.att.mobile.android.vvm.widget.VVMWidget;

import app.util.text.VvmLogger;
import app.util.text.WorkItemHolder;
import app.contacts.ContactLookupResult;
import app.vvm.model.EventDispatcher;
import model.VoicemailItem;
import app.util.BackgroundTask;
import app.util.CircleBitmapUtils;
import app.util.ContactLookup;
import app.util.VvmUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public final class ContactWidgetTask extends BackgroundTask {
    public final int mode;

    public final Object owner;

    public final Object subject;

    public int number;

    public Object result;

    public ContactWidgetTask(int number, VoicemailItem voicemailItem, VoicemailViewHolder voicemailViewHolder) {
        super("Update contact name task");
        this.mode = 0;
        this.subject = voicemailItem;
        this.owner = voicemailViewHolder;
        this.number = number;
    }

    @Override
    public final void onTaskRun() {
        switch (this.mode) {
            case 0:
                this.result = ContactLookup.findContact(((VoicemailItem) this.subject).phoneNumber);
                if (VVMApplication.isDebug) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("VVM_");
                    VvmLogger.logDebug(sb, VVMApplication.logTag, '/', "ContactLoaderAsync", "doInBackground()");
                    return;
                }
                return;
            default:
                this.number = EventDispatcher.getInstance().messageStore.getMessageCount();
                String str = "onUpdate messageCount = " + this.number;
                if (VVMApplication.isDebug) {
                    VvmLogger.logVerbose(new StringBuilder("VVM_"), VVMApplication.logTag, '/', "VVMWidget", str);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onPostExecute() {
        switch (this.mode) {
            case 0:
                if (((ContactLookupResult) this.result) != null) {
                    VvmUtils.logInfo("ContactLoaderAsync", "onPostExecute contactObject=" + ((ContactLookupResult) this.result).toString());
                    Uri photoUri = ((ContactLookupResult) this.result).getPhotoUri();
                    BaseVoicemailAdapter.contactCache.put(((VoicemailItem) this.subject).phoneNumber, new String[]{((ContactLookupResult) this.result).name, photoUri == null ? "" : ((ContactLookupResult) this.result).getPhotoUri().toString(), "0"});
                    VoicemailViewHolder voicemailViewHolder = (VoicemailViewHolder) this.owner;
                    View view = voicemailViewHolder.contactNameView;
                    if (view != null && ((Integer) view.getTag()).intValue() != this.number) {
                        VvmUtils.logInfo("ContactLoaderAsync", "Object was reused. Don't set values.");
                        return;
                    }
                    VoicemailItem voicemailItem = (VoicemailItem) this.subject;
                    voicemailItem.contact = (ContactLookupResult) this.result;
                    VvmUtils.logInfo("ContactLoaderAsync", "holder=" + voicemailViewHolder);
                    if (voicemailViewHolder.photoView != null && photoUri != null) {
                        VvmUtils.logInfo("ContactLoaderAsync", "load photoUri=" + photoUri.toString());
                        Picasso imageLoader = Picasso.get();
                        imageLoader.getClass();
                        RequestCreator imageRequest = imageLoader.load(photoUri);
                        imageRequest.transform(new CircleBitmapUtils());
                        imageRequest.into(voicemailViewHolder.photoView, new WorkItemHolder(this, 6, photoUri));
                    }
                    BaseVoicemailAdapter.bindContactView(voicemailViewHolder, voicemailItem);
                    return;
                }
                return;
            default:
                int count = this.number;
                Context context = (Context) this.owner;
                RemoteViews remoteViews = (RemoteViews) this.subject;
                if (count > 0) {
                    String num = Integer.toString(count);
                    remoteViews.setViewVisibility(R.id.new_messages_count_text_view, 0);
                    remoteViews.setTextViewText(R.id.new_messages_count_text_view, num);
                    remoteViews.setContentDescription(R.id.new_messages_layout, context.getString(R.string.messages_subject) + " " + num + " " + context.getString(this.number == 1 ? R.string.unread_message_lease_string : R.string.unread_messages_lease_string));
                } else {
                    remoteViews.setViewVisibility(R.id.new_messages_count_text_view, 8);
                    remoteViews.setContentDescription(R.id.new_messages_layout, context.getString(R.string.messages_subject));
                }
                Intent intent = null;
                try {
                    Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    if (VVMApplication.isDebug) {
                        Log.d("VVM_" + VVMApplication.logTag + "/Utils", "getLaunchingIntent");
                    }
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    launchIntent.setClass(context, WelcomeActivity.class);
                    launchIntent.setPackage(null);
                    intent = launchIntent;
                } catch (Exception e) {
                    String exc = e.toString();
                    if (VVMApplication.isDebug) {
                        VvmLogger.logWarning(new StringBuilder("VVM_"), VVMApplication.logTag, "/Utils", exc);
                    }
                }
                remoteViews.setOnClickPendingIntent(R.id.new_messages_layout, PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
                ComponentName componentName = new ComponentName(context, VVMWidget.class);
                ((AppWidgetManager) this.result).updateAppWidget(componentName, remoteViews);
                return;
        }
    }

    public ContactWidgetTask(RemoteViews remoteViews, Context context, AppWidgetManager appWidgetManager) {
        super("GetNewMessagesCountTask");
        this.mode = 1;
        this.subject = remoteViews;
        this.owner = context;
        this.result = appWidgetManager;
    }
}
