/*
 * Checks under Robolectric that the main screen's help button opens the tutorial, that its next
 * button walks a pager through five pages in order, each showing its own text, and that the click
 * on the last page finishes the tutorial activity.
 */
package video.downloader.saver.story.ui.activity.tutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import video.downloader.saver.story.R;
import video.downloader.saver.story.data.database.SettingsDAO;
import video.downloader.saver.story.ui.activity.main.MainActivity;

/**
 * J16: the tutorial from the help button, paged through to its end.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorTest {

    @Test
    public void nextPagesThroughAndClosesOnTheLastPage() {
        Application app = RuntimeEnvironment.getApplication();
        SettingsDAO.setHelloShowed(app, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.help_btn).performClick();
        // Robolectric records the started intent instead of launching it, so the tutorial activity
        // is built from that intent by hand.
        TutorActivity tutor = Robolectric.buildActivity(TutorActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ViewPager pager = tutor.findViewById(R.id.sPager);
        String[] texts = {app.getString(R.string.tutor_1), app.getString(R.string.tutor_2), app.getString(R.string.tutor_3),
                app.getString(R.string.tutor_pre4), app.getString(R.string.tutor_4)};

        assertEquals(texts.length, pager.getAdapter().getCount());
        for (int page = 0; page < texts.length; page++) {
            assertEquals(page, pager.getCurrentItem());
            // requireView throws if the fragment that getItem returns has no view, so the adapter
            // must hand back the page the pager has attached.
            View shown = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).requireView();
            assertEquals(texts[page], ((TextView) ((ViewGroup) shown).getChildAt(0)).getText().toString());
            assertFalse(tutor.isFinishing());
            tutor.findViewById(R.id.next_btn).performClick();
        }
        // Only the fifth click, made on the last page, finishes the activity.
        assertTrue(tutor.isFinishing());
    }
}
