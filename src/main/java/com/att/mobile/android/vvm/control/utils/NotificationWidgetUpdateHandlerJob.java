package com.att.mobile.android.vvm.control.utils;

import app.vvm.db.DbManager;

import C.JobIntentService;
import C.JobWorkEnqueuer;
import C.g_2;

import notification.NotificationController;

import app.vvm.model.EventDispatcher;

import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.att.mobile.android.vvm.VVMApplication;

import java.util.HashMap;

public class NotificationWidgetUpdateHandlerJob extends JobIntentService {

    public DbManager updateHelper;

    @Override
    public final void onCreate() {
        super.onCreate();
        if(VVMApplication.isDebug)
            g_2.y(new StringBuilder("VVM_"), VVMApplication.appTag, "/NotificationWidgetUpdateHandlerJob", "onCreate");
        // init must run before getInstance so the dispatcher given to the helper is set up with
        // the application context. The helper is assigned to updateHelper only after all its
        // fields are set.
        Context applicationContext = getApplicationContext();
        DbManager dbManager = new DbManager('\0', 2);
        dbManager.eventDispatcher = null;
        dbManager.context = applicationContext;
        dbManager.notificationController = NotificationController.getInstance(applicationContext);
        EventDispatcher.init(applicationContext);
        dbManager.eventDispatcher = EventDispatcher.getInstance();
        updateHelper = dbManager;
    }

    // Helper function to enqueue work for our particular job.
    public static void scheduleUpdate(Context context, Intent workIntent) {
        ComponentName componentName = new ComponentName(context, NotificationWidgetUpdateHandlerJob.class);
        // Finding or creating the enqueuer and enqueuing happen under one class-wide lock, so
        // concurrent callers share one enqueuer per component.
        synchronized (JobIntentService.c) {
            HashMap enqueuers = JobIntentService.d;
            JobWorkEnqueuer enqueuer = (JobWorkEnqueuer) enqueuers.get(componentName);
            if (enqueuer == null) {
                enqueuer = new JobWorkEnqueuer(context, componentName);
                enqueuers.put(componentName, enqueuer);
            }
            enqueuer.a();
            // Each call adds a new work item; identical intents are not merged here.
            JobWorkItem workItem = new JobWorkItem(workIntent);
            enqueuer.d.enqueue(enqueuer.c, workItem);
        }
    }
}
