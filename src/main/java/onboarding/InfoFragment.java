/*
 * Builds an onboarding page with a bold title, a footer, two bullet texts and a single button.
 * onCreateView inflates the layout and stores its binding, and onViewCreated, which must run after
 * it, fills the views through that binding. The secondary button is removed. The remaining accept
 * button gets the skip label and a ClickListener built with code 8 and this fragment.
 */
package onboarding;

import app.ui.binding.BaseDetailBinding;

import util.FontUtils;

import androidx.databinding.DataBindingUtil;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.att.mobile.android.vvm.R;

import kotlin.jvm.internal.Intrinsics;

public final class InfoFragment extends Fragment {
    /**
     * Only onCreateView sets this. Every read in onViewCreated checks it and throws
     * UninitializedPropertyAccessException while it is still null, so using it before the view
     * exists fails at once rather than later.
     */
    public BaseDetailBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Same layout as PromptFragment; only the texts and buttons set in onViewCreated differ.
        BaseDetailBinding baseDetailBinding = (BaseDetailBinding) DataBindingUtil.inflate(inflater, R.layout.account_setup_error, viewGroup, false);
        // attachToRoot is false because the fragment manager adds the returned root view to
        // viewGroup itself. The check throws if inflation produced no binding.
        Intrinsics.checkNotNullExpressionValue(baseDetailBinding, "inflate(...)");
        this.binding = baseDetailBinding;
        View view = baseDetailBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        BaseDetailBinding baseDetailBinding = this.binding;
        if (baseDetailBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Style 1 is Typeface.BOLD, applied on top of the typeface that FontUtils returns for this
        // context.
        baseDetailBinding.titleView.setTypeface(FontUtils.getTypeface(requireContext(), 14), 1);
        BaseDetailBinding baseDetailBinding2 = this.binding;
        if (baseDetailBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Title, footer and bullets are given as string resource ids, so they resolve against the
        // current locale when set.
        baseDetailBinding2.titleView.setText(R.string.onb_info_title);
        BaseDetailBinding baseDetailBinding3 = this.binding;
        if (baseDetailBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        baseDetailBinding3.footerView.setText(R.string.onb_info_footer);
        BaseDetailBinding baseDetailBinding4 = this.binding;
        if (baseDetailBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Both bullets are shown before their text is set.
        baseDetailBinding4.firstBulletText.setVisibility(View.VISIBLE);
        BaseDetailBinding baseDetailBinding5 = this.binding;
        if (baseDetailBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        baseDetailBinding5.secondBulletText.setVisibility(View.VISIBLE);
        BaseDetailBinding baseDetailBinding6 = this.binding;
        if (baseDetailBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        baseDetailBinding6.firstBulletText.setText(R.string.onb_info_item_1);
        BaseDetailBinding baseDetailBinding7 = this.binding;
        if (baseDetailBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        baseDetailBinding7.secondBulletText.setText(R.string.onb_info_item_2);
        BaseDetailBinding baseDetailBinding8 = this.binding;
        if (baseDetailBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // GONE, so the hidden secondary button takes no space and the primary is the only
        // button.
        baseDetailBinding8.buttonsLayout.declineButton.setVisibility(View.GONE);
        BaseDetailBinding baseDetailBinding9 = this.binding;
        if (baseDetailBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The accept button carries the skip label even though it is the primary button. Its click
        // goes to a ClickListener built with code 8 and a reference to this fragment.
        Button button = baseDetailBinding9.buttonsLayout.acceptButton;
        button.setText(R.string.onb_skip_btn_txt);
        button.setOnClickListener(new ClickListener(8, this));
    }
}
