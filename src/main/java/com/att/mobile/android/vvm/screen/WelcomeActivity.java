package com.att.mobile.android.vvm.screen;

import android.content.Intent;
import android.os.Bundle;

import app.sms.ConnectionState;
import app.sms.SmsController;
import app.vvm.operation.GetMetaDataOperation;
import app.vvm.model.EventDispatcher;
import app.vvm.util.MailboxState;

import androidx.databinding.DataBindingUtil;

import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.VVMApplication;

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
    /**
     * The request codes tell apart the three results onActivityResult handles.
     */
    public static final int PERMISSIONS_REQUEST = 1;
    public static final int PASSWORD_REQUEST = 2;
    public static final int SETUP_COMPLETE_REQUEST = 3;

    public PagerFragmentBinding binding;
    // The dialog that PhoneStateHandler dismisses when the call made during setup ends.
    public android.app.Dialog callDialog;
    /**
     * A page's index in this list is its step number, so showStep compares the step with the
     * list's size.
     */
    public final ArrayList pages = new ArrayList();
    // Set while the password digit limits are read for a new password (events 27/26).
    public volatile boolean awaitingLimits;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A completed setup (state SUCCESS) opens the inbox; a pending setup state shows its
        // screen; a user who never set up sees onboarding.
        EventDispatcher model = EventDispatcher.getInstance();
        int state = model.getSetupState();
        VVMApplication app = (VVMApplication) getApplication();
        // Both the state and the completion flag must say done; either one alone keeps onboarding.
        app.welcomeRequired = state != 13 || !model.isSetupCompleted();
        if (!app.welcomeRequired) {
            startActivity(new Intent(this, InboxActivity.class));
            finish();
            return;
        }
        // The binding exists only past this point; showStep must not run on a screen that went
        // straight to the inbox.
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
        // -1 is skipped here, since showSetupState(-1) would open the session and the
        // setup-complete screen.
        if (state != -1) {
            model.register(this);
            showSetupState(state);
        }
    }

    public void showStep(int step) {
        VvmUtils.logDebug("WelcomeActivity", "showStep() step=" + step);
        // With six pages, steps 0 to 5 turn the pager and step 6 leaves onboarding.
        if (step < this.pages.size()) {
            this.binding.pager.setCurrentItem(step);
        } else {
            // Onboarding is over; account setup follows, once its permissions are granted.
            String[] missing = VvmUtils.getMissingPermissions();
            // A null or empty list means every permission is granted.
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
        } else if (requestCode == PASSWORD_REQUEST) {
            // 53: the existing password was accepted; RESULT_OK: the new one was set.
            if (resultCode == 53 || resultCode == RESULT_OK) {
                showSetupState(-1);
            } else {
                finish();
            }
        } else if (requestCode == SETUP_COMPLETE_REQUEST) {
            // 61 (its button) or 62 (back): setup is over either way, the inbox follows.
            EventDispatcher.getInstance().completeSetup();
            ((VVMApplication) getApplication()).welcomeRequired = false;
            startActivity(new Intent(this, InboxActivity.class));
            finish();
        }
    }

    public void startSetup() {
        EventDispatcher model = EventDispatcher.getInstance();
        // Registering before the SMS is sent lets the answer and timer events reach this screen.
        model.register(this);
        model.setSetupStarted(true);
        DataBindingUtil.setContentView(this, R.layout.account_setup_loading);
        // When the SMS was not sent, the current state's screen shows at once instead of waiting
        // for events.
        if (!SmsController.sendMoSms()) {
            showSetupState(model.getCurrentState());
        }
    }

    @Override
    public void onUpdateListener(int eventId, java.util.ArrayList data) {
        // This can run off the main thread, so screen changes go through runOnUiThread. Only
        // events 79 and 64 reach the showSetupState call at the end.
        if (eventId == 79) {
            // No answer before the timer ran out: the MO-SMS may be tried again.
            EventDispatcher.getInstance().setCurrentState(6);
        } else if (eventId == 64) {
            SmsController.stopTimer();
            SmsController.smsInProgress = false;
        } else if ((eventId == 27 || eventId == 26) && this.awaitingLimits) {
            // Clearing the flag before posting means a second limits event starts no second
            // password screen.
            this.awaitingLimits = false;
            // The password digit limits arrived (or not: the defaults stay); the new password
            // can be created.
            runOnUiThread(() -> startPasswordScreen(ChangePasswordActivity.class));
            return;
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
        } else if (state == 7 || state == 18) {
            DataBindingUtil.setContentView(this, R.layout.call_voice_mail);
        } else if (state == 2 || state == 3 || state == 14) {
            // A new mailbox, or a password reset by the administrator: a new password is
            // created once the server's digit limits are read (event 27).
            this.awaitingLimits = true;
            // The answer to this request arrives as event 27 or 26 in onUpdateListener.
            ConnectionState.getInstance().enqueue(new GetMetaDataOperation(ConnectionState.appContext, 10, ConnectionState.getInstance().events));
        } else if (state == 4 || state == 9) {
            startPasswordScreen(EnterExistingPasswordActivity.class);
        } else if (state == -1) {
            // The password is known: the session opens and setup completes.
            ConnectionState.getInstance().connect();
            startActivityForResult(new Intent(this, SetupCompleteActivity.class), SETUP_COMPLETE_REQUEST);
        }
    }

    public void startPasswordScreen(Class screen) {
        // FROM_WELCOME tells the password screen it was opened during setup.
        startActivityForResult(new Intent(this, screen).putExtra("FROM_WELCOME", true), PASSWORD_REQUEST);
    }

    @Override
    protected void onDestroy() {
        // Unregistering keeps the dispatcher from calling a destroyed screen.
        EventDispatcher.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * The step is the page that follows, the current page's index plus one.
     */
    public void onNextClicked(int step) {
        VvmUtils.logDebug("WelcomeActivity", "onNextClicked() step=" + step);
        showStep(step);
    }

    /**
     * Skip moves on exactly like Next.
     */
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
