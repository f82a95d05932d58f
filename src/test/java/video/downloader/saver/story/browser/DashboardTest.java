/*
 * Tests the new-tab page: the text box and its clear button, a site shortcut, and the clipboard
 * link opened on resume. It also checks how typed text is routed to a page, a Google search or a
 * dialog. route types text, reads the tab's current page from BrowserTabsPrefsDAO and waits for
 * that page to load. It then goes home, so each call starts again from the new-tab page.
 */
package video.downloader.saver.story.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import video.downloader.saver.story.R;
import video.downloader.saver.story.data.database.BrowserTabsPrefsDAO;
import video.downloader.saver.story.data.entity.browser.BrowserTabUrlModel;
import video.downloader.saver.story.ui.utils.ExtendedWebView;

/**
 * J3: the new-tab page's box, shortcuts and clipboard offer.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    private Browser app;

    @Before
    public void start() throws Exception {
        app = Browser.start();
    }

    @After
    public void close() {
        app.close();
    }

    /** Types text and returns the page it opened (null for none), then goes back to the new-tab page. */
    private String route(String text) {
        app.type(text);
        BrowserTabUrlModel page = BrowserTabsPrefsDAO.getCurrentUrlOfCurrentTab();
        // No current page means the text opened nothing, as with Instagram without login below.
        if (page == null) return null;
        app.page(page.getUrl());
        app.view(R.id.home_topbtn).performClick();
        // Lets the new-tab page come back before the next typing.
        Browser.idle(100);
        return page.getUrl();
    }

    @Test
    public void boxShortcutsAndClipboardOpenPages() {
        EditText box = app.view(R.id.searchString_tv);
        box.setText("draft");
        // The clear button shows only while the box holds text.
        assertEquals(View.VISIBLE, app.view(R.id.clearSearchBtn).getVisibility());
        app.view(R.id.clearSearchBtn).performClick();
        assertEquals("", box.getText().toString());
        assertEquals(View.GONE, app.view(R.id.clearSearchBtn).getVisibility());

        // The YouTube shortcut opens the mobile site's root.
        app.view(R.id.go_youtube).performClick();
        app.page("https://m.youtube.com/");
        app.view(R.id.home_topbtn).performClick();

        ClipboardManager clipboard = (ClipboardManager) app.main.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "https://example.com/copied"));
        // Pausing and resuming makes the screen look at the clipboard; after 1600 ms the copied
        // URL is open, the clipboard is emptied and the page is in history.
        app.controller.pause().resume();
        Browser.idle(1600);
        app.page("https://example.com/copied");
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("https://example.com/copied", BrowserTabsPrefsDAO.getBrowserHistory().get(0).getUrl());
    }

    @Test
    public void textIsRoutedToAPageASearchOrALoginPrompt() {
        assertEquals("https://example.com/a?b=c", route("https://example.com/a?b=c"));
        // Text that is not a full URL is searched, form-encoded: spaces become +, and ':' and '/'
        // are percent-encoded; a URL containing a space, or one without a scheme, is searched too.
        assertEquals("https://www.google.com/search?q=funny+cats", route("funny cats"));
        assertEquals("https://www.google.com/search?q=https%3A%2F%2Fexample.com%2Fa+b", route("https://example.com/a b"));
        assertEquals("https://www.google.com/search?q=youtu.be%2Fx", route("youtu.be/x"));
        assertEquals("https://fb.watch/abc", route("https://fb.watch/abc"));
        // YouTube opens as a page with a note that it cannot be downloaded.
        assertEquals("https://youtu.be/x", route("https://youtu.be/x"));
        // The note about YouTube is shown as a dialog over the opened page.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Instagram without login: the box keeps the link and a login prompt comes instead.
        assertNull(route("https://www.instagram.com/p/abc/"));
        // The box keeps the Instagram link when no page opens.
        assertEquals("https://www.instagram.com/p/abc/", ((EditText) app.view(R.id.searchString_tv)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.logInInsta_btn).performClick();
        ExtendedWebView page = app.page("https://instagram.com/");
        shadowOf(page).getWebViewClient().onPageFinished(page, "https://www.instagram.com/");
        assertEquals(View.VISIBLE, app.view(R.id.instaGdprInfoLL).getVisibility());
        assertTrue(BrowserTabsPrefsDAO.getCurrentUrlOfCurrentTab().getUrl().contains("instagram.com"));
    }
}
