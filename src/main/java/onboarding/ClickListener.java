package onboarding;

import android.view.View;

import com.att.mobile.android.vvm.screen.WelcomeActivity;

/**
 * The onboarding pages' step buttons, taken with their type numbers out of the merged
 * app.vvm.ui.ClickListener: type selects the page and target must be that page, or the click
 * throws ClassCastException.
 */
public final class ClickListener implements View.OnClickListener {
    /**
     * Must be 7, 8 or 9 to do anything; it also decides which class target is cast to.
     */
    public final int type;
    public final Object target;

    public ClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        // Any other type makes the click do nothing. Types 7, 8 and 9 lead to steps 6, 5 and 1.
        switch (this.type) {
            case 7:
                LoadingFragment frag7 = (LoadingFragment) target;
                // The host must be a WelcomeActivity; any other host throws ClassCastException.
                WelcomeActivity act7 = (WelcomeActivity) frag7.requireActivity();
                act7.showStep(6);
                break;
            case 8:
                InfoFragment frag8 = (InfoFragment) target;
                WelcomeActivity act8 = (WelcomeActivity) frag8.requireActivity();
                act8.showStep(5);
                break;
            case 9:
                TermsFragment frag9 = (TermsFragment) target;
                WelcomeActivity act9 = (WelcomeActivity) frag9.requireActivity();
                act9.showStep(1);
                break;
        }
    }
}
