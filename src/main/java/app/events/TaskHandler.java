/*
 * Handles messages on a Looper thread for several unrelated owners: the final type field picks one
 * branch, and each message's what code picks the step inside it. Each branch casts target to the
 * class it expects, so the constructors must pair a type with a matching target. File saving spans
 * many messages: what 1 chunks append to one private file and add to the shared bytesSaved
 * counter, and a later what 2 request compares that counter with chunkCount to either record the
 * file on its inbox row or delete it. The dot meter branch reschedules itself every 50 ms until a
 * stop message clears the queue.
 */
package app.events;

import app.util.text.PreferencesStore;
import app.util.text.VvmLogger;

import app.util.VvmUtils;
import app.util.BluetoothRouter;

import app.sms.ConnectionState;
import app.sms.SmsController;
import app.sms.VvmEvents;

import app.vvm.operation.FetchBodiesOperation;
import app.vvm.operation.OperationResult;
import app.vvm.operation.PasswordExchangeOperation;

import app.inbox.InboxDao;

import app.vvm.model.EventDispatcher;

import app.vvm.db.DbManager;

import app.transcription.TranscriptionHandler;

import app.vvm.imap.ImapConnection;

import app.notifications.NotificationController;

import app.filewriter.FileChunk;
import app.filewriter.FileSaveRequest;
import app.filewriter.FileWriterState;

import app.vvm.greeting.GreetingFactory;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.util.LruCache;

import com.att.mobile.android.vvm.VVMApplication;
import com.att.mobile.android.vvm.screen.DotMeterView;

import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * Behaviour is chosen by type: 0 SIM checks on a NotificationController, 1 the BluetoothRouter
 * device set, 2 ConnectionState operations, 3 file chunks on a FileWriterState, 4 DotMeterView
 * animation, 5 dialog clicks; any other value does nothing. target must
 * be of the class its type expects, or the casts in handleMessage throw ClassCastException.
 */
public final class TaskHandler extends Handler {

    /**
     * Set once in a constructor and never changed, so a handler keeps a single behaviour for its
     * whole life.
     */
    public final int type;
    /**
     * The no-argument constructor leaves this null, so it must hold a WeakReference to the dialog
     * before a button-click message (what -1 to -3) arrives.
     */
    public Object target;

    /**
     * Builds a dialog handler (type 5) bound to the calling thread's Looper, as Handler's
     * no-argument constructor does.
     */
    public TaskHandler() {
        this.type = 5;
    }

    /**
     * Binds to the given Looper and stores target and type exactly as the other three-argument
     * constructor does; only the argument order differs.
     */
    public TaskHandler(Looper looper, Object target, int type) {
        super(looper);
        this.type = type;
        this.target = target;
    }

    public TaskHandler(Object target, Looper looper, int type) {
        super(looper);
        this.type = type;
        this.target = target;
    }

    /**
     * Binds to the calling thread's Looper with type 4, so messages act on this view's dot levels
     * and animation handler.
     */
    public TaskHandler(DotMeterView dotMeterView) {
        this.type = 4;
        this.target = dotMeterView;
    }

