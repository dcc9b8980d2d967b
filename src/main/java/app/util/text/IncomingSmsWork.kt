/*
 * Parses an incoming notification SMS and moves the mailbox setup state to match it. The text
 * comes from the intent's EXTRA_TEXT. parseHeader and parseDetails fill SmsController's parsed
 * fields, including mailboxStatus, after the previous values are reset. The function acts only
 * when both host and user preferences are set. It branches on the parsed status to change the
 * model's current or setup state and tells the user through a notification or the model's
 * listeners. Any exception raised along the way is logged, if logging is on, and otherwise
 * dropped.
 */
package app.util.text

import android.content.Intent
import android.os.Handler
import com.att.mobile.android.vvm.VVMApplication
import app.util.VvmUtils
import app.sms.ConnectionState
import app.sms.SmsController
import app.vvm.model.EventDispatcher
import app.notifications.NotificationController
import app.vvm.util.MailboxState

/**
 * The SMS branch of the job's ACTION_NEW_MESSAGE_NOTIFICATION (SmsController's handleIncomingSMS,
 * which R8 inlined into the job's work), moved here as it was. NotificationWorkTask calls it with
 * the server's SMS.
 */
fun handleIncomingSMS(intent: Intent) {

                                val handler: Handler = SmsController.handler
                                val text: String? = intent.getStringExtra("android.intent.extra.TEXT")
                                val currentState = SmsController.getModel().getCurrentState()
                                VvmUtils.logDebug("SmsController", "handleIncomingSMS text = $text mailboxStatus=${SmsController.mailboxStatus} currentState=$currentState ${MailboxState.nameOf(currentState)}")
                                // Reset before parsing, so this SMS is judged only on the values
                                // it supplies.
                                SmsController.detailsParsed = false
                                SmsController.resetParsedValues()
                                try {
                                    SmsController.parseHeader(text)
                                    SmsController.parseDetails(text)
                                    VvmUtils.logDebug("SmsController", "handleIncomingSMS mailboxStatus=${SmsController.mailboxStatus}")
                                    // getValue returns its null default when a key is absent, so a
                                    // missing host or a missing user skips every branch.
                                    if (SmsController.getModel().preferences.getValue(null, "hostPref") as String? != null
                                        && SmsController.getModel().preferences.getValue(null, "userPref") as String? != null
                                    ) {
                                        // Branches on the position of the mailbox status parsed from the SMS.
                                        when (SmsController.mailboxStatus.ordinal) {
                                            // Status ordinal 0. If updateState is set, the current
                                            // state becomes 2. A completed setup is sent to setup
                                            // state 14 with the password-mismatch flag, and an
                                            // unfinished one is only marked started. The user then
                                            // hears of it by notification in the background, or by
                                            // listener event 64 in the foreground.
                                            0 -> {
                                                if (SmsController.updateState) {
                                                    SmsController.getModel().setCurrentState(2)
                                                }
                                                if (SmsController.getModel().getIsSetupCompleted()) {
                                                    SmsController.getModel().setSetupState(14)
                                                    SmsController.getModel().setPasswordMismatch(true)
                                                } else {
                                                    SmsController.getModel().setSetupStarted(true)
                                                }
                                                val appContext = VVMApplication.appContext
                                                // The cast requires the application context to be a
                                                // VVMApplication; any other type throws, and the
                                                // catch below logs it.
                                                if (!(appContext as VVMApplication).isInForeground) {
                                                    NotificationController.getInstance(VVMApplication.appContext).notifySetupRequired()
                                                } else {
                                                    SmsController.getModel().notifyListeners(64, null)
                                                }
                                            }

                                            1 -> {
                                                // SIM validation runs only when the stored flag is
                                                // true, and an absent flag counts as false.
                                                if (EventDispatcher.getInstance().preferences.getBoolean("needSmsSimValidation", false)) {
                                                    NotificationController.forContext(VVMApplication.appContext).validateSim()
                                                }
                                                val password = SmsController.getModel().getPassword()
                                                val smsModel = SmsController.getModel()
                                                // Reads isFirstUse under the model's monitor, and an
                                                // absent key counts as a first use.
                                                val firstUse = synchronized(smsModel) {
                                                    smsModel.preferences.getBoolean("isFirstUse", true)
                                                }
                                                // Traces for this branch: a first use with no
                                                // password sets state 4 and then both notifies. A
                                                // first use with a password sets -1 only when
                                                // updateState is true, then notifies. A later use
                                                // with no password sets 4 silently, and a later use
                                                // with a password only calls connect.
                                                if (firstUse) {
                                                    if (password == null) {
                                                        SmsController.getModel().setCurrentState(4)
                                                    } else if (SmsController.updateState) {
                                                        SmsController.getModel().setCurrentState(-1)
                                                    }
                                                    NotificationController.getInstance(VVMApplication.appContext).notifySetupRequired()
                                                    SmsController.getModel().notifyListeners(64, null)
                                                } else if (password == null) {
                                                    SmsController.getModel().setCurrentState(4)
                                                } else {
                                                    ConnectionState.getInstance().connect()
                                                }
                                            }

                                            4 -> {
                                                // Status ordinal 4 always notifies both ways,
                                                // whether or not the app is in the foreground.
                                                SmsController.getModel().setCurrentState(3)
                                                NotificationController.getInstance(VVMApplication.appContext).notifySetupRequired()
                                                SmsController.getModel().notifyListeners(64, null)
                                            }

                                            else -> {
                                                // Any other ordinal, for example 2 or 3, clears
                                                // setup completion and sets setup state 17. It
                                                // informs the listeners only and posts no
                                                // notification.
                                                SmsController.getModel().setSetupCompleted(false)
                                                SmsController.getModel().setSetupState(17)
                                                SmsController.getModel().notifyListeners(64, null)
                                            }
                                        }
                                    } else {
                                        // Parsed values are left as they are, and the state is not
                                        // touched.
                                        VvmUtils.logDebug("SmsController", "handleIncomingSMS() Host and Mailbox were not found in SMS.")
                                    }
                                } catch (e: Exception) {
                                    // Exceptions are swallowed, so with logging off a failed SMS
                                    // leaves no trace, and parsed fields may be half filled.
                                    if (VVMApplication.loggingEnabled) {
                                        VvmLogger.logError(
                                            StringBuilder("VVM_"), VVMApplication.appTag, "/SmsController",
                                            "handleIncomingSMS() Exception while processing SMS header/details", e
                                        )
                                    }
                                }
}
