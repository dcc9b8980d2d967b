package app.imap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.filewriter.FileWriterQueue;
import app.inbox.DatabaseHolder;
import app.inbox.InboxDao;
import app.inbox.MarkMessagesReadTask;
import app.inbox.MessageEntity;
import app.sms.ConnectionState;
import app.sms.VvmEvents;
import app.vvm.events.VvmEventListener;
import app.vvm.greeting.GreetingEntry;
import app.vvm.model.EventDispatcher;
import app.vvm.operation.FetchHeadersOperation;
import app.vvm.operation.GetMetaDataOperation;
import app.vvm.operation.ImapOperation;
import app.vvm.operation.LoginOperation;
import app.vvm.operation.OperationResult;
import app.vvm.operation.SyncRequest;

import com.att.mobile.android.vvm.data.AppDatabase;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import operation.GreetingRecordOperation;
import operation.GreetingTypeOperation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import voicemailserver.VoicemailServer;

@RunWith(RobolectricTestRunner.class)
public class ImapClientTest {
    private static final String GREETINGS = VoicemailServer.MESSAGING + "Greetings/Personal";
    private static final byte[] AMR = "#!AMR\n voice frames \u0001\u0002\u00ff".getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);

    private final Context app = RuntimeEnvironment.getApplication();
    private final List<Integer> events = Collections.synchronizedList(new ArrayList<>());
    private final VvmEventListener recorder = (id, data) -> events.add(id);
    private VoicemailServer server;
    private EventDispatcher model;
    private ConnectionState queue;

    /** A new stand-in for 5550100, and the app's singletons made anew, pointed at it. */
    public static VoicemailServer startMailbox() throws Exception {
        VoicemailServer server = new VoicemailServer("5550100", "1234").start();
        AppDatabase.instance = null;
        EventDispatcher.instance = null;
        ConnectionState.instance = null;
        FileWriterQueue.instance = null;
        DatabaseHolder.instance = null;
        pointAt(server);
        return server;
    }

    /** What the provisioning SMS stores, pointed at the stand-in. */
    public static void pointAt(VoicemailServer server) {
        EventDispatcher model = EventDispatcher.getInstance();
        model.preferences.putValue("127.0.0.1", "hostPref");
        model.preferences.putValue(String.valueOf(server.getPort()), "portPref");
        model.preferences.putValue("5550100", "userPref");
        model.setPassword("1234");
    }

    @Before
    public void mailbox() throws Exception {
        server = startMailbox();
        model = EventDispatcher.getInstance();
        queue = ConnectionState.getInstance();
        VvmEvents.register(recorder);
    }

    @After
    public void close() throws Exception {
        VvmEvents.unregister(recorder);
        queue.reset();
        queue.handler.getLooper().quitSafely();
        if (FileWriterQueue.instance != null) {
            FileWriterQueue.instance.handler.getLooper().quitSafely();
        }
        server.stop();
        AppDatabase.instance.close();
        AppDatabase.instance = null;
    }

    /** Runs work on the queue's thread, where operations run, and waits for it. */
    private <T> T onQueue(Callable<T> work) throws Exception {
        return onQueue(queue, work);
    }

    /** Runs work on the queue's thread and waits for it; other tests of the queue use it too. */
    public static <T> T onQueue(ConnectionState queue, Callable<T> work) throws Exception {
        Object[] result = new Object[1];
        CountDownLatch done = new CountDownLatch(1);
        queue.handler.post(() -> {
            try {
                result[0] = work.call();
            } catch (Exception e) {
                result[0] = e;
            }
            done.countDown();
        });
        assertTrue(done.await(20, TimeUnit.SECONDS));
        if (result[0] instanceof Exception) {
            throw (Exception) result[0];
        }
        return (T) result[0];
    }

    /** Lets the queue, then the file writer, finish what is waiting (twice: operations queue more). */
    private void settle() throws Exception {
        for (int i = 0; i < 2; i++) {
            onQueue(() -> null);
            if (FileWriterQueue.instance != null) {
                CountDownLatch written = new CountDownLatch(1);
                FileWriterQueue.instance.handler.post(written::countDown);
                assertTrue(written.await(20, TimeUnit.SECONDS));
            }
        }
    }

    private InboxDao dao() {
        return (InboxDao) model.messageStore.inboxDao;
    }

    private void runQueued(ImapOperation operation) throws Exception {
        queue.enqueue(operation);
        settle();
    }

    @Test
    public void logsInWithTheRightPassword() throws Exception {
        assertEquals(0, (int) onQueue(() -> new LoginOperation(app).execute()));
        assertTrue(queue.connected);
    }

    @Test
    public void wrongPasswordSendsLoginFailed() throws Exception {
        model.setPassword("9999");
        assertEquals(1, (int) onQueue(() -> new LoginOperation(app).execute()));
        assertTrue(events.contains(50));
        assertFalse(queue.connected);
        // The queue runs nothing while the login is refused.
        runQueued(new FetchHeadersOperation(app, queue.events));
        assertNull(onQueue(() -> dao().findById(1)));
    }

    @Test
    public void syncsTheInboxAndDownloadsTheAudio() throws Exception {
        server.addMessage("5551234", new Date(1700000000000L), AMR).flags.add("\\Seen");
        byte[] longAudio = new byte[20000];
        new java.util.Random(7).nextBytes(longAudio);
        server.addMessage("5555678", new Date(1700000600000L), longAudio);
        runQueued(new FetchHeadersOperation(app, queue.events));
        MessageEntity first = onQueue(() -> dao().findById(1));
        MessageEntity second = onQueue(() -> dao().findById(2));
        assertEquals("5551234", first.phoneNumber);
        assertEquals(1700000000000L, first.time);
        assertEquals(1, first.isRead);
        assertEquals(0, second.isRead);
        assertEquals("2.amr", second.fileName);
        // Written chunk by chunk through the file writer; more than one chunk for the longer one.
        assertArrayEquals(AMR, Files.readAllBytes(new File(app.getFilesDir(), first.fileName).toPath()));
        assertArrayEquals(longAudio, Files.readAllBytes(new File(app.getFilesDir(), "2.amr").toPath()));
        assertTrue(events.contains(1));
        assertTrue(events.contains(4));
        // PEEK: downloading leaves the message unread on the server.
        assertFalse(server.message(2).flags.contains("\\Seen"));
    }

    @Test
    public void marksReadOnTheServer() throws Exception {
        server.addMessage("5551234", new Date(), AMR);
        onQueue(() -> dao().insertMessage(1, 1000, "5551234", 0, 0, 0, 0));
        DatabaseHolder holder = new DatabaseHolder(dao(), model.messageStore, queue);
        onQueue(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new MarkMessagesReadTask(holder, 1, null)));
        settle();
        assertTrue(server.message(1).flags.contains("\\Seen"));
        assertEquals(1, ((MessageEntity) onQueue(() -> dao().findById(1))).isRead);
    }

    @Test
    public void deletesOnTheServer() throws Exception {
        server.addMessage("5551234", new Date(), AMR);
        server.addMessage("5555678", new Date(), AMR);
        runQueued(new FetchHeadersOperation(app, queue.events));
        Long rowId = onQueue(() -> dao().findById(1).id);
        onQueue(() -> dao().markDeletedByIds(new Long[] {rowId}));
        SyncRequest request = new SyncRequest(app, 0);
        request.type = 5;
        request.messageIds = onQueue(() -> model.messageStore.getDeletedMessageIds());
        runQueued(request);
        assertNull(server.message(1));
        assertEquals(1, server.messages.size());
        assertNull(onQueue(() -> dao().findById(1)));
        assertFalse(new File(app.getFilesDir(), "1.amr").exists());
    }

    @Test
    public void changesThePassword() throws Exception {
        queue.changePassword("5678");
        settle();
        assertEquals("5678", server.password);
        assertEquals("5678", model.getPassword());
        assertTrue(events.contains(51));
        // The session is closed; the next operation logs in with the new password.
        assertFalse(queue.connected && ConnectionState.imapConnection.isConnected());
        runQueued(new GetMetaDataOperation(app, 10, queue.events));
        assertTrue(events.contains(27));
    }

    @Test
    public void refusedPasswordKeepsTheOldOne() throws Exception {
        queue.changePassword("12");
        settle();
        assertEquals("1234", server.password);
        assertEquals("1234", model.getPassword());
        assertTrue(events.contains(52));
    }

    @Test
    public void readsGreetingDetailsAndFetchesExistingGreetings() throws Exception {
        server.metadata.put(GREETINGS, AMR);
        queue.requestGreetingDetails();
        settle();
        assertTrue(events.contains(24));
        List<GreetingEntry> greetings = model.greetings;
        // Reversed order of GreetingTypesAllowed; only StandardWithNumber is selected.
        assertEquals("Name", greetings.get(0).name);
        assertEquals(Boolean.TRUE, greetings.get(0).changeable);
        assertEquals(10, greetings.get(0).maxLength);
        assertEquals(Boolean.TRUE, greetings.get(1).changeable);
        assertEquals(Boolean.FALSE, greetings.get(2).changeable);
        assertEquals(Boolean.TRUE, greetings.get(2).selected);
        queue.requestExistingGreetings();
        settle();
        assertTrue(events.contains(25));
        assertTrue(greetings.get(1).valid);
        assertFalse(greetings.get(0).valid);
        assertArrayEquals(AMR, Files.readAllBytes(new File(greetings.get(1).filePath + ".amr").toPath()));
    }

    @Test
    public void readsPasswordLimits() throws Exception {
        server.setMetadata("MinPasswordDigits", "7");
        runQueued(new GetMetaDataOperation(app, 10, queue.events));
        assertTrue(events.contains(27));
        // The stricter of the server's 7 and the app's own 6.
        assertEquals("7", model.preferences.getString("minPswPref", null));
    }

    @Test
    public void setsTheGreetingType() throws Exception {
        runQueued(new GreetingTypeOperation(app, 13, VoicemailServer.MESSAGING + "GreetingType", "Personal", queue.listener));
        assertEquals("Personal", server.metadataText("GreetingType"));
        assertTrue(events.contains(46));
        runQueued(new GreetingTypeOperation(app, 13, VoicemailServer.MESSAGING + "GreetingType", "Busy", queue.listener));
        assertEquals("Personal", server.metadataText("GreetingType"));
        assertTrue(events.contains(47));
    }

    @Test
    public void uploadsAGreeting() throws Exception {
        byte[] recording = new byte[30000];
        new java.util.Random(3).nextBytes(recording);
        runQueued(new GreetingRecordOperation(app, GREETINGS, recording, queue.listener));
        assertTrue(events.contains(44));
        assertArrayEquals(recording, server.metadata.get(GREETINGS));
    }

    @Test
    public void droppedConnectionGivesTheNetworkError() throws Exception {
        assertEquals(0, (int) onQueue(() -> new LoginOperation(app).execute()));
        server.dropConnections();
        assertEquals(OperationResult.networkError, (int) onQueue(() -> new GetMetaDataOperation(app, 10, queue.events).execute()));
        assertTrue(events.contains(26));
        assertFalse(queue.connected);
        // The queue logs in again for the next operation.
        runQueued(new GetMetaDataOperation(app, 10, queue.events));
        assertTrue(events.contains(27));
    }

    @Test
    public void bodyDownloadCutOffIsRetried() throws Exception {
        server.addMessage("5551234", new Date(), AMR);
        runQueued(new FetchHeadersOperation(app, queue.events));
        onQueue(() -> dao().setFileName(null, dao().findById(1).id));
        server.stop();
        runQueued(new app.vvm.operation.FetchBodiesOperation(app, queue.events));
        assertEquals(1, queue.getRetryCount());
    }
}
