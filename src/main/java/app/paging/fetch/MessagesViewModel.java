package app.paging.fetch;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.inbox.ConversationSummaryLoader;
import app.inbox.DatabaseHolder;
import app.inbox.InboxMessagesLoader;
import app.inbox.SavedConversationSummaryLoader;
import app.messages.di.MessageRepositoryProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * The inbox lists: the unsaved messages (filter 1) and the saved ones (filter 3), newest first, as
 * one summary row per caller (GroupByPhoneEntity), or as the messages of the one phoneNumber. The
 * inbox tasks run in its scope off the main thread; each is followed by a reload, which posts both
 * lists.
 */
public final class MessagesViewModel extends ViewModel {
    /**
     * The SupervisorJob keeps one failing task from cancelling the scope, so later tasks and
     * reloads still run. This is the model's own scope, so onCleared must cancel it.
     */
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null));
    public final DatabaseHolder holder = MessageRepositoryProvider.getRepository();
    public final MutableLiveData allMessages = new MutableLiveData();
    public final MutableLiveData savedMessages = new MutableLiveData();
    public String phoneNumber;

    public MutableLiveData getMessages(int filterType) {
        // Any filter other than 3 gives the unsaved list.
        return filterType == 3 ? this.savedMessages : this.allMessages;
    }

    public void reload() {
        run(null);
    }

    /**
     * Runs the task (a suspend block of the app/inbox tasks), then reloads the lists.
     */
    public void run(Function2 task) {
        // Runs on the IO dispatcher, off the main thread.
        BuildersKt.launch(this.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
            if (task != null) {
                // The task runs before the reload in the same coroutine, and its return value is
                // dropped.
                task.invoke(scope, continuation);
            }
            // A null phoneNumber gives one summary row per caller. Otherwise the lists hold that
            // caller's messages, unsaved (1) and saved (3).
            boolean grouped = this.phoneNumber == null;
            Function2 all = grouped ? new ConversationSummaryLoader(this.holder, null) : new InboxMessagesLoader(this.holder, this.phoneNumber, 1, null);
            Function2 saved = grouped ? new SavedConversationSummaryLoader(this.holder, null) : new InboxMessagesLoader(this.holder, this.phoneNumber, 3, null);
            // The two lists are posted one after the other, so an observer may briefly see a new
            // unsaved list next to the old saved one.
            this.allMessages.postValue(all.invoke(scope, continuation));
            this.savedMessages.postValue(saved.invoke(scope, continuation));
            return Unit.INSTANCE;
        });
    }

    @Override
    protected void onCleared() {
        CoroutineScopeKt.cancel(this.scope, null);
    }
}
