/*
 * Tab-selection listener whose target depends on kind: with kind 0 the stored callback must be an
 * InboxActivity and is told a tab was selected; with any other kind it must be a ViewPager, which
 * moves to the selected tab's position. Unselect and reselect events are ignored. The cast happens
 * on each selection, so a kind that does not match its target throws ClassCastException only then.
 */
package app.vvm.ui;

import android.view.KeyEvent;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.att.mobile.android.vvm.screen.InboxActivity;

public final class InboxPageListener implements TabLayout.OnTabSelectedListener {
    public final int kind;
    public final KeyEvent.Callback callback;

    public InboxPageListener(KeyEvent.Callback param, int kind) {
        this.kind = kind;
        this.callback = param;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab item) {
        switch (this.kind) {
            case 0:
                ((InboxActivity) this.callback).handleTabSelected();
                return;
            default:
                ((ViewPager) this.callback).setCurrentItem(item.getPosition());
                return;
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab item) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab item) {
    }
}
