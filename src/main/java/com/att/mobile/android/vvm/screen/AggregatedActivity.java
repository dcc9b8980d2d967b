package com.att.mobile.android.vvm.screen;

import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;

import com.att.mobile.android.vvm.R;

import app.ui.binding.AggregatedBinding;
import app.vvm.ui2.MessageListFragment;
import app.vvm.ui2.ItemFragmentPagerAdapter;
import fragments.VoicemailEditFragment;

/**
 * One caller's messages (the aggregated layout): a single list of the messages of the number the
 * intent names ("intent.data.user.phone"), of the inbox tab it was opened from
 * ("intent.data.filter.type"), titled with the caller's name when known. The inbox's edit actions
 * and back handling apply.
 */
public class AggregatedActivity extends InboxActivity {
    public AggregatedBinding aggregatedBinding;

    @Override
    public void setupScreen() {
        String name = getIntent().getStringExtra("intent.data.user.name");
        String phone = getIntent().getStringExtra("intent.data.user.phone");
        // The number is set before newList runs, so the list built below already sees it.
        this.viewModel.phoneNumber = phone;
        this.aggregatedBinding = DataBindingUtil.setContentView(this, R.layout.aggregated);
        fixInsets(this.aggregatedBinding.getRoot());
        // An empty or missing name falls back to the phone number.
        this.aggregatedBinding.inboxToolbarBinding.titleView.setText(TextUtils.isEmpty(name) ? phone : name);
        this.pagerAdapter = new ItemFragmentPagerAdapter(getSupportFragmentManager());
        // Filter type 1 is the default when the intent carries none.
        MessageListFragment list = newList(getIntent().getIntExtra("intent.data.filter.type", 1), 0);
        this.pagerAdapter.items.add(list);
        // commitNow attaches the fragment at once, so it is in place when setBackArrowInToolbar
        // runs below.
        getSupportFragmentManager().beginTransaction().add(R.id.aggregated_frame_layout, list).commitNow();
        // The toolbar is the action bar, so the list can show its up arrow.
        setSupportActionBar(this.aggregatedBinding.inboxToolbarBinding.toolbar);
        // The built-in title is hidden because titleView already shows the name or number.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((VoicemailEditFragment) list).setBackArrowInToolbar(this, this.aggregatedBinding.inboxToolbarBinding.toolbar);
    }
}
