package com.att.mobile.android.vvm.screen;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.att.mobile.android.vvm.R;
import com.google.android.material.tabs.TabLayout;

import app.inbox.SetSavedStateByIdsTask;
import app.paging.fetch.MessagesViewModel;
import app.ui.binding.InboxBinding;
import app.util.VvmUtils;
import app.vvm.model.EventDispatcher;
import app.vvm.ui.InboxPageListener;
import app.vvm.ui.InboxRunnable;
import app.vvm.ui.OptionsMenuActivity;
import app.vvm.ui2.MessageListFragment;
import app.vvm.ui2.ItemFragmentPagerAdapter;
import app.vvm.ui2.MessageActionHandler;
import app.vvm.ui2.RangeChangeListener;
import fragments.VoicemailEditFragment;

import java.util.ArrayList;

/**
 * The inbox: its toolbar with the app's overflow menu, and the All (unsaved) and Saved tabs, each
 * a message list fragment over the MessagesViewModel's lists. It carries out the lists' edit
 * actions and leaves with result 32 on back.
 */
public class InboxActivity extends OptionsMenuActivity implements MessageActionHandler, RangeChangeListener {
    public static int initState;

    public MessagesViewModel viewModel;
    public InboxBinding binding;
    public ItemFragmentPagerAdapter pagerAdapter;
    public ViewPager pager;
    public int mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is kept across configuration changes, but refreshInbox below still
        // reloads the lists on every create.
        this.viewModel = new ViewModelProvider(this).get(MessagesViewModel.class);
        setupScreen();
        setupOptionsMenu();
        // Back type 4 goes on both dispatchers; registerBack explains why only one branch runs.
        registerBack(new BackPressHandler(this, 4), 4);
        // Each register here is paired with the unregister in onDestroy, so events are heard even
        // while the inbox is in the background.
        EventDispatcher.getInstance().register(this);
        refreshInbox();
    }

    @Override
    protected void onDestroy() {
        EventDispatcher.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Events about the inbox's messages come from other threads; InboxRunnable reloads the lists on
     * the UI thread: 3 for new messages from the server's sync (event 1), 7 to 10 (hiding loading
     * first) for messages read (2), saved or not (3, 8), their audio saved or state changed (4, 7)
     * and deleted (10).
     */
    @Override
    public void onUpdateListener(int eventId, ArrayList data) {
        if (eventId == 1) {
            runOnUiThread(new InboxRunnable(this, 3));
        } else if (eventId == 2) {
            runOnUiThread(new InboxRunnable(this, 7));
        } else if (eventId == 3 || eventId == 8) {
            runOnUiThread(new InboxRunnable(this, 8));
        } else if (eventId == 4 || eventId == 7) {
            runOnUiThread(new InboxRunnable(this, 9));
        } else if (eventId == 10) {
            runOnUiThread(new InboxRunnable(this, 10));
        }
    }

    /**
     * The inbox layout: the toolbar titled with the app's inbox title, and the two tabs.
     */
    public void setupScreen() {
        this.binding = DataBindingUtil.setContentView(this, R.layout.inbox);
        fixInsets(this.binding.getRoot());
        this.binding.toolbarBinding.titleView.setText(R.string.inbox_title);
        this.pagerAdapter = new ItemFragmentPagerAdapter(getSupportFragmentManager());
        this.pagerAdapter.host = this;
        this.pagerAdapter.listener = this;
        // The items' order is the tab order: index 0 (All) shows filter type 1 and index 1 (Saved)
        // shows filter type 3. The tabs added below must keep the same order, because pager and
        // tabs are linked only by position.
        this.pagerAdapter.items.add(newList(1, 0));
        this.pagerAdapter.items.add(newList(3, 1));
        this.pager = findViewById(R.id.inbox_view_pager);
        this.pager.setAdapter(this.pagerAdapter);
        TabLayout tabs = findViewById(R.id.inbox_tab_layout);
        tabs.addTab(tabs.newTab().setText(R.string.inbox_tab_all));
        tabs.addTab(tabs.newTab().setText(R.string.inbox_tab_saved));
        // The first listener is given the pager and the second the activity, so a tab choice
        // reaches both.
        tabs.addOnTabSelectedListener(new InboxPageListener(this.pager, 1));
        tabs.addOnTabSelectedListener(new InboxPageListener(this, 0));
        // Swiping a page selects the matching tab, so tabs and pages stay in step both ways.
        this.pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));
    }

    public static MessageListFragment newList(int filterType, int tabIndex) {
        // The arguments are set before the fragment is attached, so they come back with it after a
        // recreation.
        VoicemailEditFragment fragment = new VoicemailEditFragment();
        Bundle args = new Bundle();
        args.putInt(MessageListFragment.ARG_FILTER_TYPE, filterType);
        args.putInt(MessageListFragment.ARG_TAB_INDEX, tabIndex);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Another tab was chosen: a selection on the tab left behind ends.
     */
    public void handleTabSelected() {
        for (Object list : this.pagerAdapter.items) {
            // A fragment whose adapter is still null has no list yet, so it has no selection to
            // finish.
            if (((MessageListFragment) list).adapter != null) {
                ((MessageListFragment) list).finishSelection();
            }
        }
    }

    public void setMode(int mode) {
        VvmUtils.logInfo("InboxActivity", "setMode " + mode);
        this.mode = mode;
    }

    public void hideLoading() {
        hideProgress();
    }

    public void refreshInbox() {
        this.viewModel.reload();
    }

    /**
     * Sets the saved state (4 saved, 2 not saved) of the messages with these ids.
     */
    public void updateMessages(Long[] ids, int savedState) {
        // The task runs on the view model with its holder and no callback; the lists change when
        // the saved-state events arrive.
        this.viewModel.run(new SetSavedStateByIdsTask(this.viewModel.holder, ids, savedState, null));
    }

    @Override
    public void onItemsChanged(int tabIndex, int count) {
        MessageListFragment list = this.pagerAdapter.getItem(tabIndex);
        if (list != null) {
            // A count of 0 shows the tab's empty view; any other count hides it.
            list.showEmpty(count == 0);
        }
    }
}
