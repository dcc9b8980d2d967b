package com.att.mobile.android.vvm.control.utils;

import app.vvm.db.DbManager;

import androidx.core.app.JobIntentService;
import app.util.text.VvmLogger;

import app.notifications.NotificationController;
import app.util.text.NotificationWorkTask;

import app.vvm.model.EventDispatcher;

import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.att.mobile.android.vvm.VVMApplication;

import java.util.HashMap;

public class NotificationWidgetUpdateHandlerJob extends JobIntentService {

    public static final int JOB_ID = 1000;

    public DbManager dbManager;

    @Override
    public final void onCreate() {
        super.onCreate();
        if(VVMApplication.isDebug)
            VvmLogger.log(new StringBuilder("VVM_"), VVMApplication.appTag, "/NotificationWidgetUpdateHandlerJob", "onCreate");
        // init must run before getInstance so the dispatcher given to the helper is set up with
        // the application context. The helper is assigned to dbManager only after all its
        // fields are set.
        Context applicationContext = getApplicationContext();
        DbManager dbManager = new DbManager('\0', 2);
        dbManager.eventDispatcher = null;
        dbManager.context = applicationContext;
        dbManager.notificationController = NotificationController.getInstance(applicationContext);
        EventDispatcher.init(applicationContext);
        dbManager.eventDispatcher = EventDispatcher.getInstance();
        this.dbManager = dbManager;
    }

    // Helper function to enqueue work for our particular job.
    public static void enqueueWork(Context context, Intent workIntent) {
        // Each call adds a new work item; identical intents are not merged here.
        enqueueWork(context, NotificationWidgetUpdateHandlerJob.class, JOB_ID, workIntent);
    }

    // The work of each intent, in the order they were queued.
    @Override
    protected void onHandleWork(Intent intent) {
        NotificationWorkTask.handleWork(this, intent);
    }
}