    /**
     * Messages run one at a time on this handler's Looper, so bytesSaved in the FileWriterState
     * accumulates across successive what 1 chunk messages until the what 2 request for that file
     * checks it; what values other than 1 and 2 are ignored.
     */
    private final void handleFileWriterMessage(Message message) {
        int what = message.what;
        if (what == 1) {
            FileChunk fileChunk = (FileChunk) message.obj;
            // Chunk number 1 of a type 1 chunk restarts the running total, so a new file's count
            // does not include bytes left over from an earlier file.
            if (fileChunk.type == 1 && fileChunk.chunkNumber == 1) {
                ((FileWriterState) this.target).bytesSaved = 0;
            }
            Context context = ((FileWriterState) this.target).context;
            String fileName = fileChunk.fileName;
            // The copy is what gets decoded and, on failure, logged as text; the count added on
            // success comes from the original data length.
            byte[] chunk = Arrays.copyOf(fileChunk.data, fileChunk.data.length);
            // A chunk with a header has its first six decoded bytes skipped
            int offset = fileChunk.hasHeader ? 6 : 0;
            boolean saved = false;
            // With a null context nothing is written and saved stays false, so the chunk takes the
            // failure path and resets the count.
            if (context != null) {
                // MODE_APPEND writes each chunk after the earlier ones in the same private file,
                // and try-with-resources closes the stream even when decoding or writing throws.
                try (FileOutputStream stream = context.openFileOutput(fileName, Context.MODE_APPEND)) {
                    // Decoding inside the try means malformed Base64 throws and reaches the same
                    // catch that deletes the partly written file.
                    byte[] decoded = Base64.decode(chunk, Base64.DEFAULT);
                    if (stream != null) {
                        // With a 100-byte decoded chunk and a header, bytes 6 to 99 are written
                        // (94 bytes); fewer than six decoded bytes gives a negative length, which
                        // write rejects with an exception that the catch handles.
                        stream.write(decoded, offset, decoded.length - offset);
                        stream.flush();
                        saved = true;
                    }
                } catch (Exception e) {
                    // Any failure to open, decode or write lands here; the whole encoded chunk is
                    // logged at debug level before the file name is passed to GreetingFactory.deleteFile.
                    saved = false;
                    String errorMessage = e.getMessage();
                    if (VVMApplication.loggingEnabled) {
                        Log.e(VvmUtils.logTag("VvmFileUtils"), errorMessage, e);
                    }
                    VvmUtils.logDebug("VvmFileUtils", "failed chunk is:\n".concat(new String(chunk)));
                    GreetingFactory.deleteFile(context, fileName);
                    VvmUtils.logInfo("VvmFileUtils", "VvmFileUtils.saveChunk() file deleted " + fileName);
                }
            }
            // A saved chunk adds to the total and returns early; a failed one resets bytesSaved to
            // zero, so a later what 2 comparison counts only chunks saved after the last failure.
            if (saved) {
                FileWriterState fileWriterState = (FileWriterState) this.target;
                // The amount added is the encoded length, not the number of decoded bytes written;
                // an 8-character chunk adds 8 although it decodes to 6 bytes.
                int length = Arrays.copyOf(fileChunk.data, fileChunk.data.length).length;
                fileWriterState.bytesSaved += length;
                String logMessage = "FileWriterHandler.handleMessage() - chunk #" + fileChunk.chunkNumber + " saved for file " + fileChunk.fileName + ", total number of bytes saved till now is " + ((FileWriterState) this.target).bytesSaved;
                if (VVMApplication.loggingEnabled) {
                    VvmLogger.debug(new StringBuilder("VVM_"), VVMApplication.appName, "/FileWriterQueue", logMessage);
                }
                return;
            }
            ((FileWriterState) this.target).bytesSaved = 0;
            String logMessage = "FileWriterHandler.handleMessage() - chunk #" + fileChunk.chunkNumber + " failed to be saved for file " + fileChunk.fileName + ", file deleted";
            if (VVMApplication.loggingEnabled) {
                VvmLogger.debug(new StringBuilder("VVM_"), VVMApplication.appName, "/FileWriterQueue", logMessage);
            }
        } else if (what == 2) {
            // The file counts as complete only when bytesSaved equals the request's chunkCount
            // exactly; any other value takes the delete branch.
            FileSaveRequest fileSaveRequest = (FileSaveRequest) message.obj;
            if (((FileWriterState) this.target).bytesSaved == fileSaveRequest.chunkCount) {
                VvmUtils.logDebug("FileWriterQueue", "FileWriterHandler.handleMessage() all chunks saved going to update DB with file " + fileSaveRequest.fileName);
                DbManager databaseManager = EventDispatcher.getInstance().databaseManager;
                Long messageId = fileSaveRequest.message.id;
                // Unboxing the message id here throws NullPointerException if the message has no
                // id.
                long id = messageId;
                String fileName = fileSaveRequest.fileName;
                // Locking the DbManager instance keeps the row update and its notification
                // together with respect to any other code that synchronises on the same manager.
                synchronized (databaseManager) {
                    VvmUtils.logDebug("DBManager", "setMessageFileName messageID=" + id + " fileName=" + fileName);
                    // Transcription is requested and event 4 is sent with the one id only when
                    // setFileName reports exactly one row; with any other result the file stays on
                    // disk and no listener hears of it.
                    if (((InboxDao) databaseManager.inboxDao).setFileName(fileName, id) == 1) {
                        ArrayList<Long> ids = new ArrayList<>();
                        ids.add(messageId);
                        VvmUtils.logDebug("DBManager", "setMessageFileName need request Watson transcription message id = " + id + " fileName = " + fileName + " callWatsonTranscriptionTask");
                        TranscriptionHandler.getInstance().requestTranscription(fileName, id);
                        ((EventDispatcher) databaseManager.eventDispatcher).notifyListeners(4, ids);
                    }
                }
            } else {
                String logMessage = "FileWriterHandler.handleMessage() error saving all chunks going to delete file " + fileSaveRequest.fileName;
                if (VVMApplication.loggingEnabled) {
                    VvmLogger.debug(new StringBuilder("VVM_"), VVMApplication.appName, "/FileWriterQueue", logMessage);
                }
                DbManager databaseManager = EventDispatcher.getInstance().databaseManager;
                Long messageId = fileSaveRequest.message.id;
                long id = messageId;
                // Uses the same lock as the success path, so a row's state change and its event 7
                // cannot interleave with a file-name update on the same manager.
                synchronized (databaseManager) {
                    // Event 7 goes out only when exactly one row's state changed; the file name is
                    // passed to GreetingFactory.deleteFile whatever the row count.
                    if (((InboxDao) databaseManager.inboxDao).markStateById(id) == 1) {
                        ArrayList<Long> ids = new ArrayList<>();
                        ids.add(messageId);
                        ((EventDispatcher) databaseManager.eventDispatcher).notifyListeners(7, ids);
                    }
                }
                // Deletion happens after the lock is released and uses the FileWriterState
                // context, not the one stored with any chunk.
                GreetingFactory.deleteFile(((FileWriterState) this.target).context, fileSaveRequest.fileName);
            }
        }
    }

