/*
 * Sends clicks from the LargeTextFragment buttons to the hosting WelcomeActivity, always with code
 * 3. Index 0 calls onNextClicked and any other index calls onSkipClicked. Each button gets its own
 * instance, so the index is fixed when the listener is built.
 */
package onboarding;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.att.mobile.android.vvm.screen.WelcomeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ChoiceClickListener implements View.OnClickListener {
    // 0 selects the primary button, any other value the skip button
    public final int index;
    public final LargeTextFragment owner;

    public ChoiceClickListener(LargeTextFragment largeTextFragment, int i) {
        this.index = i;
        this.owner = largeTextFragment;
    }

    @Override
    public final void onClick(View view) {
        // requireActivity throws if the fragment is detached, and the cast fails unless the host
        // is a WelcomeActivity.
        int i = this.index;
        Fragment fragment = this.owner;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ((WelcomeActivity) fragment.requireActivity()).onNextClicked(3);
                return;
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ((WelcomeActivity) fragment.requireActivity()).onSkipClicked(3);
                return;
        }
    }
}
