/*
 * Handles clicks on the message list's selection actions, with mode choosing the action. Modes 0
 * and 1 apply state 4 or 2 to the selected items, mode 2 asks the user to confirm deletion, and
 * any other mode does nothing but end the selection. Every path ends with owner.finishSelection().
 */
package app.vvm.ui2;

import app.util.text.WorkItemHolder;

import app.util.VvmUtils;

import app.voicemail.ContactMessageAdapter;

import com.att.mobile.android.vvm.screen.InboxActivity;

import android.view.View;

import kotlinx.coroutines.BuildersKt;

import app.paging.fetch.MessagesViewModel;
import app.paging.fetch.SetSavedStateStep;

import com.att.mobile.android.vvm.R;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public class MessageActionListener implements View.OnClickListener {

    public final int mode;
    public final MessageListFragment owner;

    public MessageActionListener(MessageListFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override public final void onClick(View clicked) {
        switch (this.mode) {
            case 0:
                MessageListFragment owner = this.owner;
                // A ContactMessageAdapter selects phone numbers, which go through SetSavedStateStep on
                // the background dispatcher. Other adapters pass message ids to updateMessages.
                // The action handler must be an InboxActivity.
                boolean visual = owner.adapter instanceof ContactMessageAdapter;
                if (!visual) {
                    ((InboxActivity) owner.actionHandler).updateMessages((owner.adapter).getSelectedIds(), 4);
                } else {
                    MessageActionHandler proxy = owner.actionHandler;
                    String[] phoneNumbers = (owner.adapter).getSelectedPhoneNumbers();
                    MessagesViewModel repo = ((InboxActivity) proxy).viewModel;

                    // launch returns at once with the work queued on the IO dispatcher in the view
                    // model's scope, so finishSelection below runs without waiting for the update.
                    BuildersKt.launch(repo.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new SetSavedStateStep(repo, phoneNumbers, 4, null));
                }
                owner.finishSelection();
                break;
            // Same steps as mode 0, but with state 2 instead of 4.
            case 1:
                owner = this.owner;
                visual = owner.adapter instanceof ContactMessageAdapter;
                if (!visual) {
                    ((InboxActivity) owner.actionHandler).updateMessages((owner.adapter).getSelectedIds(), 2);
                } else {
                    MessageActionHandler proxy = owner.actionHandler;
                    String[] phoneNumbers = (owner.adapter).getSelectedPhoneNumbers();
                    MessagesViewModel repo = ((InboxActivity) proxy).viewModel;

                    BuildersKt.launch(repo.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new SetSavedStateStep(repo, phoneNumbers, 2, null));
                }
                owner.finishSelection();
                break;
            case 2:
                owner = this.owner;
                // Deletion is offered only with a connection; offline, a no-connection notice is
                // shown instead and the selection still ends.
                if (VvmUtils.isConnected()) {
                    visual = owner.adapter instanceof ContactMessageAdapter;
                    if (!visual) {
                        MessageActionHandler proxy = owner.actionHandler;
                        Long[] messageIdActiveForRemovalFromDBAndServer = (owner.adapter).getSelectedIds();
                        InboxActivity handler = (InboxActivity) proxy;
                        // The texts are singular when the ids are null or number zero or one, and
                        // plural otherwise; for example, 3 selected ids pick the msgs strings. A
                        // WorkItemHolder with code 7 and those ids is handed to the dialog.
                        VvmUtils.showConfirmDialog(handler,
                                messageIdActiveForRemovalFromDBAndServer == null ||
                                        messageIdActiveForRemovalFromDBAndServer.length <= 1 ? R.string.delete_vm_body_string : R.string.delete_vm_msgs_body_string,
                                messageIdActiveForRemovalFromDBAndServer == null ||
                                        messageIdActiveForRemovalFromDBAndServer.length <= 1 ? R.string.delete_altvm_body_string : R.string.delete_altvm_msgs_body_string,
                                new WorkItemHolder(handler, 7, messageIdActiveForRemovalFromDBAndServer));
                    } else {
                        MessageActionHandler proxy = owner.actionHandler;
                        String[] messageIdActiveForRemovalFromDBAndServer = (owner.adapter).getSelectedPhoneNumbers();
                        InboxActivity handler = (InboxActivity) proxy;
                        // Phone-number selections get the plural texts whatever their count, and
                        // use code 8 instead of 7.
                        VvmUtils.showConfirmDialog(handler, R.string.delete_vm_msgs_body_string,
                                R.string.delete_altvm_msgs_body_string, new WorkItemHolder(handler, 8, messageIdActiveForRemovalFromDBAndServer));
                    }
                } else {
                    VvmUtils.showNoConnection(owner.getHostContext());
                }
                owner.finishSelection();
                break;
            // Any mode not listed above only ends the selection.
            default:
                owner = this.owner;
                owner.finishSelection();
                break;
        }
    }
}
