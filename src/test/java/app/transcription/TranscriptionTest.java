/*
 * Drives voicemail transcription end to end against a TranscriptionServer started for each test,
 * under Robolectric. Each test resets the app singletons, points the transcription URL preference
 * at that server, writes an audio file and an inbox row, then runs GetTranscriptionTask and reads
 * back the stored text and status. All Room access goes through one single-thread worker, and the
 * main looper is idled by hand so that work posted to it runs. The tests cover the success path,
 * token reuse and reset after a refusal, the 504 retry ladder, a failure keeping earlier text, and
 * the offline case where nothing is sent.
 */
package app.transcription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import app.inbox.InboxDao;
import app.vvm.db.DbManager;
import app.vvm.model.EventDispatcher;

import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.data.AppDatabase;

import inbox.TranscriptionManager;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.RuntimeEnvironment;

import transcriptionserver.TranscriptionServer;

@RunWith(RobolectricTestRunner.class)
public class TranscriptionTest {
    // Retries left on their timers must not reach another test's rows: each test numbers its own.
    private static final AtomicLong ID_BASE = new AtomicLong(900000);

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Room work runs here, off the main thread, and because the executor has one thread, each
     * test's database steps run in the order they are submitted.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private TranscriptionServer server;
    private DbManager store;
    private InboxDao dao;
    private long uid;

    @Before
    public void setUp() throws Exception {
        server = TranscriptionServer.start(0);
        // Clearing these singletons makes the getInstance calls below build a new database,
        // dispatcher, handler and manager, so no token or queue carries over from another test.
        AppDatabase.instance = null;
        EventDispatcher.instance = null;
        TranscriptionHandler.instance = null;
        TranscriptionManager.instance = null;
        EventDispatcher model = EventDispatcher.getInstance();
        // The handler sends its requests to whatever URL this preference holds, which here is the
        // test server.
        model.preferences.setString(server.getUrl(), context.getString(R.string.transcription_server_pref));
        store = model.messageStore;
        dao = (InboxDao) store.dao;
        // Moves this test to its own block of 1000 ids, and message() then takes uids upward from
        // there.
        uid = ID_BASE.addAndGet(1000);
        io(() -> {
            ((AppDatabase) dao.database).getOpenHelper().getWritableDatabase()
                    .execSQL("INSERT INTO inbox (_id, uid, time) VALUES (?, ?, 0)", new Object[] {uid, uid});
            return null;
        });
    }

    @After
    public void tearDown() {
        server.close();
        worker.shutdown();
        ((AppDatabase) dao.database).close();
        // Dropped after the close so that the next setUp opens a new database instead of reusing a
        // closed one.
        AppDatabase.instance = null;
    }

    private <T> T io(Callable<T> work) throws Exception {
        // Blocks until the work ends, and a failure inside it surfaces here wrapped in an
        // ExecutionException, so assertions made on the worker also fail the test.
        return worker.submit(work).get();
    }

    /** A downloaded message: its row, its audio file and its file name, as the IMAP fetch leaves them. */
    private long message(String audio) throws Exception {
        long messageUid = ++uid;
        // The audio is written to the app files directory as uid.amr, the same name the row is
        // given below.
        try (FileOutputStream out = context.openFileOutput(messageUid + ".amr", Context.MODE_PRIVATE)) {
            out.write(audio.getBytes(StandardCharsets.US_ASCII));
        }
        return io(() -> {
            long id = dao.insertMessage(messageUid, 1000, "5551234", 0, 0, 0, 0);
            dao.setFileName(messageUid + ".amr", id);
            return id;
        });
    }

    /** One attempt as the handler queues it, run to its end on the worker. */
    private void attempt(long id) throws Exception {
        io(() -> {
            // Calls onTaskRun directly on the worker, so the attempt has finished when this
            // returns and no queue or timer is involved.
            new GetTranscriptionTask(TranscriptionHandler.getInstance(), id, dao.findFileName(id)).onTaskRun();
            return null;
        });
    }

