/*
 * Shows a page with an action button and two text views whose links can be tapped. onCreateView
 * inflates the layout and stores the binding. onViewCreated gives the action button a
 * ClickListener built with code 9. It also attaches one shared ClickDispatcher, built with code 2
 * and this fragment, to both text views.
 */
package onboarding;

import app.ui.binding.DetailContentBinding;

import androidx.databinding.DataBindingUtil;

import android.text.method.LinkMovementMethod;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.att.mobile.android.vvm.R;

import kotlin.jvm.internal.Intrinsics;

public final class TermsFragment extends Fragment {
    public DetailContentBinding binding;
    /**
     * Created once together with the fragment and shared by both text views, so one instance
     * handles every click on either view.
     */
    public final ClickDispatcher linkListener = new ClickDispatcher(2, this);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        DetailContentBinding detailContentBinding = (DetailContentBinding) DataBindingUtil.inflate(inflater, R.layout.welcome, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(detailContentBinding, "inflate(...)");
        this.binding = detailContentBinding;
        View view = detailContentBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        DetailContentBinding detailContentBinding = this.binding;
        if (detailContentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Code 9 and this fragment are handed to ClickListener, which decides what the click does.
        detailContentBinding.actionButton.setOnClickListener(new ClickListener(9, this));
        DetailContentBinding detailContentBinding2 = this.binding;
        if (detailContentBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView = detailContentBinding2.subtitleText;
        // The check, labelled tvTC1, throws if the binding holds no view for subtitleText.
        Intrinsics.checkNotNullExpressionValue(textView, "tvTC1");
        // LinkMovementMethod handles taps on link spans inside the text; without it those spans do
        // not respond to touch.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        ClickDispatcher clickDispatcher = this.linkListener;
        textView.setOnClickListener(clickDispatcher);
        DetailContentBinding detailContentBinding3 = this.binding;
        if (detailContentBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Same steps as for subtitleText, applied to dateText.
        TextView textView2 = detailContentBinding3.dateText;
        Intrinsics.checkNotNullExpressionValue(textView2, "tvTC3");
        textView2.setMovementMethod(LinkMovementMethod.getInstance());
        // Registers the same dispatcher as subtitleText, so both views give the same click response.
        textView2.setOnClickListener(clickDispatcher);
    }
}
