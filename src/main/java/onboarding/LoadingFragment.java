/*
 * Shows a loading spinner that runs only while the fragment is resumed. onCreateView inflates the
 * layout and stores the binding. onViewCreated attaches a ClickListener built with code 7 to the
 * action button. onResume shows and starts the spinner; onPause stops and hides it, so each start
 * is paired with a stop. A RotateAnimation created once per fragment is reconfigured on every
 * resume. Log lines are written only while VVMApplication.logEnabled is set.
 */
package onboarding;

import app.ui.binding.LoadingSpinnerBinding;

import app.util.text.VvmLogger;

import androidx.databinding.DataBindingUtil;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.fragment.app.Fragment;

import com.att.mobile.android.infra.utils.LoadingSpinner;
import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.VVMApplication;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingFragment extends Fragment {
    public LoadingSpinnerBinding binding;
    /**
     * Created in the constructor and reused for the fragment's whole life rather than rebuilt on
     * each resume.
     */
    public final RotateAnimation spinAnimation;

    public LoadingFragment() {
        // Pivot type 1 is Animation.RELATIVE_TO_SELF, so the two 0.5f values put the pivot at the
        // centre of the animated view. The turn runs from 0 to 360 degrees.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
        this.spinAnimation = rotateAnimation;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        LoadingSpinnerBinding loadingSpinnerBinding = (LoadingSpinnerBinding) DataBindingUtil.inflate(inflater, R.layout.account_setup_loading, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(loadingSpinnerBinding, "inflate(...)");
        this.binding = loadingSpinnerBinding;
        View view = loadingSpinnerBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
        return view;
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (VVMApplication.logEnabled) {
            VvmLogger.log(new StringBuilder("VVM_"), VVMApplication.logTag, "/LoadingFragment", "stopGauge");
        }
        // The check throws if the view was never created.
        LoadingSpinnerBinding loadingSpinnerBinding = this.binding;
        if (loadingSpinnerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Hidden with INVISIBLE rather than GONE so the layout keeps its space.
        loadingSpinnerBinding.spinner.stop();
        loadingSpinnerBinding.spinner.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onResume() {
        // Marks the lifecycle call as handled, as in onPause.
        super.onResume();
        if (VVMApplication.logEnabled) {
            VvmLogger.log(new StringBuilder("VVM_"), VVMApplication.logTag, "/LoadingFragment", "startGauge");
        }
        LoadingSpinnerBinding loadingSpinnerBinding = this.binding;
        if (loadingSpinnerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        LoadingSpinner loadingSpinner = loadingSpinnerBinding.spinner;
        // VISIBLE undoes the INVISIBLE set in onPause.
        loadingSpinner.setVisibility(View.VISIBLE);
        if (VVMApplication.logEnabled) {
            VvmLogger.log(new StringBuilder("VVM_"), VVMApplication.logTag, "/LoadingFragment", "createAnimation");
        }
        RotateAnimation rotateAnimation = this.spinAnimation;
        // Each full turn takes 1200 ms at constant speed. A repeat count of -1
        // (Animation.INFINITE) keeps it turning until cancelled. Setting these again on every
        // resume leaves the same values.
        rotateAnimation.setDuration(1200);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(-1);
        // Starts only after the view is made visible, the reverse of onPause, which stops the
        // spinner before hiding it.
        loadingSpinner.start();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        LoadingSpinnerBinding loadingSpinnerBinding = this.binding;
        if (loadingSpinnerBinding != null) {
            loadingSpinnerBinding.actionButton.setOnClickListener(new ClickListener(7, this));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
