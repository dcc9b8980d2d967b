/*
 * Opens one of two links in the browser when a view on the terms page is clicked. onClick reads
 * the clicked view's id and fetches the matching link string through the fragment's context. It
 * passes that string to openLink, which logs the address when debug logs are on and starts a VIEW
 * intent from the fragment.
 */
package onboarding;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.VVMApplication;

import app.util.text.VvmLogger;

/**
 * The terms page's link texts, taken with their action number 2 out of the merged
 * app.vvm.ui.ClickDispatcher: the clicked view's id picks the link that opens in the browser.
 */
public final class ClickDispatcher implements View.OnClickListener {

    public final int action;
    public final Object target;

    /**
     * For action 2, obj must be a TermsFragment, because both openLink and onClick cast it.
     */
    public ClickDispatcher(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    public void openLink(String str) {
        String message = "WelcomeActivity goToLink() url: ".concat(str);
        if (VVMApplication.debugLogsEnabled) {
            VvmLogger.logDebug(new StringBuilder("VVM_"), VVMApplication.logTag, "/WelcomeFragment", message);
        }
        ((TermsFragment) this.target).startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any action other than 2 falls through, and an id that matches neither link returns, so
        // those clicks do nothing.
        switch (this.action) {
            case 2:
                int id = view.getId();
                TermsFragment termsFragment = (TermsFragment) this.target;
                if (id == R.id.showmore_link) {
                    String string = termsFragment.requireContext().getString(R.string.permissions_usage_details_link);
                    openLink(string);
                    return;
                } else if (view.getId() == R.id.read_more_view) {
                    String string2 = termsFragment.requireContext().getString(R.string.Terms_Conditions_Link);
                    openLink(string2);
                    return;
                } else {
                    return;
                }
        }
    }
}
