/*
 * Performs one inbox UI update against an InboxActivity, chosen by action at construction. Most
 * actions hide the loading indicator, refresh the list, or both; others switch mode, set a result
 * code, or show a toast before hiding loading.
 */
package app.vvm.ui;

import app.util.VvmUtils;
import app.util.text.VvmLogger;

import com.att.mobile.android.vvm.VVMApplication;
import com.att.mobile.android.vvm.screen.InboxActivity;

public final class InboxRunnable implements Runnable {
    public final int action;
    public final InboxActivity activity;

    public InboxRunnable(InboxActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        InboxActivity inboxActivity = this.activity;
        // Actions 7 to 10 behave the same: hide loading, then refresh. Any value outside 0 to 10,
        // negatives included, falls to the default and sets mode 5.
        switch (this.action) {
            case 0:
                inboxActivity.setMode(6);
                return;
            case 1:
                // Toast duration is 0 here and 1 in action 2; both hide loading afterwards without
                // refreshing.
                VvmUtils.showToast(2131886575, 0);
                inboxActivity.hideLoading();
                return;
            case 2:
                VvmUtils.showToast(2131886292, 1);
                inboxActivity.hideLoading();
                return;
            case 3:
                inboxActivity.refreshInbox();
                return;
            case 4:
                inboxActivity.hideLoading();
                return;
            case 5:
                // Action 5 is the network-failure path: it logs only when logging is enabled, then
                // hides loading without refreshing the list.
                inboxActivity.getClass();
                if (VVMApplication.loggingEnabled) {
                    VvmLogger.logTagged(new StringBuilder("VVM_"), VVMApplication.logTag, "/InboxActivity",
                            "InboxActivity.onNetworkFailure()");
                }
                inboxActivity.hideLoading();
                return;
            case 6:
                inboxActivity.setResult(64);
                return;
            case 7:
                inboxActivity.hideLoading();
                inboxActivity.refreshInbox();
                return;
            case 8:
                inboxActivity.hideLoading();
                inboxActivity.refreshInbox();
                return;
            case 9:
                inboxActivity.hideLoading();
                inboxActivity.refreshInbox();
                return;
            case 10:
                inboxActivity.hideLoading();
                inboxActivity.refreshInbox();
                return;
            default:
                inboxActivity.setMode(5);
                return;
        }
    }
}
