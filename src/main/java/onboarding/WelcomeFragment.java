/*
 * Shows an onboarding page and wires its two buttons. onCreateView inflates the layout and keeps
 * its binding. onViewCreated labels the buttons get-started and skip, each with a
 * WelcomeClickListener (index 0 and 1) that forwards to WelcomeActivity with code 2. onCreateView
 * must run first because only it sets the binding.
 */
package onboarding;

import app.ui.binding.ScrollContentBinding;

import androidx.databinding.DataBindingUtil;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.att.mobile.android.vvm.R;

import kotlin.jvm.internal.Intrinsics;

public final class WelcomeFragment extends Fragment {
    public ScrollContentBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned root view to
        // viewGroup itself. The check throws if inflation produced no binding.
        ScrollContentBinding scrollContentBinding = (ScrollContentBinding) DataBindingUtil.inflate(inflater, R.layout.call_voice_mail, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(scrollContentBinding, "inflate(...)");
        this.binding = scrollContentBinding;
        View view = scrollContentBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ScrollContentBinding scrollContentBinding = this.binding;
        // Reaching here without onCreateView having run throws instead of dereferencing null.
        if (scrollContentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button button = scrollContentBinding.buttonsBinding.acceptButton;
        button.setText(R.string.get_started);
        // Index 0 makes the listener call onNextClicked on the host activity.
        button.setOnClickListener(new WelcomeClickListener(this, 0));
        ScrollContentBinding scrollContentBinding2 = this.binding;
        if (scrollContentBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button button2 = scrollContentBinding2.buttonsBinding.declineButton;
        button2.setText(R.string.onb_skip_btn_txt);
        // Index 1, like any non-zero index, makes the listener call onSkipClicked.
        button2.setOnClickListener(new WelcomeClickListener(this, 1));
    }
}
