/*
 * Covers three prompts, using the shared page-parsing fixtures. The first is the rating dialog
 * raised by a counted download: the test presets the counter so the next download is due, checks
 * how four stars steer the dialog, then moves the repeat date into the past to get a second
 * prompt. The second is the feedback screen reached from support in settings: upload requests are
 * routed to a mock server and the posted zip is read. The third is the share dialog, raised by
 * posting ShowShareAppDialogEvent, whose chooser intent is inspected.
 */
package video.downloader.saver.story.ui.activity.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.Date;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import video.downloader.saver.story.R;
import video.downloader.saver.story.TestUtils;
import video.downloader.saver.story.data.database.SettingsDAO;
import video.downloader.saver.story.data.event.ShowShareAppDialogEvent;
import video.downloader.saver.story.helpers.LogHelper;
import video.downloader.saver.story.helpers.Preferences;
import video.downloader.saver.story.parsing.ParsingTestBase;
import video.downloader.saver.story.ui.activity.settings.SettingsActivity;

/**
 * J17: the rating popup after a download, the feedback screen and the share prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class RatingAndFeedbackTest extends ParsingTestBase {

    @Test
    public void aDownloadBringsUpThePromptAndItsStarsLeadOn() throws Exception {
        // The fifth download is due the prompt; it is started as a user picks a page's media.
        SettingsDAO.setDownloadsForRate(4);
        // The page holds a single video element that points at a served clip.
        showPage(server.url("/page.html").toString(), "<html><body><video src=\"" + serveVideo("clip.mp4") + "\"></video></body></html>");
        Dialog rating = downloadPageMedia();
        ((RatingBar) rating.findViewById(R.id.rateMeBar)).setRating(4);
        // With 4 stars the label switches to rating_oh_now. Commit then opens FeedbackActivity and
        // leaves needShowReviewWindowForGP set.
        assertEquals(context.getString(R.string.rating_oh_now), ((TextView) rating.findViewById(R.id.label1)).getText().toString());
        rating.findViewById(R.id.commit_btn).performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(app.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SettingsDAO.needShowReviewWindowForGP());

        // Once the day set for asking again has passed, the next due download asks again.
        SettingsDAO.setDownloadsForRate(4);
        // Two days back in milliseconds: 2 * 24 * 3600 is 172800 in int arithmetic, and
        // multiplying by 1000L turns it into the long 172800000.
        SettingsDAO.setNextDayForRepeatRate(new Date(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L));
        downloadPageMedia().findViewById(R.id.commit_btn).performClick();
        // After this second commit, a share time has been stored.
        assertFalse(Preferences.getValue(context, "shareAppTime", "").isEmpty());
        // Without Play services the review flow ends before it opens anything.
        assertNull(shadowOf(app.get()).getNextStartedActivity());
    }

    /** Downloads the page's media from the any-download picker and returns the rating prompt. */
    private Dialog downloadPageMedia() {
        // The argument matches the one media item on the page. The multi-download button then
        // starts the download that counts toward the prompt.
        openMediaPicker(1);
        app.get().findViewById(R.id.downloadMultiItems_btn).performClick();
        return dialogWith(R.id.rateMeBar);
    }

    @Test
    public void feedbackFromSupportGoesOutWithTheLogs() throws Exception {
        // A local server takes the place of the upload host: routeIon sends requests for
        // upload.example to it, and its single queued ok answers the feedback post.
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("ok"));
        TestUtils.routeIon(context, "upload.example", server);
        // Writes an http log line first, so there is log content to carry.
        LogHelper.httpInfo(RatingAndFeedbackTest.class, "an http log line");
        app.get().findViewById(R.id.settings_btn).performClick();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(app.get()).getNextStartedActivity()).setup().get();
        TestUtils.dialogOpenedBy(settings.findViewById(R.id.support_item)::performClick).findViewById(R.id.email_btn).performClick();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();

        // The checked reason's text is expected in the sent log, together with the email and the
        // message.
        feedback.findViewById(R.id.check_2).performClick();
        ((EditText) feedback.findViewById(R.id.email_edit)).setText("user@example.com");
        ((EditText) feedback.findViewById(R.id.feedback_edit)).setText("It stops at 50%");
        feedback.findViewById(R.id.commit_btn).performClick();
        // The activity finishing marks that the send has completed; only then is the request taken
        // from the server.
        TestUtils.waitFor("the feedback sent", 10000, feedback::isFinishing);

        // postedZip gives the zip entries by name, and the feedback text is looked up in
        // logs.java.
        String log = TestUtils.postedZip(server.takeRequest()).get("logs.java");
        assertTrue(log.contains(context.getString(R.string.feedback_check_2)));
        assertTrue(log.contains("user@example.com"));
        assertTrue(log.contains("It stops at 50%"));
        assertEquals(context.getString(R.string.feedback_sent), ShadowToast.getTextOfLatestToast());
        server.shutdown();
    }

    @Test
    public void sharePromptOpensTheShareChooser() {
        // The dialog's commit starts a chooser that wraps a share intent whose text contains the
        // app's id. It also stores shareAppTime.
        TestUtils.dialogOpenedBy(() -> EventBus.getDefault().post(new ShowShareAppDialogEvent())).findViewById(R.id.commit_btn).performClick();
        Intent chooser = shadowOf(app.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=video.downloader.saver.story"));
        assertFalse(Preferences.getValue(context, "shareAppTime", "").isEmpty());
    }
}
