package app.util.text;

import android.net.Uri;

import app.inbox.DeleteByIdsTask;
import app.inbox.DeleteByPhonesTask;
import app.util.ActionCallback;
import app.util.VvmUtils;

import com.att.mobile.android.vvm.screen.InboxActivity;
import com.squareup.picasso.Callback;

/**
 * One holder, three uses chosen by mode: 6 is the Picasso callback of a contact photo load (owner
 * the ContactWidgetTask, data the photo uri); 7 and 8 answer the inbox's delete confirmation
 * (owner the InboxActivity, data the selected message ids or the selected callers' numbers).
 */
public final class WorkItemHolder implements Callback, ActionCallback {
    public final Object owner;
    public final int mode;
    public final Object data;

    public WorkItemHolder(Object owner, int mode, Object data) {
        this.owner = owner;
        this.mode = mode;
        this.data = data;
    }

    @Override
    public void onSuccess() {
        // Only mode 6 holders are given to Picasso; for them data is the photo Uri.
        VvmUtils.logInfo("ContactLoaderAsync", "photo loaded " + (Uri) this.data);
    }

    @Override
    public void onError(Exception e) {
        VvmUtils.logError("ContactLoaderAsync", "photo not loaded " + (Uri) this.data + " " + e);
    }

    /**
     * The delete is confirmed: the messages are marked deleted and the server delete is queued. The
     * callers' rows delete their messages of the tab shown: the saved ones on the Saved tab, the
     * others on All.
     */
    @Override
    public void onConfirm() {
        // Only modes 7 and 8 reach here, and both need an InboxActivity as owner.
        InboxActivity inbox = (InboxActivity) this.owner;
        if (this.mode == 7) {
            // Mode 7 needs data to be Long[]; any other mode falls to the phone-number branch,
            // which needs String[].
            inbox.viewModel.run(new DeleteByIdsTask(inbox.viewModel.holder, (Long[]) this.data, null));
        } else {
            // The flag is true only on pager page 1, the Saved tab.
            inbox.viewModel.run(new DeleteByPhonesTask(inbox.viewModel.holder, (String[]) this.data, inbox.pager.getCurrentItem() == 1, null));
        }
    }

    /**
     * A dismissed dialog deletes nothing and leaves the selection as it is.
     */
    @Override
    public void onDismiss() {
    }
}
