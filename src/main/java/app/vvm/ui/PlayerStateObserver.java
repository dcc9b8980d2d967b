/*
 * Applies PlayerViewModel updates to PlayerActivity. Mode 0 consumes LoadResult values, and any
 * other mode treats the value as a new mailbox id and reloads. The LoadResult state ordinal picks
 * the path. State 0 stores the items and position and starts a LimitedLoadTask on the IO
 * dispatcher. State 1 handles a changed list by finishing, reloading or updating the pager. State
 * 2 installs the list into the pager and selects the current message. A refresh position passes
 * between paths through the EXTRA_REFRESH_POSITION extra on the activity's intent: state 1 writes
 * it and state 2 reads it once.
 */
package app.vvm.ui;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import app.inbox.MessageEntity;
import app.vvm.util.MailboxState;
import app.messages.model.MessageItem;
import app.paging.fetch.LimitedLoadTask;
import app.paging.fetch.LoadResult;
import app.paging.fetch.PlayerViewModel;
import app.sms.SmsActionTask;
import app.util.VvmUtils;

import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.screen.PlayerActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.List;

/** Observes changes to PlayerViewModel LiveData in PlayerActivity. */
public final class PlayerStateObserver implements Observer {

    public final int mode;
    public final PlayerActivity activity;

    public PlayerStateObserver(PlayerActivity activity, int index) {
        this.mode = index;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        PlayerActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                LoadResult result = (LoadResult) value;
                int defaultIndex = PlayerActivity.defaultIndex;

                List items;
                int position;
                int state;
                switch (result.state.ordinal()) {
                    case 0:
                        activity.messages = result.items;
                        position = result.position;
                        activity.currentIndex = position;
                        // The background load starts only when there is at least one item. Its
                        // arguments are the activity's field values at this moment.
                        if (activity.messages.size() > 0) {
                            PlayerViewModel viewModel = activity.viewModel;
                            state = activity.currentIndex;
                            boolean ascending = activity.ascending;
                            long messageId = activity.messageId;
                            String query = activity.query;
                            int mailboxId = activity.mailboxId;
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                                    new LimitedLoadTask(state, result.items, ascending, viewModel, mailboxId, query, messageId, null));
                        }
                        break;
                    case 1:
                        activity.messages = result.items;
                        // An empty list closes the player unless the reason is 3. Reason 6 also
                        // runs SmsActionTask(2) on the UI thread before finishing. An empty list
                        // with reason 3 falls to the else branch and is reloaded.
                        if (activity.messages.size() <= 0 && result.reason != 3) {
                            if (result.reason == 6) {
                                activity.runOnUiThread(new SmsActionTask(2));
                            }
                            activity.finish();
                        } else {
                            if (result.reason == 3) {
                                activity.showNotice(activity, false);
                            } else if (result.reason == 6) {
                                VvmUtils.showToast(R.string.sim_card_change_message, 1);
                            }

                            // Reasons 3, 8 and 6 save the current index in the intent and reload,
                            // and state 2 later restores that index. For other reasons, the
                            // existing adapter is updated in place when items remain.
                            if (result.reason == 3 || result.reason == 8 || result.reason == 6) {
                                activity.getIntent().putExtra("EXTRA_REFRESH_POSITION", activity.currentIndex);
                                activity.reloadAfterRefresh();
                            } else if (activity.messages.size() > 0) {
                                MessagesPagerAdapter adapter = activity.adapter;
                                if (adapter != null) {
                                    adapter.setMessages(result.items);
                                }

                                View pager = activity.binding.pager;
                                if (pager != null) {
                                    pager.invalidate();
                                }
                            }
                        }
                        break;
                    case 2:
                        activity.mailboxId = result.mailboxId;
                        activity.currentIndex = result.position;
                        items = result.items;
                        boolean hasExtraRefresh = false;
                        // A value of -1 means no saved refresh position. A saved position
                        // overrides result.position and is removed from the intent, so it is
                        // applied only once.
                        position = activity.getIntent().getIntExtra("EXTRA_REFRESH_POSITION", -1);
                        if (position != -1) {
                            activity.currentIndex = position;
                            activity.getIntent().removeExtra("EXTRA_REFRESH_POSITION");
                            hasExtraRefresh = true;
                        }

                        // The existing adapter is reused only when there is no refresh position.
                        // After a refresh, a new adapter is built and attached, and it shows
                        // headers when the player was launched from the inbox.
                        if (activity.adapter != null && !hasExtraRefresh) {
                            activity.suppressPageChange = false;
                            activity.adapter.setMessages(items);
                        } else {
                            boolean launchedFromInbox = activity.launchedFromInbox;
                            MessagesPagerAdapter newAdapter = new MessagesPagerAdapter(activity);
                            newAdapter.messages = items;
                            newAdapter.showHeaders = launchedFromInbox;
                            activity.adapter = newAdapter;
                            activity.binding.pager.setAdapter(activity.adapter);
                        }

                        MessagesPagerAdapter currentAdapter = activity.adapter;
                        int index = activity.currentIndex;
                        MessageItem message;
                        // The index must lie in 0..size-1. For example, with 3 messages, an index
                        // of 3 or -1 leaves currentMessage null.
                        if (index <= currentAdapter.messages.size() - 1 && index >= 0) {
                            message = MailboxState.toViewItem((MessageEntity) currentAdapter.messages.get(index));
                        } else {
                            message = null;
                        }
                        activity.currentMessage = message;
                        // A non-empty display name or contact URI held by the activity overrides
                        // the value taken from the stored entity.
                        if (activity.currentMessage != null && !TextUtils.isEmpty(activity.displayName)) {
                            activity.currentMessage.displayName = activity.displayName;
                        }

                        if (activity.currentMessage != null && !TextUtils.isEmpty(activity.contactUri)) {
                            activity.currentMessage.contactUri = Uri.parse(activity.contactUri);
                        }

                        // suppressPageChange is set just before the jump, and passing false to
                        // setCurrentItem moves to the page without a scroll animation.
                        activity.suppressPageChange = true;
                        activity.binding.pager.setCurrentItem(activity.currentIndex, false);
                    default:
                        break;
                }

                return;
            default:
                // In this mode the value must be an Integer mailbox id.
                activity.mailboxId = ((Integer) value).intValue();
                activity.reloadMailbox();
                return;
        }
    }
}
