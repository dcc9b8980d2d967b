package app.events;

import app.util.text.PreferencesStore;
import app.util.text.VvmLogger;

import app.util.VvmUtils;
import app.util.BluetoothRouter;

import app.sms.ConnectionState;
import app.sms.SmsController;
import app.sms.VvmEvents;

import app.vvm.operation.FetchBodiesOperation;
import app.vvm.operation.OperationDefaults;
import app.vvm.operation.PasswordExchangeOperation;

import app.inbox.InboxDao;

import app.vvm.model.EventDispatcher;

import app.database.DbManager;

import app.transcription.TranscriptionHandler;

import app.imap.ImapConnection;
import app.imap.ImapSocket;

import app.notifications.NotificationController;

import app.filewriter.FileChunk;
import app.filewriter.FileSaveRequest;
import app.filewriter.FileWriterState;

import app.cache.MemoryCache;

import app.dispatch.AdaptiveExecutorService;
import app.dispatch.Action;
import app.dispatch.BitmapLruCache;
import app.dispatch.CachedBitmap;
import app.dispatch.Dispatcher;
import app.dispatch.Handlers;
import app.dispatch.MessageRunnable;
import app.dispatch.NetworkRequestHandler;
import app.dispatch.Request;
import app.dispatch.RequestHandler;
import app.dispatch.RetryMarker;
import app.dispatch.Stats;
import app.dispatch.Utils;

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
 * animation, 5 dialog clicks, 6 Dispatcher work, and any other value Stats counters. target must
 * be of the class its type expects, or the casts in handleMessage throw ClassCastException.
 */
public final class TaskHandler extends Handler {

    /**
     * Fixed at construction; handleMessage switches on it for every message.
     */
    public final int type;
    public Object target;

    /**
     * Type 5 handler on the calling thread's Looper, so that thread must have one. Button messages
     * dereference target as a WeakReference, so it must be set before they arrive.
     */
    public TaskHandler() {
        this.type = 5;
    }

    public TaskHandler(Looper looper, Object obj, int i) {
        super(looper);
        this.type = i;
        this.target = obj;
    }

    public TaskHandler(Object target, Looper looper, int i) {
        super(looper);
        this.type = i;
        this.target = target;
    }

    /**
     * Type 4 handler bound to the calling thread's Looper, driving the given view.
     */
    public TaskHandler(DotMeterView dotMeterView) {
        this.type = 4;
        this.target = dotMeterView;
    }

