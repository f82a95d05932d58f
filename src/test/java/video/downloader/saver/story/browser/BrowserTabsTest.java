/*
 * Tests browser tabs through the left drawer of the main screen and directly through
 * BrowserTabsPrefsDAO, which keeps the tabs, the selected index and the history across restarts.
 * It also tests dragging the floating any-download button. The drawer test builds on its own
 * earlier steps: the tab kept before the restart is expected back after it, and closing the last
 * tab leaves a fresh empty one.
 */
package video.downloader.saver.story.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import video.downloader.saver.story.R;
import video.downloader.saver.story.data.database.BrowserTabsPrefsDAO;
import video.downloader.saver.story.data.entity.browser.BrowserTabUrlModel;
import video.downloader.saver.story.data.event.global_any_download_button.ChangeGlobalAnyDownloadButtonVisibilityEvent;

/**
 * J2: the browser tabs in the left drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserTabsTest {

    private Browser app;

    @After
    public void close() {
        // Only some tests start the app, so close checks for null.
        if (app != null) app.close();
    }

    @Test
    public void tabsAreAddedSwitchedClosedAndComeBackAfterRestart() throws Exception {
        app = Browser.start();
        // A fresh start shows one tab.
        assertEquals("1", app.text(R.id.browserTabsCount_tv));
        app.type("https://example.com/one");
        app.page("https://example.com/one");

        app.view(R.id.browserTabsCount_tv).performClick();
        // The drawer's add button opens a new tab on the new-tab page, which the next line types
        // into.
        app.view(R.id.addTab_btn).performClick();
        app.type("https://example.com/two");
        app.page("https://example.com/two");
        assertEquals("2", app.text(R.id.browserTabsCount_tv));

        app.tabRow(0).performClick();
        app.page("https://example.com/one");
        // With tab 0 selected, tab 1 is closed from its row.
        app.tabRow(1).findViewById(R.id.closeTabBtn_iv).performClick();
        Browser.waitFor("one tab left", () -> app.text(R.id.browserTabsCount_tv).equals("1"));

        // After a restart, only tab one and its page come back from storage.
        app = app.restart();
        assertEquals("1", app.text(R.id.browserTabsCount_tv));
        app.page("https://example.com/one");

        // Closing the only tab replaces it with an empty one, so the count stays 1 and the tab has
        // no URLs.
        app.tabRow(0).findViewById(R.id.closeTabBtn_iv).performClick();
        Browser.waitFor("a fresh tab", () -> app.view(R.id.searchString_tv) != null);
        assertEquals("1", app.text(R.id.browserTabsCount_tv));
        assertTrue(BrowserTabsPrefsDAO.getCurrentTab().getUrls().isEmpty());
    }

    @Test
    public void storedTabsKeepOneTabAndTheirPagesOnce() {
        // Storage starts with one tab; addBrowserTab returns the new tab's index, 1 then 2.
        assertEquals(1, BrowserTabsPrefsDAO.getBrowserTabs().size());
        assertEquals(1, BrowserTabsPrefsDAO.addBrowserTab());
        assertEquals(2, BrowserTabsPrefsDAO.addBrowserTab());
        BrowserTabsPrefsDAO.goNewUrlOfCurrentTab(page("https://example.com/a"), null);
        // The same page with another scheme or case is not added again.
        BrowserTabsPrefsDAO.goNewUrlOfCurrentTab(page("http://EXAMPLE.com/a"), null);
        // The second URL differs only in scheme and case, so the tab and the history each hold one
        // entry.
        assertEquals(1, BrowserTabsPrefsDAO.getCurrentTab().getUrls().size());
        assertEquals(1, BrowserTabsPrefsDAO.getBrowserHistory().size());

        // With tabs 0 to 2, selecting 3 ends on 2, the last.
        BrowserTabsPrefsDAO.selectTab(3);
        assertEquals(2, BrowserTabsPrefsDAO.getSelectedTabIndex());
        // Removing tab 1 while tab 2 is selected moves the selection to 0, and the former tab 2,
        // now last, still holds its page.
        BrowserTabsPrefsDAO.removeBrowserTabAtIndex(1);
        assertEquals(0, BrowserTabsPrefsDAO.getSelectedTabIndex());
        assertEquals("https://example.com/a", BrowserTabsPrefsDAO.getLastTab().getUrls().get(0).getUrl());
        BrowserTabsPrefsDAO.removeBrowserTabAtIndex(1);
        BrowserTabsPrefsDAO.removeBrowserTabAtIndex(0);
        // Removing both remaining tabs still leaves one tab, with index -1 and no current page.
        assertEquals(1, BrowserTabsPrefsDAO.getBrowserTabs().size());
        assertEquals(-1, BrowserTabsPrefsDAO.getCurrentTab().getCurrentUrlIndex());
    }

    /**
     * Dispatches a single touch event at x, y with zero down and event times and no meta state.
     */
    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void theAnyDownloadButtonIsDraggedWithItsRingInsideTheScreen() throws Exception {
        app = Browser.start();
        // A visible event with an empty file list is enough to show the button.
        EventBus.getDefault().post(new ChangeGlobalAnyDownloadButtonVisibilityEvent(true, true, new ArrayList<>()));
        Browser.idle(100);
        View ring = app.view(R.id.anyDownloadBtnProgress), button = app.view(R.id.globalAnyDownloadBtn);
        float ringX = ring.getX(), buttonX = button.getX(), buttonY = button.getY();
        // A drag of +30 in x and -20 in y moves the ring by 30 in x and the button by both
        // amounts.
        touch(ring, MotionEvent.ACTION_DOWN, 100, 300);
        touch(ring, MotionEvent.ACTION_MOVE, 130, 280);
        touch(ring, MotionEvent.ACTION_UP, 130, 280);
        assertEquals(ringX + 30, ring.getX(), 0.1);
        assertEquals(buttonX + 30, button.getX(), 0.1);
        assertEquals(buttonY - 20, button.getY(), 0.1);

        touch(ring, MotionEvent.ACTION_DOWN, 100, 300);
        // A drag far off the left edge stops the ring at x 0, and the button moves with it,
        // keeping its offset buttonX - ringX.
        touch(ring, MotionEvent.ACTION_MOVE, -5000, 300);
        assertEquals(0, ring.getX(), 0.1);
        assertEquals(buttonX - ringX, button.getX(), 0.1);
    }

    private static BrowserTabUrlModel page(String url) {
        // Only the URL is set on the stored page.
        BrowserTabUrlModel model = new BrowserTabUrlModel();
        model.setUrl(url);
        return model;
    }
}
