package app.paging.fetch;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.inbox.DatabaseHolder;
import app.inbox.InboxMessagesLoader;
import app.messages.di.MessageRepositoryProvider;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.List;

/**
 * The player's messages. load reads the whole mailbox (filter type, every caller, as the inbox
 * lists it) through the inbox loader, off the main thread, and posts the initial state; the player
 * then launches LimitedLoadTask, which posts the final one. refresh reads the list again after an
 * event and posts it with the event id as the reason. mailbox takes a mailbox id the player
 * reloads.
 */
public final class PlayerViewModel extends ViewModel {
    public final DatabaseHolder holder = MessageRepositoryProvider.getRepository();
    public final MutableLiveData results = new MutableLiveData();
    public final MutableLiveData mailbox = new MutableLiveData();
    public int mailboxId;

    public void load(int mailboxId, int position) {
        this.mailboxId = mailboxId;
        // mailboxId is stored first so later refreshes read the same mailbox.
        post(LoadResult.State.INITIAL, position, 0);
    }

    public void refresh(int reason) {
        post(LoadResult.State.REFRESH, 0, reason);
    }

    private void post(LoadResult.State state, int position, int reason) {
        // Captured before launch, so a later load of another mailbox cannot change what this one
        // reads or reports.
        int mailboxId = this.mailboxId;
        // viewModelScope cancels the read when the model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
            // A null phone number reads every caller in the mailbox.
            List items = (List) new InboxMessagesLoader(this.holder, null, mailboxId, null).invoke(scope, continuation);
            this.results.postValue(new LoadResult(state, items, position, reason, mailboxId));
            return Unit.INSTANCE;
        });
    }
}
