package com.att.mobile.android.vvm.screen;

import android.text.TextUtils;

/**
 * One caller's messages: the inbox's tabs and edit actions over the messages of the number the
 * intent names ("intent.data.user.phone"), titled with the caller's name when known.
 */
public class AggregatedActivity extends InboxActivity {
    @Override
    public String getTitleText() {
        String name = getIntent().getStringExtra("intent.data.user.name");
        String phone = getIntent().getStringExtra("intent.data.user.phone");
        this.viewModel.phoneNumber = phone;
        return TextUtils.isEmpty(name) ? phone : name;
    }
}
