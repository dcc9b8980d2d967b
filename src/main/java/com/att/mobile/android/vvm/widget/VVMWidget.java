package com.att.mobile.android.vvm.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import com.att.mobile.android.vvm.R;

import app.util.AsyncExecutor;
import app.voicemail.ContactWidgetTask;

/**
 * The home-screen widget: the number of unread messages, and a click that opens the app. The
 * count is read off the main thread and then set on every instance of the widget.
 */
public class VVMWidget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The given ids are not used, because updateWidgets updates every widget instance.
        updateWidgets(context);
    }

    public static void updateWidgets(Context context) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.vvm_widget);
        // The empty RemoteViews is filled and applied by the task on the executor.
        AsyncExecutor.execute(new ContactWidgetTask(remoteViews, context, AppWidgetManager.getInstance(context)));
    }
}
