package app.sms;

import app.events.TaskHandler;
import app.util.VvmUtils;
import app.vvm.imap.ImapConnection;
import app.vvm.imap.ImapConnectionProvider;
import app.vvm.operation.FetchBodiesOperation;
import app.vvm.operation.FetchHeadersOperation;
import app.vvm.operation.GetMetaDataOperation;
import app.vvm.operation.ImapOperation;
import app.vvm.operation.LoginOperation;
import app.vvm.operation.OperationResult;

import android.content.Context;
import android.os.HandlerThread;

import com.att.mobile.android.vvm.VVMApplication;

/**
 * The OperationsQueue: IMAP operations run one at a time, in order, on its own thread (TaskHandler
 * type 2), sharing one connection. Before an operation runs, the queue logs in and selects the
 * inbox if the connection is down; a body download that fails on the network is retried later.
 */
public final class ConnectionState {
    /**
     * Up to 3 delayed retries in a row, RETRY_DELAY (30000 ms, 30 s) apart.
     */
    private static final int MAX_RETRIES = 3;
    private static final long RETRY_DELAY = 30000;

    public static ConnectionState instance;
    public static Context appContext;
    public static Context context;
    /**
     * One connection shared by every operation on this queue.
     */
    public static final ImapConnection imapConnection = ImapConnectionProvider.connection;

    public final VvmEvents events = VvmEvents.getInstance();
    public final VvmEvents listener = this.events;
    public final TaskHandler handler;
    /**
     * Volatile because reset and other callers write these fields from threads other than the
     * queue's.
     */
    public volatile boolean connected;
    public volatile boolean passwordChanging;
    private int retryCount;

    private ConnectionState() {
        // A separate thread keeps IMAP I/O off the main thread.
        HandlerThread thread = new HandlerThread("OperationsQueue");
        thread.start();
        this.handler = new TaskHandler(thread.getLooper(), this, 2);
    }

    public static synchronized ConnectionState getInstance() {
        if (instance == null) {
            // Both context fields take the application context on first use.
            appContext = context = VVMApplication.appContext;
            instance = new ConnectionState();
        }
        return instance;
    }

    public static ConnectionState getOperationsQueue() {
        return getInstance();
    }

    public static ConnectionState getState() {
        return getInstance();
    }

    public void enqueue(ImapOperation operation) {
        // Posted in call order, so operations run one at a time in that order.
        this.handler.post(() -> run(operation));
    }

    private void run(ImapOperation operation) {
        int result = 0;
        // Logs in when this queue or the socket reports being disconnected.
        if (!this.connected || !imapConnection.isConnected()) {
            result = new LoginOperation(appContext).execute();
        }
        try {
            // A failed login (non-zero) skips the operation and the login's result stands.
            if (result == 0) {
                result = operation.execute();
            }
        } catch (RuntimeException e) {
            // A faulty operation must not stop the queue's thread.
            VvmUtils.logError("OperationsQueue", operation.getClass().getSimpleName() + " failed: " + e);
        }
        // After an exception the result keeps its earlier value, 0 after a good login, so a fetch
        // that throws is not retried.
        VvmUtils.logDebug("OperationsQueue", operation.getClass().getSimpleName() + " finished with " + result);
        if (operation instanceof FetchBodiesOperation) {
            // Any result other than a network error resets the count, so the limit counts
            // consecutive failures.
            if (result != OperationResult.networkError) {
                this.retryCount = 0;
            } else if (this.retryCount < MAX_RETRIES) {
                this.retryCount++;
                this.handler.sendEmptyMessageDelayed(1, RETRY_DELAY);
            }
        }
    }

    /**
     * Body downloads waiting for a retry after a network error.
     */
    public int getRetryCount() {
        return this.retryCount;
    }

    /**
     * Changes the mailbox password on the queue's thread (EVENT_XCHANGE_PASSWORD); the session is
     * closed afterwards so the next operation logs in with the new one.
     */
    public void changePassword(String password) {
        // Set before the message is queued, so readers see the change as pending at once.
        this.passwordChanging = true;
        // Message 2 carries the new password to the queue's thread.
        this.handler.obtainMessage(2, password).sendToTarget();
    }

    /**
     * The greeting settings (event 24, or 26 on failure).
     */
    public void requestGreetingDetails() {
        enqueue(new GetMetaDataOperation(appContext, 8, this.events));
    }

    /**
     * The audio of the active greetings (event 25, or 26 on a network error).
     */
    public void requestExistingGreetings() {
        enqueue(new GetMetaDataOperation(appContext, 9, this.events));
    }

    /**
     * Opens the session for a mailbox whose password is known and syncs the inbox: on the queue's
     * thread it logs in when not connected, then fetches the headers (FetchHeadersOperation).
     */
    public void connect() {
        enqueue(new FetchHeadersOperation(appContext, this.events));
    }

    public void loadGreetings() {
        requestExistingGreetings();
    }

    /**
     * Drops waiting operations and retries and closes the session.
     */
    public void reset() {
        // This also drops pending retries and a queued password change, since both are handler
        // messages.
        this.handler.removeCallbacksAndMessages(null);
        this.connected = false;
        this.passwordChanging = false;
        this.retryCount = 0;
        // The socket is null before the first connection.
        if (imapConnection.socket != null) {
            imapConnection.socket.disconnect();
        }
    }
}
