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
// [issue 10] import app.util.text.WorkItemHolder;
import app.contacts.ContactLookupResult;
import app.vvm.model.EventDispatcher;
// [issue 10] import model.VoicemailItem;
import app.util.ReceiverHolder;
import app.util.CircleBitmapUtils;
import app.util.ContactLookup;
import app.util.VvmUtils;
// [issue 10] import z2.D_2;
// [issue 10] import z2.x_2;

public final class ContactWidgetTask extends ReceiverHolder {
    public final int mode;

    public final Object owner;

    public final Object subject;

    public int number;

    public Object result;

    // [issue 10] public ContactWidgetTask(int number, VoicemailItem voicemailItem, VoicemailViewHolder voicemailViewHolder) {
        // [issue 10] super("Update contact name task");
        // [issue 10] this.mode = 0;
        // [issue 10] this.subject = voicemailItem;
        // [issue 10] this.owner = voicemailViewHolder;
        // [issue 10] this.number = number;
    // [issue 10] }

    @Override
    public final void onTaskRun() {
        switch (this.mode) {
            case 0:
                // [issue 10] this.result = ContactLookup.findContact(((VoicemailItem) this.subject).phoneNumber);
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
                // [issue 10] if (((ContactLookupResult) this.result) != null) {
                    // [issue 10] VvmUtils.logInfo("ContactLoaderAsync", "onPostExecute contactObject=" + ((ContactLookupResult) this.result).toString());
                    // [issue 10] Uri photoUri = ((ContactLookupResult) this.result).getPhotoUri();
                    // [issue 10] BaseVoicemailAdapter.contactCache.put(((VoicemailItem) this.subject).phoneNumber, new String[]{((ContactLookupResult) this.result).name, photoUri == null ? "" : ((ContactLookupResult) this.result).getPhotoUri().toString(), "0"});
                    // [issue 10] VoicemailViewHolder voicemailViewHolder = (VoicemailViewHolder) this.owner;
                    // [issue 10] View view = voicemailViewHolder.contactNameView;
                    // [issue 10] if (view != null && ((Integer) view.getTag()).intValue() != this.number) {
                        // [issue 10] VvmUtils.logInfo("ContactLoaderAsync", "Object was reused. Don't set values.");
                        // [issue 10] return;
                    // [issue 10] }
                    // [issue 10] VoicemailItem voicemailItem = (VoicemailItem) this.subject;
                    // [issue 10] voicemailItem.contact = (ContactLookupResult) this.result;
                    // [issue 10] VvmUtils.logInfo("ContactLoaderAsync", "holder=" + voicemailViewHolder);
                    // [issue 10] if (voicemailViewHolder.photoView != null && photoUri != null) {
                        // [issue 10] VvmUtils.logInfo("ContactLoaderAsync", "load photoUri=" + photoUri.toString());
                        // [issue 10] x_2 imageLoader = x_2.d();
                        // [issue 10] imageLoader.getClass();
                        // [issue 10] D_2 imageRequest = new D_2(imageLoader, photoUri, 0);
                        // [issue 10] imageRequest.b(new CircleBitmapUtils());
                        // [issue 10] imageRequest.a(voicemailViewHolder.photoView, new WorkItemHolder(this, 6, photoUri));
                    // [issue 10] }
                    // [issue 10] BaseVoicemailAdapter.bindContactView(voicemailViewHolder, voicemailItem);
                    // [issue 10] return;
                // [issue 10] }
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
                    launchIntent.setFlags(270532608);
                    launchIntent.setClass(context, WelcomeActivity.class);
                    launchIntent.setPackage(null);
                    intent = launchIntent;
                } catch (Exception e) {
                    String exc = e.toString();
                    if (VVMApplication.isDebug) {
                        VvmLogger.logWarning(new StringBuilder("VVM_"), VVMApplication.logTag, "/Utils", exc);
                    }
                }
                remoteViews.setOnClickPendingIntent(R.id.new_messages_layout, PendingIntent.getActivity(context, 1, intent, 201326592));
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
