package com.att.mobile.android.vvm.control.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.att.mobile.android.vvm.control.utils.NotificationWidgetUpdateHandlerJob;

/**
 * Hands broadcasts to the notification and widget job: the system's boot as the job's
 * BOOT_COMPLETED, and the clear actions that the app's notifications send when dismissed.
 */
public class NotificationWorkReceiver extends BroadcastReceiver {
    public static final String BOOT_COMPLETED = "com.att.mobile.android.vvm.BOOT_COMPLETED";
    public static final String INTENT_CLEAR_NOTIFICATION = "com.att.mobile.android.vvm.INTENT_CLEAR_NOTIFICATION";
    public static final String INTENT_CLEAR_UPDATE_NOTIFICATION = "com.att.mobile.android.vvm.INTENT_CLEAR_UPDATE_NOTIFICATION";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The system boot action is renamed to the app's own BOOT_COMPLETED. Every other action,
        // including null, is passed through unchanged.
        String action = Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction()) ? BOOT_COMPLETED : intent.getAction();
        Intent work = new Intent(action);
        work.setClass(context, NotificationWidgetUpdateHandlerJob.class);
        NotificationWidgetUpdateHandlerJob.enqueueWork(context, work);
    }
}
