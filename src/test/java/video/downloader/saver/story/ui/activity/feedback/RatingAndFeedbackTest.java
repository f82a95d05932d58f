package video.downloader.saver.story.ui.activity.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import video.downloader.saver.story.R;
import video.downloader.saver.story.TestUtils;
import video.downloader.saver.story.data.database.SettingsDAO;
import video.downloader.saver.story.data.event.ShowRatingPopupEvent;
import video.downloader.saver.story.data.event.ShowShareAppDialogEvent;
import video.downloader.saver.story.helpers.LogHelper;
import video.downloader.saver.story.helpers.Preferences;
import video.downloader.saver.story.ui.activity.main.MainActivity;
import video.downloader.saver.story.ui.activity.settings.SettingsActivity;

/**
 * J17: the rating popup, the feedback screen and the share prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class RatingAndFeedbackTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Before
    public void startMain() {
        SettingsDAO.setHelloShowed(app, true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void fourStarsOpenFeedbackAndFiveStarsTheReviewFlow() {
        Dialog rating = TestUtils.dialogOpenedBy(() -> EventBus.getDefault().post(new ShowRatingPopupEvent()));
        ((RatingBar) rating.findViewById(R.id.rateMeBar)).setRating(4);
        assertEquals(app.getString(R.string.rating_oh_now), ((TextView) rating.findViewById(R.id.label1)).getText().toString());
        rating.findViewById(R.id.commit_btn).performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SettingsDAO.needShowReviewWindowForGP());

        TestUtils.dialogOpenedBy(() -> EventBus.getDefault().post(new ShowRatingPopupEvent())).findViewById(R.id.commit_btn).performClick();
        assertFalse(SettingsDAO.needShowReviewWindowForGP());
        // Without Play services the review flow ends before it opens anything.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void feedbackFromSupportGoesOutWithTheLogs() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("ok"));
        TestUtils.routeIon(app, "upload.example", server);
        LogHelper.httpInfo(RatingAndFeedbackTest.class, "an http log line");
        main.findViewById(R.id.settings_btn).performClick();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TestUtils.dialogOpenedBy(settings.findViewById(R.id.support_item)::performClick).findViewById(R.id.email_btn).performClick();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();

        feedback.findViewById(R.id.check_2).performClick();
        ((EditText) feedback.findViewById(R.id.email_edit)).setText("user@example.com");
        ((EditText) feedback.findViewById(R.id.feedback_edit)).setText("It stops at 50%");
        feedback.findViewById(R.id.commit_btn).performClick();
        TestUtils.waitFor("the feedback sent", 10000, feedback::isFinishing);

        String log = TestUtils.postedZip(server.takeRequest()).get("logs.java");
        assertTrue(log.contains(app.getString(R.string.feedback_check_2)));
        assertTrue(log.contains("user@example.com"));
        assertTrue(log.contains("It stops at 50%"));
        assertEquals(app.getString(R.string.feedback_sent), ShadowToast.getTextOfLatestToast());
        server.shutdown();
    }

    @Test
    public void sharePromptOpensTheShareChooser() {
        TestUtils.dialogOpenedBy(() -> EventBus.getDefault().post(new ShowShareAppDialogEvent())).findViewById(R.id.commit_btn).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=video.downloader.saver.story"));
        assertFalse(Preferences.getValue(app, "shareAppTime", "").isEmpty());
    }
}
