/*
 * Routes each queued intent by its action string to notification and widget work. That work covers
 * a setup prompt, notification updates and cancellations, password-mismatch handling and widget
 * refreshes. handleWork takes the controller, dispatcher and context from the handler job's
 * dbManager and casts them to NotificationController, EventDispatcher and Context or
 * VVMApplication. Preference flags read from an EventDispatcher are read inside a block
 * synchronized on that same instance. A null intent or a null action does nothing.
 */
package app.util.text

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.att.mobile.android.vvm.R
import com.att.mobile.android.vvm.VVMApplication
import com.att.mobile.android.vvm.control.utils.NotificationWidgetUpdateHandlerJob
import com.att.mobile.android.vvm.screen.WelcomeActivity
import com.att.mobile.android.vvm.widget.VVMWidget
import app.util.VvmUtils
import app.vvm.model.EventDispatcher
import app.notifications.NotificationController

/**
 * The work of NotificationWidgetUpdateHandlerJob: its onHandleWork hands each queued intent here.
 */
object NotificationWorkTask {

    @JvmStatic
    fun handleWork(handlerJob: NotificationWidgetUpdateHandlerJob, intent: Intent?) {
            VvmUtils.logInfo("NotificationWidgetUpdateHandlerJob", "onHandleWork")
            // Every branch gets its controller, dispatcher or context from this helper. A failed
            // cast throws and ends the call.
            val helper = handlerJob.dbManager

            // A null intent, or an intent whose action is null, returns without doing anything.
            if (intent != null) {
                val action = intent.action

                VvmUtils.logDebug("NotificationWidgetUpdateUtils", "onHandle() action = $action")

                if (action != null) {
                    // An action not listed here has no effect, but its item is still completed
                    // when this returns.
                    when (action) {
                        "com.att.mobile.android.vvm.ACTION_NEW_MESSAGE_NOTIFICATION" -> {
                            // This first read of isSetupStarted only feeds the debug line below. A
                            // missing key reads as false.
                            val loggedModel = EventDispatcher.getInstance()
                            val loggedSetupStarted = synchronized(loggedModel) {
                                loggedModel.preferences.getBoolean("isSetupStarted", false)
                            }
                            VvmUtils.logDebug("NotificationWidgetUpdateUtils", "onHandle() isSetupStarted = $loggedSetupStarted isSetupCompleted=${EventDispatcher.getInstance().getIsSetupCompleted()}")

                            // The flag is read again for the decision. The setup-required notice
                            // is shown only when setup has not started and is not completed. For
                            // example, started=false with completed=true goes to
                            // handleIncomingSMS.
                            val checkedModel = EventDispatcher.getInstance()
                            val setupStarted = synchronized(checkedModel) {
                                checkedModel.preferences.getBoolean("isSetupStarted", false)
                            }
                            if (!setupStarted
                                && !EventDispatcher.getInstance().getIsSetupCompleted()
                            ) {
                                (helper.controller as NotificationController).notifySetupRequired()
                            } else {
                                handleIncomingSMS(intent)
                            }
                        }

                        "com.att.mobile.android.vvm.BOOT_COMPLETED" -> {
                            // This branch takes the dispatcher from helper rather than from
                            // EventDispatcher.getInstance().
                            val model = helper.dispatcher as EventDispatcher

                            val didNotificationsExistBeforeReboot =
                                synchronized(model) {
                                    model.preferences.getBoolean("didNotificationsExistBeforeReboot", false)
                                }

                            VvmUtils.logDebug("NotificationWidgetUpdateUtils", "onHandle() NOTIFICATIONS_EXIST_BEFORE_REBOOT = $didNotificationsExistBeforeReboot")
                            // The notification is updated only if the saved flag is true and the
                            // state from querySimState(null) is not 2. A missing flag reads as
                            // false, so nothing is posted.
                            if (didNotificationsExistBeforeReboot
                                && NotificationController.forContext(helper.context as Context)
                                    .querySimState(null).state != 2
                            ) {
                                (helper.controller as NotificationController).updateNotification(action, -1L)
                            }
                        }

                        "com.att.mobile.android.vvm.INTENT_CLEAR_NOTIFICATION" -> {
                            // The cancel of id 1 is paired with clearing the before-reboot flag in
                            // the model.
                            val controller = helper.controller as NotificationController
                            (controller.notificationManager as NotificationManager).cancel(1)
                            controller.model.setNotificationsExistBeforeReboot(false)
                        }

                        "com.att.mobile.android.vvm.INTENT_CLEAR_UPDATE_NOTIFICATION" -> {
                            ((helper.controller as NotificationController).notificationManager as NotificationManager).cancel(2)
                        }

                        "com.att.mobile.android.vvm.INTENT_CLEAR_ALL_NOTIFICATIONS" -> {
                            // This does the work of both clear actions: id 1 with its flag, then
                            // id 2.
                            val controller = helper.controller as NotificationController
                            (controller.notificationManager as NotificationManager).cancel(1)
                            controller.model.setNotificationsExistBeforeReboot(false)
                            ((helper.controller as NotificationController).notificationManager as NotificationManager).cancel(2)
                        }

                        "com.att.mobile.android.vvm.NEW_UNREAD_MESSAGE" -> {
                            // Without the extra, rowId is -1L, the same value the other update
                            // actions pass.
                            val rowId = intent.getLongExtra(
                                "extra_new_message_row_id",
                                -1L
                            )

                            (helper.controller as NotificationController).updateNotification(
                                action,
                                rowId
                            )

                            // Only this branch and WIDGET_UPDATE refresh the widgets.
                            VVMWidget.updateWidgets(helper.context as Context)
                        }

                        "com.att.mobile.android.vvm.ACTION_UPDATE_NOTIFICATION_AFTER_REFRESH",
                        "com.att.mobile.android.vvm.ACTION_UPDATE_NOTIFICATION" -> {
                            (helper.controller as NotificationController).updateNotification(
                                action,
                                -1L
                            )
                        }

                        "com.att.mobile.android.vvm.ACTION_PASSWORD_MISMATCH" -> {
                            val dispatcher = helper.dispatcher as EventDispatcher

                            // A mailbox status of "C" or "R" sets setup state 14. Any other status
                            // sets 9.
                            if (dispatcher.getMailboxStatus().equals("C")
                                || dispatcher.getMailboxStatus().equals("R")
                            ) {

                                dispatcher.setSetupState(14)

                            } else {
                                dispatcher.setSetupState(9)
                            }

                            // The context must be a VVMApplication, or the cast throws after the
                            // setup state has already been changed.
                            val context = helper.context

                            // In the foreground, listeners get event 64 and no notification is
                            // built. In the background, the notification is built and posted
                            // below.
                            if ((context as VVMApplication).isInForeground) {
                                dispatcher.notifyListeners(64, null)
                            } else {
                                val controller = helper.controller as NotificationController
                                VvmUtils.logInfo("NotificationHandler", "notifyPasswordMismatch()")
                                // Notification id 1 is cancelled, and the model records both flags
                                // as true before anything is posted. The flags stay set even when
                                // posting is later skipped for lack of permission.
                                val notificationManager = controller.notificationManager as NotificationManager
                                notificationManager.cancel(1)
                                val model = controller.model
                                model.setNotificationsExistBeforeReboot(true)
                                model.setPasswordMismatch(true)
                                // The intent has no extras and only the MAILBOX_CREATED action.
                                // Tapping the notification opens WelcomeActivity, and
                                // FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing
                                // instance.
                                val welcomeIntent = Intent()
                                val appContext = controller.context as Context
                                val ticker = appContext.getString(2131886605)
                                val contentText = appContext.getString(2131886603)
                                welcomeIntent.action = "com.att.mobile.android.vvm.MAILBOX_CREATED"
                                welcomeIntent.setClass(appContext, WelcomeActivity::class.java)
                                welcomeIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                val sdkInt = Build.VERSION.SDK_INT
                                // Request code 0 with FLAG_UPDATE_CURRENT updates any matching
                                // pending intent instead of adding a second one. FLAG_IMMUTABLE is
                                // required when targeting Android 12 and above.
                                val pendingIntent = PendingIntent.getActivity(appContext, 0, welcomeIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                                // The notification goes on NotificationController.CHANNEL_ID. On
                                // Android 8 and above it is shown only if that channel exists.
                                val notification = NotificationCompat.Builder(appContext, NotificationController.CHANNEL_ID)
                                    .setContentTitle(appContext.getText(2131886604))
                                    .setContentText(contentText)
                                    .setTicker(ticker)
                                    .setLights(-16776961, 500, 500)
                                    .setSmallIcon(2131231029)
                                    .setColor(ContextCompat.getColor(appContext, R.color.att_blue))
                                    .setLargeIcon(BitmapFactory.decodeResource(appContext.resources, 2131231036))
                                    .setContentIntent(pendingIntent)
                                    .build()
                                // The extra default bits are ORed in after build(), so they add to
                                // whatever defaults the builder set.
                                notification.defaults = notification.defaults or 3
                                notificationManager.cancel(1)
                                // On API 33 and above with POST_NOTIFICATIONS denied, only a debug
                                // line is logged and nothing is posted.
                                if (sdkInt >= 33 && VvmUtils.isPermissionDenied("android.permission.POST_NOTIFICATIONS")) {
                                    VvmUtils.logDebug("NotificationHandler", "notifyPasswordMismatch() permission not granted")
                                } else {
                                    // A failure from notify is caught and is logged only when
                                    // logging is enabled. The exception is not rethrown, so the
                                    // work item still completes.
                                    try {
                                        notificationManager.notify(1, notification)
                                    } catch (e: Exception) {
                                        val message = "notifyPasswordMismatch() Exception occured: $e"
                                        if (VVMApplication.loggingEnabled) {
                                            VvmLogger.logError(
                                                StringBuilder("VVM_"), VVMApplication.appTag, "/NotificationHandler",
                                                message, e
                                            )
                                        }
                                    }
                                    // This message is logged after the try block, whichever way it
                                    // ended.
                                    val message = "notifyPasswordMismatch() Showing notification: $contentText"
                                    if (VVMApplication.loggingEnabled) {
                                        VvmLogger.logMessage(
                                            StringBuilder("VVM_"), VVMApplication.appTag, "/NotificationHandler",
                                            message
                                        )
                                    }
                                }
                            }
                        }

                        "com.mizmowireless.vvm.WIDGET_UPDATE" -> {
                            // This action refreshes the widgets without touching notifications.
                            VVMWidget.updateWidgets(helper.context as Context)
                        }
                    }
                }
            }
    }
}
