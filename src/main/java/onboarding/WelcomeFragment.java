package onboarding;

import app.ui.binding.ScrollContentBinding;

import W.b_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import c0.n_2;

import com.att.mobile.android.vvm.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * First onboarding page: a scrolling layout with a primary and a skip button.
 */
public final class WelcomeFragment extends n_2 {
    public ScrollContentBinding binding;

    @Override
    public final View B(LayoutInflater inflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated unattached (false) so the fragment container adds the root view itself.
        ScrollContentBinding scrollContentBinding = (ScrollContentBinding) b_2.a.b(inflater.inflate(R.layout.base_scroll_content, viewGroup, false), R.layout.base_scroll_content);
        Intrinsics.checkNotNullExpressionValue(scrollContentBinding, "inflate(...)");
        this.binding = scrollContentBinding;
        View view = scrollContentBinding.c;
        Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
        return view;
    }

    @Override
    public final void M(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        ScrollContentBinding scrollContentBinding = this.binding;
        // Reaching here without B having run throws instead of dereferencing null.
        if (scrollContentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button button = scrollContentBinding.buttonsBinding.primaryButton;
        button.setText(R.string.get_started);
        // Index 0 routes to onNextClicked, so the primary button advances the flow.
        button.setOnClickListener(new WelcomeClickListener(this, 0));
        ScrollContentBinding scrollContentBinding2 = this.binding;
        if (scrollContentBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button button2 = scrollContentBinding2.buttonsBinding.secondaryButton;
        button2.setText(R.string.onb_skip_btn_txt);
        // Any nonzero index routes to onSkipClicked; 1 is used for the skip button.
        button2.setOnClickListener(new WelcomeClickListener(this, 1));
    }
}
