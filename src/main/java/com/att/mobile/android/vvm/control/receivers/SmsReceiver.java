package com.att.mobile.android.vvm.control.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.att.mobile.android.vvm.control.utils.NotificationWidgetUpdateHandlerJob;

/**
 * Hands a received SMS to the notification and widget job as its new-message action, with the
 * text (its parts joined) in EXTRA_TEXT; the job parses the provisioning server's answer.
 */
public class SmsReceiver extends BroadcastReceiver {
    public static final String ACTION_NEW_MESSAGE_NOTIFICATION = "com.att.mobile.android.vvm.ACTION_NEW_MESSAGE_NOTIFICATION";

    @Override
    public void onReceive(Context context, Intent intent) {
        StringBuilder text = new StringBuilder();
        // A long SMS arrives in several parts. Their bodies are joined in order, and null parts or
        // bodies are skipped.
        for (SmsMessage part : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            if (part != null && part.getMessageBody() != null) {
                text.append(part.getMessageBody());
            }
        }
        // Work is enqueued even when no body was readable, with an empty EXTRA_TEXT.
        Intent work = new Intent(ACTION_NEW_MESSAGE_NOTIFICATION);
        work.putExtra(Intent.EXTRA_TEXT, text.toString());
        work.setClass(context, NotificationWidgetUpdateHandlerJob.class);
        NotificationWidgetUpdateHandlerJob.enqueueWork(context, work);
    }
}
