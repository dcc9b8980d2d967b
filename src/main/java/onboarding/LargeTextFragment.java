/*
 * Shows an onboarding page with two buttons and enlarges its two title texts when the system font
 * scale is large. onCreateView inflates the layout and keeps its binding. onViewCreated then
 * labels the buttons and attaches ChoiceClickListener instances: index 0 for get-started and 1 for
 * skip, both forwarding to WelcomeActivity.
 */
package onboarding;

import app.ui.binding.AbstractMessageBinding;

import androidx.databinding.DataBindingUtil;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.att.mobile.android.vvm.R;

import kotlin.jvm.internal.Intrinsics;

public final class LargeTextFragment extends Fragment {
    public AbstractMessageBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        AbstractMessageBinding abstractMessageBinding = (AbstractMessageBinding) DataBindingUtil.inflate(inflater, R.layout.setup_error_missing_msisdn, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(abstractMessageBinding, "inflate(...)");
        this.binding = abstractMessageBinding;
        View view = abstractMessageBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        AbstractMessageBinding abstractMessageBinding = this.binding;
        if (abstractMessageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button button = abstractMessageBinding.buttonsBinding.acceptButton;
        button.setText(R.string.get_started);
        // The listener keeps this fragment so it can reach the host activity at click time. Index
        // 0 routes to onNextClicked.
        button.setOnClickListener(new ChoiceClickListener(this, 0));
        AbstractMessageBinding abstractMessageBinding2 = this.binding;
        if (abstractMessageBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button button2 = abstractMessageBinding2.buttonsBinding.declineButton;
        button2.setText(R.string.onb_skip_btn_txt);
        // Any index other than 0 routes to onSkipClicked.
        button2.setOnClickListener(new ChoiceClickListener(this, 1));
        // The comparison is inclusive. For example, a font scale of 1.3 or 1.5 takes this branch,
        // while 1.0 or 1.15 keeps the sizes the layout defines.
        if (getResources().getConfiguration().fontScale >= 1.3f) {
            AbstractMessageBinding abstractMessageBinding3 = this.binding;
            if (abstractMessageBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches getDimension because that call
            // already returns pixels. Pixel values get no further scaling inside setTextSize. Both
            // title texts receive the same size.
            abstractMessageBinding3.titleBinding.firstText.setTextSize(0, getResources().getDimension(R.dimen.results_find_store_large_text_size));
            AbstractMessageBinding abstractMessageBinding4 = this.binding;
            if (abstractMessageBinding4 != null) {
                abstractMessageBinding4.titleBinding.secondText.setTextSize(0, getResources().getDimension(R.dimen.results_find_store_large_text_size));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