    private int status(long id) throws Exception {
        return io(() -> store.getTranscriptionStatus(id));
    }

    @Test
    public void downloadedMessageGetsItsTextWithStatus3() throws Exception {
        String audio = "#!AMR\n" + "<speech frames>".repeat(40);
        long id = message(audio);
        TranscriptionHandler.getInstance().requestTranscription(io(() -> dao.findFileName(id)), id);
        // Waits for at most 250 polls of 20 ms, about 5 seconds, for status 3, idling the main
        // looper between polls so that callbacks posted there can run.
        for (int i = 0; i < 250 && status(id) != 3; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(3, status(id));
        // The server derives the expected text from the same ASCII bytes that were written to the
        // file.
        assertEquals(TranscriptionServer.textFor(audio.getBytes(StandardCharsets.US_ASCII)), io(() -> dao.findTranscription(id)));
        assertEquals(id, (long) io(() -> dao.findById(uid)).id);
        assertEquals(1, io(() -> dao.findById(uid)).wasDownloaded);
    }

    @Test
    public void tokenIsReusedThenResetWhenRefusedAndFetchedAgain() throws Exception {
        long first = message("#!AMR\nfirst");
        attempt(first);
        long second = message("#!AMR\nsecond");
        attempt(second);
        assertEquals(3, status(second));
        // After two attempts only one token has been issued, so the second attempt reused the
        // first one's token.
        assertEquals(1, server.getTokensIssued());

        // From here on the server refuses the held token, and the refused attempt stores the error
        // text with status 4 and clears the manager's token.
        server.expireTokens();
        long refused = message("#!AMR\nrefused");
        attempt(refused);
        assertEquals(context.getString(R.string.transcription_error), io(() -> dao.findTranscription(refused)));
        assertEquals(4, status(refused));
        assertNull(TranscriptionManager.instance.token);

        long next = message("#!AMR\nnext");
        attempt(next);
        assertEquals(3, status(next));
        // The next attempt had to fetch a new token, which makes two in all.
        assertEquals(2, server.getTokensIssued());
    }

    @Test
    public void gatewayTimeoutRetriesAfter5Then30MinutesThenFails() throws Exception {
        server.setRecognizerBusy(true);
        long id = message("#!AMR\nbusy");
        // First try (1) -> 504 -> retry in 5 minutes, stored as 6.
        attempt(id);
        assertEquals(6, status(id));
        // Second try (7) -> 504 -> retry in 30 minutes, stored as 7.
        attempt(id);
        assertEquals(7, status(id));
        // Last try (2) -> 504 -> no retry: the failure text with status 4.
        attempt(id);
        assertEquals(context.getString(R.string.transcription_error), io(() -> dao.findTranscription(id)));
        assertEquals(4, status(id));
    }

    @Test
    public void failureKeepsExistingTextAndOnlySetsStatus4() throws Exception {
        long id = message("");
        io(() -> dao.setTranscription("earlier text", id));
        io(() -> dao.setTranscriptionStatus(1, id));
        // The empty audio is refused with 400, which resets the token without a retry.
        attempt(id);
        assertEquals(4, status(id));
        // The failure changes only the status and does not overwrite the earlier text with the
        // error text.
        assertEquals("earlier text", io(() -> dao.findTranscription(id)));
        assertNull(TranscriptionManager.instance.token);
    }

    @Test
    public void noNetworkSendsNothingAndKeepsTheMappedStatus() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With neither WiFi nor mobile network info, the device counts as offline.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        long id = message("#!AMR\noffline");
        // The row waits on its first retry (6). The offline attempt moves it to 7 without asking
        // the server for a token.
        io(() -> dao.setTranscriptionStatus(6, id));
        attempt(id);
        assertEquals(7, status(id));
        assertEquals(0, server.getTokensIssued());
    }
}