    /**
     * what 1 appends one Base64 chunk to a file and what 2 finishes that file. Both share
     * bytesSaved in the FileWriterState, so one file's messages must arrive in order and must not
     * interleave with another file's.
     */
    private final void handleFileWriterMessage(Message message) {
        int what = message.what;
        if (what == 1) {
            FileChunk fileChunk = (FileChunk) message.obj;
            // The first chunk of a type 1 file resets the running total, so a new file starts from
            // zero even after an earlier file stopped part way.
            if (fileChunk.type == 1 && fileChunk.chunkNumber == 1) {
                ((FileWriterState) this.target).bytesSaved = 0;
            }
            Context context = ((FileWriterState) this.target).context;
            String fileName = fileChunk.fileName;
            byte[] chunk = Arrays.copyOf(fileChunk.data, fileChunk.data.length);
            // A chunk with a header has its first six decoded bytes skipped
            int offset = fileChunk.hasHeader ? 6 : 0;
            boolean saved = false;
            if (context != null) {
                // MODE_APPEND adds each chunk to the end of the same private file, so chunks must
                // be written in order and a repeated chunk would store its bytes twice.
                try (FileOutputStream stream = context.openFileOutput(fileName, Context.MODE_APPEND)) {
                    byte[] decoded = Base64.decode(chunk, Base64.DEFAULT);
                    if (stream != null) {
                        // With a header, a chunk decoding to 100 bytes writes bytes 6 to 99, which
                        // is 94 bytes. If it decodes to fewer than 6 bytes the length is negative,
                        // write throws, and the catch treats the chunk as failed.
                        stream.write(decoded, offset, decoded.length - offset);
                        stream.flush();
                        saved = true;
                    }
                } catch (Exception e) {
                    // Any failure to open, decode or write lands here; the whole encoded chunk is
                    // logged at debug level before the file name is passed to a_2.y.
                    saved = false;
                    String errorMessage = e.getMessage();
                    if (VVMApplication.loggingEnabled) {
                        Log.e(VvmUtils.logTag("VvmFileUtils"), errorMessage, e);
                    }
                    VvmUtils.logDebug("VvmFileUtils", "failed chunk is:\n".concat(new String(chunk)));
                    android.support.v4.media.session.a_2.y(context, fileName);
                    VvmUtils.logInfo("VvmFileUtils", "VvmFileUtils.saveChunk() file deleted " + fileName);
                }
            }
            if (saved) {
                FileWriterState fileWriterState = (FileWriterState) this.target;
                // The total grows by the length of the encoded text, not the decoded bytes
                // written; a 4-character chunk adds 4 while writing 3 bytes. The completion
                // message compares this total with chunkCount.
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
            FileSaveRequest fileSaveRequest = (FileSaveRequest) message.obj;
            // Exact equality is required; any shortfall or excess takes the delete branch.
            if (((FileWriterState) this.target).bytesSaved == fileSaveRequest.chunkCount) {
                VvmUtils.logDebug("FileWriterQueue", "FileWriterHandler.handleMessage() all chunks saved going to update DB with file " + fileSaveRequest.fileName);
                DbManager databaseManager = EventDispatcher.getInstance().databaseManager;
                Long messageId = fileSaveRequest.message.id;
                long id = messageId;
                String fileName = fileSaveRequest.fileName;
                // The row update and listener notification both run while holding the DbManager
                // monitor, so other code locking it never sees the update without the
                // notification.
                synchronized (databaseManager) {
                    VvmUtils.logDebug("DBManager", "setMessageFileName messageID=" + id + " fileName=" + fileName);
                    // Only when exactly one row changes is transcription requested and event 4
                    // sent; zero or several rows skip both.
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
                synchronized (databaseManager) {
                    // Event 7 goes out only when exactly one row's state changed; the file name is
                    // passed to a_2.y whatever the row count.
                    if (((InboxDao) databaseManager.inboxDao).markStateById(id) == 1) {
                        ArrayList<Long> ids = new ArrayList<>();
                        ids.add(messageId);
                        ((EventDispatcher) databaseManager.eventDispatcher).notifyListeners(7, ids);
                    }
                }
                android.support.v4.media.session.a_2.y(((FileWriterState) this.target).context, fileSaveRequest.fileName);
            }
        }
    }

    /**
     * Unknown what values are posted to the main thread wrapped in MessageRunnable for type 6 and
     * the Stats type, go to Handler for type 1, and are ignored by the rest.
     */
    @Override
    public final void handleMessage(Message message) {
        // Stays null unless the dispatcher scans network state, so a retry decision can receive
        // null.
        NetworkInfo activeNetwork = null;
        // Created only when a resumed tag has at least one paused request.
        ArrayList<Request> resumedRequests = null;
        switch (this.type) {
            case 0:
                if (message.what == 1) {
                    VvmUtils.logDebug("SimManager", "handleMessage()");
                    SimValidationResult validateSim = ((NotificationController) this.target).validateSim((String) message.obj);
                    VvmUtils.logDebug("SimManager", "handleMessage() SimValidationResult = " + validateSim);
                    EventDispatcher eventDispatcher = EventDispatcher.getInstance();
                    int code = validateSim.code;
                    // Codes 2 and 5 only log; no preference changes and no event is posted.
                    if (code == 2) {
                        VvmUtils.logDebug("SimManager", "handleMessage() SIM_SWAPPED");
                    } else if (code != 5) {
                        // The SMS check is requested now only once setup is complete; before that
                        // only the preference flag records it.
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
                switch (message.what) {
                    // obj must be a Context, and the address comes from the "deviceAddress" entry
                    // of the data bundle.
                    case 103: {
                        if (VVMApplication.loggingEnabled) {
                            VvmLogger.debugWithSeparator(new StringBuilder("VVM_"), VVMApplication.appName, '/', "BluetoothRouter", "BluetoothRouterHandler.handleMessage() ADD_CONNECTED_DEVICE");
                        }
                        BluetoothRouter router = (BluetoothRouter) this.target;
                        Context context = (Context) message.obj;
                        String deviceAddress = message.getData().getString("deviceAddress");
                        try {
                            // The set is loaded lazily on first use and read and written only
                            // under BluetoothRouter.lock.
                            synchronized (BluetoothRouter.lock) {
                                if (router.connectedDevices == null) {
                                    router.loadConnectedDevices(context);
                                }
                                Set<String> devices = router.connectedDevices;
                                // A duplicate address is not added, and nothing is added if
                                // loading left the set null; saving runs in every case.
                                if (devices != null && !devices.contains(deviceAddress)) {
                                    router.connectedDevices.add(deviceAddress);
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
                                // Removing an address that is absent leaves the set as it was;
                                // saving still runs.
                                if (devices != null) {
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
                ConnectionState queue = (ConnectionState) this.target;
                // A retry builds a new FetchBodiesOperation with the application context rather
                // than rerunning an earlier one.
                if (message.what == 1) {
                    if (VVMApplication.loggingEnabled) {
                        VvmLogger.debug(new StringBuilder("VVM_"), VVMApplication.appName, "/OperationsQueue", "OperationsQueue.handleMessage() EVENT_RETRY_FETCH_BODIES");
                    }
                    Context context = ConnectionState.appContext;
                    VvmEvents events = queue.events;
                    queue.enqueue(new FetchBodiesOperation(context, events));
                } else if (message.what == 2) {
                    if (VVMApplication.loggingEnabled) {
                        VvmLogger.debug(new StringBuilder("VVM_"), VVMApplication.appName, "/OperationsQueue", "OperationsQueue.handleMessage() EVENT_XCHANGE_PASSWORD");
                    }
                    int retryCount = queue.getRetryCount();
                    int defaultResult = OperationDefaults.resultCode;
                    // The exchange runs only when getRetryCount is zero; otherwise the message is
                    // dropped.
                    if (retryCount == 0) {
                        Context context = ConnectionState.appContext;
                        String password = (String) message.obj;
                        VvmEvents events = queue.events;
                        PasswordExchangeOperation exchangeOperation = new PasswordExchangeOperation(context);
                        exchangeOperation.password = password;
                        exchangeOperation.listener = events;
                        // execute runs on this handler's thread. Only after it returns is
                        // passwordChanging cleared and the IMAP socket disconnected under the
                        // connection's monitor.
                        exchangeOperation.execute();
                        queue.passwordChanging = false;
                        ImapConnection imapConnection = ConnectionState.imapConnection;
                        synchronized (imapConnection) {
                            ((ImapSocket) imapConnection.socket).disconnect();
                        }
                    }
                }
                return;
            }
            case 3:
                handleFileWriterMessage(message);
                return;
            case 4: {
                DotMeterView dotMeterView = (DotMeterView) this.target;
                switch (message.what) {

                    case 1:
                        LinkedList dotLevels = dotMeterView.dotLevels;
                        // Each tick lowers every positive level by one and stops at zero, so [3,
                        // 0, 1] becomes [2, 0, 0]. The loop reads dotCount entries, so dotLevels
                        // must hold at least that many.
                        if (!dotLevels.isEmpty()) {
                            for (int index = 0; index < dotMeterView.dotCount; index++) {
                                int intValue = (Integer) dotLevels.get(index);
                                if (intValue > 0) {
                                    dotLevels.set(index, intValue - 1);
                                }
                            }
                        }
                        dotMeterView.invalidate();
                        // The tick reschedules itself every 50 ms until what 2 removes pending
                        // messages 1 and 0.
                        dotMeterView.animationHandler.sendEmptyMessageDelayed(1, 50);
                        return;
                    case 2:
                        dotMeterView.animationHandler.removeMessages(1);
                        dotMeterView.animationHandler.removeMessages(0);
                        return;
                    default:
                        return;
                }
            }
            case 5:
                switch (message.what) {
                    case -3:
                    case -2:
                    case -1:
                        ((DialogInterface.OnClickListener) message.obj).onClick((DialogInterface) ((WeakReference) this.target).get(), message.what);
                        return;
                    case 0:
                    default:
                        return;
                    case 1:
                        ((DialogInterface) message.obj).dismiss();
                        return;
                }
            case 6:
                switch (message.what) {
                    case 1: {
                        Request request = (Request) message.obj;
                        ((Dispatcher) this.target).performSubmit(request, true);
                        return;
                    }
                    // Cancelling detaches the request, drops its action only once no requests
                    // remain, and also removes it from the paused and failed sets so it is neither
                    // resumed nor replayed.
                    case 2: {
                        Request request = (Request) message.obj;
                        Dispatcher dispatcher = (Dispatcher) this.target;

                        String key = request.key;
                        Action action = (Action) dispatcher.actionMap.get(key);
                        if (action != null) {
                            action.detach(request);
                            if (action.isEmpty()) {
                                dispatcher.actionMap.remove(key);
                                if (request.engine.loggingEnabled) {
                                    Utils.logEvent("Dispatcher", "canceled", request.data.getName());
                                }
                            }
                        }
                        if (dispatcher.pausedTags.contains(request.tag)) {
                            dispatcher.pausedActions.remove(request.getTarget());
                            if (request.engine.loggingEnabled) {
                                Utils.logEventWithReason("Dispatcher", "canceled", request.data.getName(), "because paused request got canceled");
                            }
                        }
                        Request failedRequest = (Request) dispatcher.failedActions.remove(request.getTarget());
                        if (failedRequest != null && failedRequest.engine.loggingEnabled) {
                            Utils.logEventWithReason("Dispatcher", "canceled", failedRequest.data.getName(), "from replaying");
                        }
                        return;
                    }
                    case 4: {
                        Action action = (Action) message.obj;
                        Dispatcher dispatcher = (Dispatcher) this.target;
                        // When bit value 2 of options is clear, the bitmap is stored in the memory
                        // cache.
                        if ((action.options & 2) == 0) {
                            MemoryCache memoryCache = dispatcher.memoryCache;
                            String key = action.key;
                            Bitmap bitmap = action.bitmap;
                            if (key == null || bitmap == null) {
                                throw new NullPointerException("key == null || bitmap == null");
                            }
                            StringBuilder sharedStringBuilder = Utils.sharedBuilder;
                            int allocationByteCount = bitmap.getAllocationByteCount();
                            if (allocationByteCount < 0) {
                                throw new IllegalStateException("Negative size: " + bitmap);
                            }
                            LruCache bitmapLruCache = (BitmapLruCache) memoryCache.lruCache;
                            // A bitmap larger than the whole cache is not stored, and any older
                            // entry under its key is removed, so the key holds no stale image.
                            if (allocationByteCount > bitmapLruCache.maxSize()) {
                                bitmapLruCache.remove(key);
                            } else {
                                // The entry is sized by allocation bytes; a 100 x 100 ARGB_8888
                                // bitmap needs at least 40,000.
                                bitmapLruCache.put(key, new CachedBitmap(bitmap, allocationByteCount));
                            }
                        }
                        // The action leaves actionMap before it joins the batch for delivery.
                        dispatcher.actionMap.remove(action.key);
                        dispatcher.performBatchComplete(action);
                        if (action.engine.loggingEnabled) {
                            Utils.logEventWithReason("Dispatcher", "batched", Utils.getLogString(action, ""), "for completion");
                        }
                        return;
                    }
                    case 5: {
                        Action action = (Action) message.obj;
                        Dispatcher dispatcher = (Dispatcher) this.target;

                        Future future = action.future;
                        // A cancelled future ends the action silently, with no error reported.
                        if (future != null && future.isCancelled()) {
                            return;
                        }
                        // With the executor shut down, the action fails at once and is never kept
                        // for replay.
                        if (dispatcher.executor.isShutdown()) {
                            dispatcher.performError(action, false);
                            return;
                        }
                        if (dispatcher.scansNetworkState) {
                            Context context = dispatcher.context;
                            StringBuilder sharedStringBuilder = Utils.sharedBuilder;
                            activeNetwork = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
                        }
                        int retryCount = action.retryCount;
                        boolean shouldRetry;
                        // Each retry uses one unit of retryCount; at zero the action fails without
                        // asking its handler.
                        if (retryCount > 0) {
                            action.retryCount = retryCount - 1;
                            shouldRetry = action.handler.shouldRetry(activeNetwork);
                        } else {
                            shouldRetry = false;
                        }
                        if (shouldRetry) {
                            if (action.engine.loggingEnabled) {
                                Utils.logEvent("Dispatcher", "retrying", Utils.getLogString(action, ""));
                            }
                            // Bit 1 of networkFlags is set before resubmitting when where is a
                            // RetryMarker.
                            if (action.where instanceof RetryMarker) {
                                action.networkFlags |= 1;
                            }
                            action.future = dispatcher.executor.submit(action);
                            return;
                        }
                        // Failed requests are kept for replay only when network state is scanned
                        // and the handler is a NetworkRequestHandler; replay happens on a later
                        // connected network message.
                        boolean shouldDeliverFailures = false;
                        if (dispatcher.scansNetworkState) {
                            RequestHandler requestHandler = action.handler;

                            if (requestHandler instanceof NetworkRequestHandler) {
                                shouldDeliverFailures = true;
                            }
                        }
                        dispatcher.performError(action, shouldDeliverFailures);
                        if (shouldDeliverFailures) {
                            Request pendingRequest = action.pendingRequest;
                            if (pendingRequest != null) {
                                Object requestTarget = pendingRequest.getTarget();
                                // Requests with no target cannot be keyed and are not kept.
                                if (requestTarget != null) {
                                    pendingRequest.replayed = true;
                                    dispatcher.failedActions.put(requestTarget, pendingRequest);
                                }
                            }
                            ArrayList<Request> additionalRequests = action.additionalRequests;
                            if (additionalRequests != null) {
                                int size = additionalRequests.size();
                                for (int index = 0; index < size; index++) {
                                    Request additionalRequest = additionalRequests.get(index);
                                    Object requestTarget = additionalRequest.getTarget();
                                    if (requestTarget != null) {
                                        additionalRequest.replayed = true;
                                        dispatcher.failedActions.put(requestTarget, additionalRequest);
                                    }
                                }
                            }
                        }
                        return;
                    }
                    case 6:
                        ((Dispatcher) this.target).performError((Action) message.obj, false);
                        return;
                    case 7: {
                        Dispatcher dispatcher = (Dispatcher) this.target;
                        // The batch is copied before clearing so the main thread gets its own list
                        // while this thread goes on collecting. Whether to log is decided by the
                        // first action's engine.
                        ArrayList<Action> batch = new ArrayList<>(dispatcher.batch);
                        dispatcher.batch.clear();
                        Handler handler = dispatcher.mainThreadHandler;
                        handler.sendMessage(handler.obtainMessage(8, batch));
                        if (!batch.isEmpty() && batch.get(0).engine.loggingEnabled) {
                            StringBuilder sb = new StringBuilder();
                            for (Action action : batch) {
                                if (sb.length() > 0) {
                                    sb.append(", ");
                                }
                                sb.append(Utils.getLogString(action, ""));
                            }
                            Utils.logEvent("Dispatcher", "delivered", sb.toString());
                        }
                        return;
                    }
                    // Thread counts follow the network: GPRS and EDGE 1; UMTS, CDMA and EVDO 0, A
                    // and B 2; LTE, eHRPD, HSPA+ and other mobile types 3; Wi-Fi, WiMAX and
                    // Ethernet 4; none or not connected 3.
                    case 9: {
                        NetworkInfo networkInfo = (NetworkInfo) message.obj;
                        Dispatcher dispatcher = (Dispatcher) this.target;

                        ExecutorService executorService = dispatcher.executor;
                        if (executorService instanceof AdaptiveExecutorService) {
                            AdaptiveExecutorService adaptiveExecutorService = (AdaptiveExecutorService) executorService;
                            if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
                                adaptiveExecutorService.adjustThreadCount(3);
                            } else {
                                switch (networkInfo.getType()) {
                                    case 0:
                                        int subtype = networkInfo.getSubtype();
                                        switch (subtype) {
                                            case 1:
                                            case 2:
                                                adaptiveExecutorService.adjustThreadCount(1);
                                                break;
                                            case 3:
                                            case 4:
                                            case 5:
                                            case 6:
                                                adaptiveExecutorService.adjustThreadCount(2);
                                                break;
                                            default:
                                                switch (subtype) {
                                                    case 12:
                                                        adaptiveExecutorService.adjustThreadCount(2);
                                                        break;
                                                    case 13:
                                                    case 14:
                                                    case 15:
                                                        adaptiveExecutorService.adjustThreadCount(3);
                                                        break;
                                                    default:
                                                        adaptiveExecutorService.adjustThreadCount(3);
                                                        break;
                                                }
                                        }
                                        break;
                                    case 1:
                                    case 6:
                                    case 9:
                                        adaptiveExecutorService.adjustThreadCount(4);
                                        break;
                                    default:
                                        adaptiveExecutorService.adjustThreadCount(3);
                                        break;
                                }
                            }
                        }
                        // Replay needs a connected network, not just a connecting one. Each
                        // request leaves the map before it is resubmitted.
                        if (networkInfo != null && networkInfo.isConnected() && !dispatcher.failedActions.isEmpty()) {
                            Iterator<Request> it = dispatcher.failedActions.values().iterator();
                            while (it.hasNext()) {
                                Request next = it.next();
                                it.remove();
                                if (next.engine.loggingEnabled) {
                                    Utils.logEvent("Dispatcher", "replaying", next.data.getName());
                                }
                                dispatcher.performSubmit(next, false);
                            }
                        }
                        return;
                    }
                    case 10:
                        return;
                    // Only the first pause of a tag does any work; pausing it again is a no-op
                    // until it is resumed.
                    case 11: {
                        Object tag = message.obj;
                        Dispatcher dispatcher = (Dispatcher) this.target;
                        if (dispatcher.pausedTags.add(tag)) {
                            Iterator<Action> it = dispatcher.actionMap.values().iterator();
                            while (it.hasNext()) {
                                Action action = it.next();
                                boolean loggingEnabled = action.engine.loggingEnabled;
                                Request pendingRequest = action.pendingRequest;
                                ArrayList<Request> additionalRequests = action.additionalRequests;
                                boolean hasAdditional = additionalRequests != null && !additionalRequests.isEmpty();
                                // Actions with no requests are skipped and stay in actionMap.
                                if (pendingRequest == null && !hasAdditional) {
                                    continue;
                                }
                                if (pendingRequest != null && pendingRequest.tag.equals(tag)) {
                                    action.detach(pendingRequest);
                                    dispatcher.pausedActions.put(pendingRequest.getTarget(), pendingRequest);
                                    if (loggingEnabled) {
                                        Utils.logEventWithReason("Dispatcher", "paused", pendingRequest.data.getName(), "because tag '" + tag + "' was paused");
                                    }
                                }
                                if (hasAdditional) {
                                    // Walked from the end, which keeps unvisited indexes valid if
                                    // detach shrinks the list.
                                    for (int index = additionalRequests.size() - 1; index >= 0; index--) {
                                        Request additionalRequest = additionalRequests.get(index);
                                        if (additionalRequest.tag.equals(tag)) {
                                            action.detach(additionalRequest);
                                            dispatcher.pausedActions.put(additionalRequest.getTarget(), additionalRequest);
                                            if (loggingEnabled) {
                                                Utils.logEventWithReason("Dispatcher", "paused", additionalRequest.data.getName(), "because tag '" + tag + "' was paused");
                                            }
                                        }
                                    }
                                }
                                if (action.isEmpty()) {
                                    // Removal goes through the iterator, which avoids
                                    // ConcurrentModificationException while walking actionMap.
                                    it.remove();
                                    if (loggingEnabled) {
                                        Utils.logEventWithReason("Dispatcher", "canceled", Utils.getLogString(action, ""), "all actions paused");
                                    }
                                }
                            }
                        }
                        return;
                    }
                    case 12: {
                        Object tag = message.obj;
                        Dispatcher dispatcher = (Dispatcher) this.target;
                        // Resuming a tag that is not paused does nothing. Matching requests go to
                        // the main thread as one list in message 13.
                        if (dispatcher.pausedTags.remove(tag)) {
                            Iterator iterator = dispatcher.pausedActions.values().iterator();
                            while (iterator.hasNext()) {
                                Request pausedRequest = (Request) iterator.next();
                                if (pausedRequest.tag.equals(tag)) {
                                    if (resumedRequests == null) {
                                        resumedRequests = new ArrayList<>();
                                    }
                                    resumedRequests.add(pausedRequest);
                                    iterator.remove();
                                }
                            }
                            if (resumedRequests != null) {
                                Handler handler = dispatcher.mainThreadHandler;
                                handler.sendMessage(handler.obtainMessage(13, resumedRequests));
                            }
                        }
                        return;
                    }
                    default:
                        Handlers.mainHandler.post(new MessageRunnable(message, 0));
                        return;
                }
            default: {
                Stats stats = (Stats) this.target;
                switch (message.what) {
                    case 0:
                        stats.cacheHits += 1;
                        return;
                    case 1:
                        stats.cacheMisses += 1;
                        return;
                    case 2: {
                        // arg1 is an int, so a single size cannot pass Integer.MAX_VALUE here;
                        // what 4 carries its size as a Long instead.
                        long size = (long) message.arg1;

                        stats.decodedBitmapCount++;
                        stats.totalDecodedBytes += size;
                        // Integer division truncates: 3 bitmaps totalling 1000 bytes average 333.
                        stats.averageDecodedBytes = stats.totalDecodedBytes / ((long) stats.decodedBitmapCount);
                        return;
                    }
                    case 3: {
                        long size = (long) message.arg1;

                        stats.transformedBitmapCount++;
                        stats.totalTransformedBytes += size;
                        stats.averageTransformedBytes = stats.totalTransformedBytes / ((long) stats.decodedBitmapCount);
                        return;
                    }
                    case 4: {
                        // obj must be a non-null Long; null makes the unboxing below throw
                        // NullPointerException.
                        Long size = (Long) message.obj;

                        stats.originalBitmapCount++;
                        stats.totalOriginalBytes += size;
                        stats.averageOriginalBytes = stats.totalOriginalBytes / ((long) stats.originalBitmapCount);
                        return;
                    }
                    default:
                        Handlers.mainHandler.post(new MessageRunnable(message, 1));
                        return;
                }
            }
        }
    }
}
