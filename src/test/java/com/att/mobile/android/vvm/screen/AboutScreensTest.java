/*
 * Checks two about screens at a fixed 360×800 dp size: AboutVVMActivity, whose rows come from a
 * list adapter, and AboutVVMActivityAtt, which has fixed views. Both are driven with Start's
 * helpers: find a view by its on-screen text, click it, and read the intent Robolectric recorded
 * as the next started activity. The notice screen is then built from that intent and compared with
 * the bundled asset.
 */
package com.att.mobile.android.vvm.screen;

import static com.att.mobile.android.vvm.Start.idle;
import static com.att.mobile.android.vvm.Start.shownView;
import static com.att.mobile.android.vvm.Start.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ListAdapter;

import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.VVMApplication;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class AboutScreensTest {

    private static String html(int id) {
        // Strings holding HTML are compared as displayed text with the tags removed, which is how
        // the text views show them.
        return Html.fromHtml(RuntimeEnvironment.getApplication().getString(id)).toString();
    }

    @Test
    public void aboutShowsTheVersionAndLinksAndTheNoticeRowOpensTheNotice() throws Exception {
        AboutVVMActivity about = Robolectric.buildActivity(AboutVVMActivity.class).setup().get();
        idle();
        List<String> texts = visibleTexts(about.getWindow().getDecorView());
        // The version row joins the label and versionName with one space.
        assertTrue(texts.contains(about.getString(R.string.about_version_label) + " " + VVMApplication.versionName));
        for (int link : new int[]{R.string.legal_link_feedback, R.string.legal_link_privacy, R.string.legal_link_tos, R.string.help_link}) {
            assertTrue(texts.contains(html(link)));
        }
        // The version row, recycled for a link row with no title, shows no title.
        ListAdapter rows = about.binding.listView.getAdapter();
        // Builds the version row at position 0, then passes it as convertView for position 2. The
        // reused view must then hide its title.
        View row = rows.getView(0, null, about.binding.listView);
        rows.getView(2, row, about.binding.listView);
        assertEquals(View.GONE, row.findViewById(R.id.about_item_title_view).getVisibility());
        // Clicking the notice text must start the notice activity, read from the recorded intent.
        shownView(about.getWindow().getDecorView(), html(R.string.about_notice_text)).performClick();
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(OpenSourceNoticeActivity.class.getName(), next.getComponent().getClassName());

        OpenSourceNoticeActivity notice = Robolectric.buildActivity(OpenSourceNoticeActivity.class, next).setup().get();
        // The notice screen must show the asset's full text unchanged, decoded as UTF-8.
        try (InputStream asset = about.getAssets().open("Visual Voicemail NOTICE.txt")) {
            assertEquals(new String(asset.readAllBytes(), StandardCharsets.UTF_8), notice.binding.labelView.getText().toString());
        }
        notice.binding.actionButton.performClick();
        // The action button finishes the notice screen.
        assertTrue(notice.isFinishing());
    }

    @Test
    public void carrierAboutLinksSendBrowserIntentsWithTheirUrls() {
        AboutVVMActivityAtt about = Robolectric.buildActivity(AboutVVMActivityAtt.class).setup().get();
        idle();
        // fifthView holds the version text, with the label and versionName joined by one space.
        assertEquals(about.getString(R.string.version_label) + " " + VVMApplication.versionName, about.binding.fifthView.getText().toString());
        // Parallel arrays: the i-th visible link text must open ACTION_VIEW on the i-th URL
        // string.
        int[] links = {R.string.about_att_feedback, R.string.about_att_privacy, R.string.about_att_tos};
        int[] urls = {R.string.about_att_feedback2, R.string.link_att_privacy_policy, R.string.link_att_tos};
        for (int i = 0; i < 3; i++) {
            shownView(about.getWindow().getDecorView(), about.getString(links[i])).performClick();
            // Each click's intent is consumed before the next click, so the three checks never see
            // each other's intents.
            Intent intent = shadowOf(about).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(about.getString(urls[i]), intent.getDataString());
        }
        shownView(about.getWindow().getDecorView(), about.getString(R.string.about_att_notice)).performClick();
        assertEquals(OpenSourceNoticeActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }
}
