/*
 * Robolectric tests of the onboarding pager. They check where a launch goes for a user who already
 * finished setup, the texts and links of the terms page, and the step through the pages in order
 * from 0 to 5. They also cover the last step leading to the permissions screen, the loading
 * spinner following pause, and the title size at a larger font scale. launch is called again
 * inside some tests to relaunch after changing state or configuration. click finds a shown text,
 * clicks it and idles. s reads a string resource.
 */
package com.att.mobile.android.vvm.screen;

import static com.att.mobile.android.vvm.Start.idle;
import static com.att.mobile.android.vvm.Start.shownView;
import static com.att.mobile.android.vvm.Start.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.imap.ImapClientTest;
import app.sms.ConnectionState;
import app.vvm.model.EventDispatcher;

import com.att.mobile.android.vvm.R;

import java.util.Arrays;
import java.util.HashSet;

import onboarding.LargeTextFragment;
import onboarding.LoadingFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import voicemailserver.VoicemailServer;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    private ActivityController<WelcomeActivity> controller;
    private WelcomeActivity activity;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        activity = controller.get();
        idle();
    }

    private View root() {
        return activity.getWindow().getDecorView();
    }

    private void click(String text) {
        shownView(root(), text).performClick();
        idle();
    }

    private String s(int id) {
        return activity.getString(id);
    }

    @Test
    public void aSetUpUsersLaunchOpensTheInboxOrThePasswordScreenItsStateNames() throws Exception {
        // With a running mailbox and setup marked complete, a relaunch should skip onboarding,
        // open the inbox and finish.
        VoicemailServer server = ImapClientTest.startMailbox();
        EventDispatcher.getInstance().completeSetup();
        launch();
        assertEquals(InboxActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // A password mismatch's RESET_PASSWORD: a new password, once the server's digit limits are read.
        EventDispatcher.getInstance().setSetupState(14);
        launch();
        // Two rounds, each putting a no-op task on the connection queue and then idling, come
        // before the check that the password screen was started.
        for (int i = 0; i < 2; i++) {
            ImapClientTest.onQueue(ConnectionState.getInstance(), () -> null);
            idle();
        }
        assertEquals(ChangePasswordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Unlike the inbox route, this one leaves the welcome screen running.
        assertFalse(activity.isFinishing());
        // This test started the connection thread and the server itself and there is no @After, so
        // it stops both here.
        ConnectionState.getInstance().reset();
        ConnectionState.getInstance().handler.getLooper().quitSafely();
        server.stop();
    }

    @Test
    public void launchShowsTheTermsPageWithItsTexts() {
        assertEquals(0, activity.binding.pager.getCurrentItem());
        // The list is compared in full and in order, so any extra visible text on the terms page
        // fails the test.
        assertEquals(Arrays.asList(s(R.string.onb_terms_title), s(R.string.onb_terms_permissions),
                s(R.string.onb_terms_read_more), s(R.string.onb_terms_accept)), visibleTexts(root()));
    }

    @Test
    public void eachPageButtonMovesToTheNextPageInOrder() {
        click(s(R.string.onb_terms_accept));
        assertEquals(1, activity.binding.pager.getCurrentItem());
        assertTrue(visibleTexts(root()).contains(s(R.string.onb_welcome_title)));
        // Welcome, Choice and Prompt: next and skip both lead to the following page.
        int[] next = {R.string.get_started, R.string.get_started, R.string.warning_text_sign_in_via_web};
        // On each of pages 1 to 3, skip must move one page ahead. The pager is then set back
        // without animation and that page's own button must move ahead too. For page 2: skip goes
        // to 3, the pager returns to 2, and get_started goes to 3 again.
        for (int page = 1; page <= 3; page++) {
            click(s(R.string.onb_skip_btn_txt));
            assertEquals(page + 1, activity.binding.pager.getCurrentItem());
            activity.binding.pager.setCurrentItem(page, false);
            idle();
            click(s(next[page - 1]));
            assertEquals(page + 1, activity.binding.pager.getCurrentItem());
        }
        // Info: its texts and bullets, and one button, labelled skip.
        assertEquals(new HashSet<>(Arrays.asList(s(R.string.onb_info_title), s(R.string.onb_info_item_1),
                s(R.string.onb_info_item_2), s(R.string.onb_info_footer), s(R.string.onb_skip_btn_txt))), new HashSet<>(visibleTexts(root())));
        click(s(R.string.onb_skip_btn_txt));
        // Skipping the info page reaches the loading page, index 5. The activity must still be
        // running, since only that page's continue button leaves onboarding.
        assertEquals(5, activity.binding.pager.getCurrentItem());
        assertTrue(visibleTexts(root()).contains(s(R.string.onb_loading_continue)));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void termsLinksOpenTheBrowserWithTheirLink() {
        click(s(R.string.onb_terms_permissions));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(s(R.string.permissions_usage_details_link), intent.getDataString());
        click(s(R.string.onb_terms_read_more));
        assertEquals(s(R.string.Terms_Conditions_Link), shadowOf(activity).getNextStartedActivity().getDataString());
        // The title is no link.
        click(s(R.string.onb_terms_title));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theLastStepLeavesOnboardingForThePermissions() {
        // showStep jumps straight to a page index, without stepping through the pages before it.
        activity.showStep(5);
        idle();
        click(s(R.string.onb_loading_continue));
        assertEquals(PermissionsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loadingSpinnerRunsOnlyWhileThePageIsResumed() {
        activity.showStep(5);
        idle();
        // The pages list is indexed like the pager, so entry 5 is the loading page.
        LoadingFragment page = (LoadingFragment) activity.pages.get(5);
        assertTrue(page.binding.spinner.spinning);
        assertEquals(View.VISIBLE, page.binding.spinner.getVisibility());
        // On pause the spinner must stop and turn INVISIBLE, which keeps its space in the layout.
        controller.pause();
        assertFalse(page.binding.spinner.spinning);
        assertEquals(View.INVISIBLE, page.binding.spinner.getVisibility());
    }

    @Test
    public void choiceTitlesTakeTheLargeSizeOnlyFromFontScale13() {
        activity.showStep(2);
        idle();
        TextView title = ((LargeTextFragment) activity.pages.get(2)).binding.titleBinding.firstText;
        // At the default font scale the title must not use the large size.
        assertTrue(title.getTextSize() != activity.getResources().getDimension(R.dimen.results_find_store_large_text_size));
        // The new font scale takes effect only for an activity created afterwards, so the test
        // relaunches and returns to page 2. Both title lines must then match the large size within
        // 0.01 px.
        RuntimeEnvironment.setFontScale(1.3f);
        launch();
        activity.showStep(2);
        idle();
        float large = activity.getResources().getDimension(R.dimen.results_find_store_large_text_size);
        LargeTextFragment page = (LargeTextFragment) activity.pages.get(2);
        assertEquals(large, page.binding.titleBinding.firstText.getTextSize(), 0.01f);
        assertEquals(large, page.binding.titleBinding.secondText.getTextSize(), 0.01f);
    }
}
