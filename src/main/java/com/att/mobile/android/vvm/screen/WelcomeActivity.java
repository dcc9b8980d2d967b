package com.att.mobile.android.vvm.screen;

import android.content.Intent;
import android.os.Bundle;

import app.sms.SmsController;
import app.vvm.model.EventDispatcher;
import app.vvm.util.MailboxState;

import androidx.databinding.DataBindingUtil;

import com.att.mobile.android.vvm.R;

import java.util.ArrayList;

import app.ui.binding.PagerFragmentBinding;
import app.util.VvmUtils;
import onboarding.InfoFragment;
import onboarding.LargeTextFragment;
import onboarding.LoadingFragment;
import onboarding.PromptFragment;
import onboarding.TermsFragment;
import onboarding.WelcomeFragment;
import onboarding.WelcomePagerAdapter;

/**
 * The launcher screen: the onboarding pages in a pager. Each page's buttons name the step that
 * follows it (its own index + 1): Terms, Welcome, Choice, Prompt, Info, Loading; step 6, past the
 * last page, leaves onboarding. It also follows the phone's call state while setup calls voicemail
 * (PhoneStateHandler).
 */
public class WelcomeActivity extends VVMActivity {
    // The call state PhoneStateHandler records: "Idle", "Ringing" or "Off Hook".
    public static String callState = "Idle";
    public static final int PERMISSIONS_REQUEST = 1;

    public PagerFragmentBinding binding;
    // The dialog shown while setup waits for the call to end (issue 9 shows it).
    public android.app.Dialog dialogHelper;
    public final ArrayList pages = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_welcome);
        fixInsets(this.binding.getRoot());
        this.pages.add(new TermsFragment());
        this.pages.add(new WelcomeFragment());
        this.pages.add(new LargeTextFragment());
        this.pages.add(new PromptFragment());
        this.pages.add(new InfoFragment());
        this.pages.add(new LoadingFragment());
        this.binding.pager.setAdapter(new WelcomePagerAdapter(this, this.pages));
        // The pages move only through their buttons, so the terms cannot be swiped past.
        this.binding.pager.setUserInputEnabled(false);
    }

    public void showStep(int step) {
        VvmUtils.logDebug("WelcomeActivity", "showStep() step=" + step);
        if (step < this.pages.size()) {
            this.binding.pager.setCurrentItem(step);
        } else {
            // Onboarding is over; account setup follows, once its permissions are granted.
            String[] missing = VvmUtils.getMissingPermissions();
            if (missing != null && missing.length > 0) {
                startActivityForResult(new Intent(this, PermissionsActivity.class), PERMISSIONS_REQUEST);
            } else {
                startSetup();
            }
        }
    }

    /**
     * Account setup by SMS: the MO-SMS goes to the service number and the loading screen waits for
     * the server's answer (event 64, after the job parsed it) or the timer (event 79).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PERMISSIONS_REQUEST) {
            // 300: the user left the permissions screen, and setup with it.
            if (resultCode == RESULT_OK) {
                startSetup();
            } else {
                finish();
            }
        }
    }

    public void startSetup() {
        EventDispatcher model = EventDispatcher.getInstance();
        model.register(this);
        model.setSetupStarted(true);
        DataBindingUtil.setContentView(this, R.layout.account_setup_loading);
        if (!SmsController.sendMoSms()) {
            showSetupState(model.getCurrentState());
        }
    }

    @Override
    public void onUpdateListener(int eventId, java.util.ArrayList data) {
        if (eventId == 79) {
            // No answer before the timer ran out: the MO-SMS may be tried again.
            EventDispatcher.getInstance().setCurrentState(6);
        } else if (eventId == 64) {
            SmsController.stopTimer();
            SmsController.smsInProgress = false;
        } else {
            return;
        }
        runOnUiThread(() -> showSetupState(EventDispatcher.getInstance().getCurrentState()));
    }

    /**
     * Shows the screen of a setup state (MailboxState.stateName names them).
     */
    public void showSetupState(int state) {
        VvmUtils.logDebug("WelcomeActivity", "showSetupState() " + MailboxState.stateName(state));
        if (state == 17) {
            DataBindingUtil.setContentView(this, R.layout.account_setup_unknownbox);
        } else if (state == 6) {
            DataBindingUtil.setContentView(this, R.layout.account_setup_error);
        }
    }

    @Override
    protected void onDestroy() {
        EventDispatcher.getInstance().unregister(this);
        super.onDestroy();
    }

    public void onNextClicked(int step) {
        VvmUtils.logDebug("WelcomeActivity", "onNextClicked() step=" + step);
        showStep(step);
    }

    public void onSkipClicked(int step) {
        VvmUtils.logDebug("WelcomeActivity", "onSkipClicked() step=" + step);
        showStep(step);
    }

    /**
     * Setup finished while the phone called voicemail: the welcome screen is left.
     */
    public void onSetupFinished() {
        VvmUtils.logDebug("WelcomeActivity", "onSetupFinished()");
        finish();
    }
}