    /**
     * Unknown what values go to Handler for type 1 and are ignored by the rest.
     */
    @Override
    public final void handleMessage(Message message) {
        // A type outside 0 to 5 matches no case, so the message is dropped silently.
        switch (this.type) {
            case 0:
                // Only what 1 is handled, and obj must be the String that validateSim checks.
                if (message.what == 1) {
                    VvmUtils.logDebug("SimManager", "handleMessage()");
                    SimValidationResult validateSim = ((NotificationController) this.target).validateSim((String) message.obj);
                    VvmUtils.logDebug("SimManager", "handleMessage() SimValidationResult = " + validateSim);
                    EventDispatcher eventDispatcher = EventDispatcher.getInstance();
                    int code = validateSim.code;
                    // Result code 2 is only logged and code 5 does nothing, so every preference
                    // keeps its value in both cases.
                    if (code == 2) {
                        VvmUtils.logDebug("SimManager", "handleMessage() SIM_SWAPPED");
                    } else if (code != 5) {
                        // Code 6 records that SMS validation is still needed and sends the request
                        // now only once setup is completed; otherwise the stored flag is left for
                        // later.
                        if (code == 6) {
                            VvmUtils.logDebug("SimManager", "handleMessage() setting NEED_SMS_SIM_VALIDATION to true");
                            EventDispatcher.getInstance().preferences.set(Boolean.TRUE, "needSmsSimValidation");
                            if (eventDispatcher.isSetupCompleted()) {
                                SmsController.requestSimValidation();
                            }
                        } else if (validateSim.isValid()) {
                            PreferencesStore preferences = EventDispatcher.getInstance().preferences;
                            Boolean no = Boolean.FALSE;
                            preferences.set(no, "noSim");
                            EventDispatcher.getInstance().preferences.set(no, "simSwap");
                            VvmUtils.logDebug("SimManager", "handleMessage() setting NEED_SMS_SIM_VALIDATION to false");
                            EventDispatcher.getInstance().preferences.set(no, "needSmsSimValidation");
                            VvmEvents.postEvent(12, null);
                        } else {
                            EventDispatcher.getInstance().preferences.set(Boolean.TRUE, "noSim");
                            VvmEvents.postEvent(13, null);
                        }
                    }
                }
                return;
            case 1:
                // Both device codes read the address from the message Bundle under key
                // deviceAddress and take obj as the Context used to load and save the set.
                switch (message.what) {
                    case 103: {
                        if (VVMApplication.loggingEnabled) {
                            VvmLogger.debugWithSeparator(new StringBuilder("VVM_"), VVMApplication.appName, '/', "BluetoothRouter", "BluetoothRouterHandler.handleMessage() ADD_CONNECTED_DEVICE");
                        }
                        BluetoothRouter router = (BluetoothRouter) this.target;
                        Context context = (Context) message.obj;
                        String deviceAddress = message.getData().getString("deviceAddress");
                        try {
                            synchronized (BluetoothRouter.lock) {
                                // The set is loaded lazily on first use; if loading leaves it
                                // null, nothing is added, but save still runs.
                                if (router.connectedDevices == null) {
                                    router.loadConnectedDevices(context);
                                }
                                Set<String> devices = router.connectedDevices;
                                // The contains check only skips an add that would leave the set
                                // unchanged, since a Set holds no duplicates.
                                if (devices != null && !devices.contains(deviceAddress)) {
                                    router.connectedDevices.add(deviceAddress);
                                }
                                // Saving inside BluetoothRouter.lock keeps another locked update
                                // from slipping in between the change and the write, and it runs
                                // even when the set did not change.
                                router.saveConnectedDevices(context);
                            }
                        } catch (Exception e) {
                            // Any exception from load, update or save is logged only when logging
                            // is enabled and is otherwise swallowed, so the message is dropped
                            // with the set possibly unsaved.
                            String errorMessage = e.getMessage();
                            if (VVMApplication.loggingEnabled) {
                                VvmLogger.error(new StringBuilder("VVM_"), VVMApplication.appName, "/BluetoothRouter", errorMessage, e);
                            }
                        }
                        return;
                    }
                    case 104: {
                        if (VVMApplication.loggingEnabled) {
                            VvmLogger.debugWithSeparator(new StringBuilder("VVM_"), VVMApplication.appName, '/', "BluetoothRouter", "BluetoothRouterHandler.handleMessage() REMOVE_CONNECTED_DEVICE");
                        }
                        BluetoothRouter router = (BluetoothRouter) this.target;
                        Context context = (Context) message.obj;
                        String deviceAddress = message.getData().getString("deviceAddress");
                        try {
                            synchronized (BluetoothRouter.lock) {
                                if (router.connectedDevices == null) {
                                    router.loadConnectedDevices(context);
                                }
                                Set<String> devices = router.connectedDevices;
                                if (devices != null) {
                                    // Removing an address that is not in the set leaves the set
                                    // unchanged, and it is still saved.
                                    devices.remove(deviceAddress);
                                }
                                Set<String> remaining = router.connectedDevices;
                                if (remaining != null) {
                                    remaining.size();
                                }
                                router.saveConnectedDevices(context);
                            }
                        } catch (Exception e) {
                            String errorMessage = e.getMessage();
                            if (VVMApplication.loggingEnabled) {
                                VvmLogger.error(new StringBuilder("VVM_"), VVMApplication.appName, "/BluetoothRouter", errorMessage, e);
                            }
                        }
                        return;
                    }
                    default:
                        super.handleMessage(message);
                        return;
                }
            case 2: {
                // target is the operations queue, and both codes use its static appContext and its
                // events listener.
                ConnectionState queue = (ConnectionState) this.target;
                if (message.what == 1) {
                    if (VVMApplication.loggingEnabled) {
                        VvmLogger.debug(new StringBuilder("VVM_"), VVMApplication.appName, "/OperationsQueue", "OperationsQueue.handleMessage() EVENT_RETRY_FETCH_BODIES");
                    }
                    Context context = ConnectionState.appContext;
                    VvmEvents events = queue.events;
                    // what 1 retries body fetching by queueing a new FetchBodiesOperation rather
                    // than running it on this thread.
                    queue.enqueue(new FetchBodiesOperation(context, events));
                } else if (message.what == 2) {
                    if (VVMApplication.loggingEnabled) {
                        VvmLogger.debug(new StringBuilder("VVM_"), VVMApplication.appName, "/OperationsQueue", "OperationsQueue.handleMessage() EVENT_XCHANGE_PASSWORD");
                    }
                    // what 2 runs the password exchange only when the retry count is 0; with any
                    // retry pending the message does nothing and passwordChanging keeps its value.
                    int retryCount = queue.getRetryCount();
                    int defaultResult = OperationResult.nextCode;
                    if (retryCount == 0) {
                        Context context = ConnectionState.appContext;
                        String password = (String) message.obj;
                        VvmEvents events = queue.events;
                        PasswordExchangeOperation exchangeOperation = new PasswordExchangeOperation(context);
                        exchangeOperation.password = password;
                        exchangeOperation.listener = events;
                        exchangeOperation.execute();
                        // passwordChanging is cleared only after execute returns, and then the
                        // shared IMAP socket is disconnected while holding the connection's
                        // monitor.
                        queue.passwordChanging = false;
                        ImapConnection imapConnection = ConnectionState.imapConnection;
                        synchronized (imapConnection) {
                            imapConnection.socket.disconnect();
                        }
                    }
                }
                return;
            }
            case 3:
                // Kept in its own method because a file save spans several messages that share the
                // bytesSaved counter.
                handleFileWriterMessage(message);
                return;
            case 4: {
                DotMeterView dotMeterView = (DotMeterView) this.target;
                switch (message.what) {

                    case 1:
                        // Each tick lowers every positive level among the first dotCount entries
                        // by one and stops at zero, so levels 3, 0, 1 become 2, 0, 0; the list
                        // must hold at least dotCount entries or get throws.
                        LinkedList dotLevels = dotMeterView.dotLevels;
                        if (!dotLevels.isEmpty()) {
                            for (int index = 0; index < dotMeterView.dotCount; index++) {
                                int intValue = (Integer) dotLevels.get(index);
                                if (intValue > 0) {
                                    dotLevels.set(index, intValue - 1);
                                }
                            }
                        }
                        dotMeterView.invalidate();
                        // After redrawing, the tick posts itself again 50 ms later through the
                        // view's animationHandler, so decay repeats until what 2 removes the
                        // pending messages.
                        dotMeterView.animationHandler.sendEmptyMessageDelayed(1, 50);
                        return;
                    case 2:
                        // Stopping clears both pending what 1 ticks and what 0 messages from the
                        // view's animation handler.
                        dotMeterView.animationHandler.removeMessages(1);
                        dotMeterView.animationHandler.removeMessages(0);
                        return;
                    default:
                        return;
                }
            }
            case 5:
                switch (message.what) {
                    // Codes -1, -2 and -3 are DialogInterface's positive, negative and neutral
                    // buttons; obj must be the click listener, and the dialog passed on is the
                    // WeakReference's referent, which is null once it has been cleared.
                    case -3:
                    case -2:
                    case -1:
                        ((DialogInterface.OnClickListener) message.obj).onClick((DialogInterface) ((WeakReference) this.target).get(), message.what);
                        return;
                    case 0:
                    default:
                        return;
                    // what 1 dismisses the dialog carried in obj rather than the one held in
                    // target.
                    case 1:
                        ((DialogInterface) message.obj).dismiss();
                        return;
                }
        }
    }
}
