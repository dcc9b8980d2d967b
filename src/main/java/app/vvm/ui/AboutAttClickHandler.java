/*
 * Sends clicks on the about screen to one of four places, chosen by the action code fixed at
 * construction. Codes 0, 1 and 2 each read a link string resource from the activity and open it
 * with a VIEW intent, so the system picks the app that handles it. Any other code opens the open
 * source notice screen inside the app.
 */
package app.vvm.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.screen.AboutVVMActivityAtt;
import com.att.mobile.android.vvm.screen.OpenSourceNoticeActivity;

public final class AboutAttClickHandler implements View.OnClickListener {

    public final int action;
    public final AboutVVMActivityAtt activity;

    /**
     * The int picks the branch in onClick and is not range-checked.
     */
    public AboutAttClickHandler(AboutVVMActivityAtt aboutVVMActivityAtt, int i) {
        this.action = i;
        this.activity = aboutVVMActivityAtt;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AboutVVMActivityAtt aboutVVMActivityAtt = this.activity;
        switch (this.action) {
            case 0:
                Uri parse = Uri.parse(aboutVVMActivityAtt.getString(R.string.about_att_feedback2));
                aboutVVMActivityAtt.startActivity(new Intent("android.intent.action.VIEW", parse));
                return;
            case 1:
                Uri parse2 = Uri.parse(aboutVVMActivityAtt.getString(R.string.link_att_privacy_policy));
                aboutVVMActivityAtt.startActivity(new Intent("android.intent.action.VIEW", parse2));
                return;
            case 2:
                Uri parse3 = Uri.parse(aboutVVMActivityAtt.getString(R.string.link_att_tos));
                aboutVVMActivityAtt.startActivity(new Intent("android.intent.action.VIEW", parse3));
                return;
            // Any code other than 0, 1 or 2 lands here, so an unexpected code opens the notice
            // screen instead of failing.
            default:
                aboutVVMActivityAtt.startActivity(new Intent(aboutVVMActivityAtt, OpenSourceNoticeActivity.class));
                return;
        }
    }
}
