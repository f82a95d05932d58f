/*
 * Follows the launch routing from SplashActivity. On a first run it goes to HelloActivity, whose
 * next button records that the intro was seen and opens MainActivity. On later runs it goes
 * straight to MainActivity, carrying a shared text link as an extra, and MainActivity opens that
 * link in a new browser tab. Each hop reads the next started intent from the shadow of the
 * previous activity and builds the target activity with it.
 */
package video.downloader.saver.story.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import video.downloader.saver.story.R;
import video.downloader.saver.story.TestUtils;
import video.downloader.saver.story.data.database.BrowserTabsPrefsDAO;
import video.downloader.saver.story.data.database.SettingsDAO;
import video.downloader.saver.story.ui.activity.hello.HelloActivity;
import video.downloader.saver.story.ui.activity.main.MainActivity;
import video.downloader.saver.story.ui.activity.splash.SplashActivity;

/**
 * J1: the start path from the launcher activity.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws ReflectiveOperationException {
        TestUtils.freshEventBus();
    }

    private final Context context = RuntimeEnvironment.getApplication();

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() drives the activity through create, start, postCreate, resume and visible, so
        // its views are ready for clicks.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Checks both that the expected activity was started and that the current one is finishing.
     * The intent is returned so the next step can build the activity with its extras.
     */
    private static Intent next(Activity activity, Class<?> expected) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        return next;
    }

    @Test
    public void firstRunPassesHelloToMainWithItsThreePages() {
        SplashActivity splash = start(SplashActivity.class, new Intent(context, SplashActivity.class));
        HelloActivity hello = start(HelloActivity.class, next(splash, HelloActivity.class));

        hello.findViewById(R.id.next_btn).performClick();
        // The flag is checked right after the click, before MainActivity is built.
        assertTrue(SettingsDAO.isHelloShowed(context));
        MainActivity main = start(MainActivity.class, next(hello, MainActivity.class));

        BottomNavigationView navigation = main.findViewById(R.id.bottomNavigation);
        ViewPager pager = main.findViewById(R.id.mainPager);
        // Menu items map to pager pages by index: navigation_complete is page 2 and
        // navigation_progress is page 1. The mapping is checked in both directions.
        assertEquals(3, navigation.getMenu().size());
        navigation.setSelectedItemId(R.id.navigation_complete);
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertEquals(R.id.navigation_progress, navigation.getSelectedItemId());
    }

    @Test
    public void laterRunOpensMainAndASharedLinkInANewTab() {
        // With the flag set, SplashActivity skips HelloActivity.
        SettingsDAO.setHelloShowed(context, true);
        Intent share = new Intent(Intent.ACTION_SEND).setClass(context, SplashActivity.class)
                .setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://example.com/shared");
        Intent main = next(start(SplashActivity.class, share), MainActivity.class);
        // The ACTION_SEND text is forwarded under the sharedLinkFromAnotherPlace extra.
        assertEquals("https://example.com/shared", main.getStringExtra("sharedLinkFromAnotherPlace"));

        start(MainActivity.class, main);
        // A count of 2 is the existing tab plus the shared one. Both waits poll because the tab is
        // opened after setup returns.
        TestUtils.waitFor("the shared link's tab", 10000, () -> BrowserTabsPrefsDAO.getBrowserTabs().size() == 2);
        TestUtils.waitFor("the shared link to open", 10000, () -> BrowserTabsPrefsDAO.getCurrentUrlOfCurrentTab() != null
                && "https://example.com/shared".equals(BrowserTabsPrefsDAO.getCurrentUrlOfCurrentTab().getUrl()));
        // Index 1 is the new second tab, which is now selected.
        assertEquals(1, BrowserTabsPrefsDAO.getSelectedTabIndex());
    }
}
