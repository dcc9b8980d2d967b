/*
 * Serves a fixed list of fragments to a ViewPager2. getItemCount returns the list size, and
 * createFragment returns the list element at the requested position.
 */
package onboarding;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class WelcomePagerAdapter extends FragmentStateAdapter {
    public final List fragments;

    public WelcomePagerAdapter(AppCompatActivity fragmentActivity, ArrayList fragmentList) {
        super(fragmentActivity);
        Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
        Intrinsics.checkNotNullParameter(fragmentList, "fragmentList");
        // The list is kept by reference, so later changes to it change the count and the pages
        // served. An index outside the list throws from List.get.
        this.fragments = fragmentList;
    }

    @Override
    public final int getItemCount() {
        return this.fragments.size();
    }

    @Override
    public final Fragment createFragment(int i) {
        return (Fragment) this.fragments.get(i);
    }
}
