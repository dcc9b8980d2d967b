package onboarding;

import c0.n_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pager adapter backed by a caller-supplied list; page count and order follow that list.
 */
public final class WelcomePagerAdapter extends A0.h_2 {
    public final List fragments;

    public WelcomePagerAdapter(h.f_2 fragmentActivity, ArrayList fragmentList) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
        Intrinsics.checkNotNullParameter(fragmentList, "fragmentList");
        super(fragmentActivity);
        this.fragments = fragmentList;
    }

    @Override
    public final int a() {
        // Returns 0 for an empty list, so the pager shows no pages.
        return this.fragments.size();
    }

    @Override
    public final n_2 m(int i) {
        // Returns the same fragment instance on each call; an index outside the list throws.
        return (n_2) this.fragments.get(i);
    }
}
