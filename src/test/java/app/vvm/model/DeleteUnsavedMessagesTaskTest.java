/*
 * Two Robolectric checks of inbox data. The first resets the app singletons, stores a preference,
 * marks the connection up, and adds an unsaved message with an audio file and a saved message. It
 * then runs DeleteUnsavedMessagesTask on a worker and checks the rows, preferences, connection
 * flag, file and event 10. The second maps one MessageEntity to its inbox MessageItem.
 */
package app.vvm.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.inbox.InboxDao;
import app.inbox.MessageEntity;
import app.messages.model.MessageItem;
import app.sms.ConnectionState;
import app.vvm.util.MailboxState;

import com.att.mobile.android.vvm.data.AppDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeleteUnsavedMessagesTaskTest {
    @Test
    public void clearsSettingsDeletesUnsavedMessagesAndMarksSavedOverwritable() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Cleared so that the getInstance calls build a fresh database, dispatcher and connection
        // state.
        AppDatabase.instance = null;
        EventDispatcher.instance = null;
        ConnectionState.instance = null;
        EventDispatcher model = EventDispatcher.getInstance();
        model.preferences.putValue("5550100", "userPref");
        ConnectionState.getInstance().connected = true;
        InboxDao dao = (InboxDao) model.messageStore.dao;
        List<Integer> events = new ArrayList<>();
        // Records the id of each event the dispatcher sends, for the check of 10 at the end.
        model.registerListener((id, data) -> events.add(id));
        // An empty file under message 1's file name, so the test can see the task delete it.
        context.openFileOutput("1.amr", Context.MODE_PRIVATE).close();
        // Room refuses queries on the main thread, so the task runs on a worker.
        Executors.newSingleThreadExecutor().submit(() -> {
            dao.insertMessage(1, 1000, "555A", 2, 0, 0, 0);
            dao.setFileName("1.amr", dao.findById(1).id);
            dao.insertMessage(2, 2000, "555B", 2, 0, 0, 0);
            // Only message 2 gets a saved value, so the task removes message 1 and keeps message 2
            // as overwritable.
            dao.updateSavedByIds(new Long[] {dao.findById(2).id}, 4);
            // onTaskRun is called directly, so all of its effects have happened by the time get
            // returns.
            new DeleteUnsavedMessagesTask("delete").onTaskRun();
            assertNull(dao.findById(1));
            assertEquals(1, dao.findById(2).canOverwrite);
            return null;
        }).get();
        assertTrue(model.preferences.store.getAll().isEmpty());
        assertFalse(ConnectionState.getInstance().connected);
        assertFalse(new File(context.getFilesDir(), "1.amr").exists());
        assertTrue(events.contains(10));
    }

    @Test
    public void inboxRowShowsDeliveryErrorAndLocalizedUnprocessableText() {
        MessageItem item = MailboxState.toViewItem(new MessageEntity(null, 7, 9, "555A",
                "Audio message from 555A cannot be processed into text.", null, 2, 0, 0, 0, 1, 0, 0, 1, 0));
        // The entity maps to a read row with no message id and the delivery-error name, and its
        // fixed English text is replaced by the localized string.
        assertEquals(-1, item.messageId);
        assertTrue(item.isRead);
        assertEquals("Message delivery error", item.displayName);
        assertEquals("This message cannot be processed into text.", item.transcription);
    }
}
