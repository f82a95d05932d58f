/*
 * Tests a page in a browser tab by calling the WebViewClient and WebChromeClient the app installed
 * on its ExtendedWebView, in the order a WebView would. Each call is checked against the progress
 * bar, the toolbar, the navigation, the current tab's URL list and the stored history. Every test
 * gets a freshly started main screen from start and closes it in close. The page's HTML reaches
 * the app through the last evaluateJavascript callback. The media it finds is observed as
 * ChangeGlobalAnyDownloadButtonVisibilityEvent posts on the default EventBus.
 */
package video.downloader.saver.story.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import video.downloader.saver.story.R;
import video.downloader.saver.story.TestUtils;
import video.downloader.saver.story.data.database.BrowserTabsPrefsDAO;
import video.downloader.saver.story.data.entity.browser.BrowserTabModel;
import video.downloader.saver.story.data.entity.common.AnyDownloadModel;
import video.downloader.saver.story.data.event.global_any_download_button.ChangeGlobalAnyDownloadButtonVisibilityEvent;
import video.downloader.saver.story.helpers.HelpFuncs;
import video.downloader.saver.story.ui.utils.ExtendedWebView;

/**
 * J4: a page in a browser tab, driven through the web view's callbacks as a WebView calls them.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserPageTest {

    private Browser app;

    @Before
    public void start() throws Exception {
        app = Browser.start();
    }

    @After
    public void close() {
        app.close();
    }

    /** A page navigation the way the WebView asks about it: a followed link or a redirect. */
    private static WebResourceRequest request(String url, boolean redirect) {
        // hasGesture is the inverse of redirect, so a followed link looks user-started and a
        // redirect does not; only a main-frame GET without headers is modelled.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return redirect; }
            public boolean hasGesture() { return !redirect; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    /**
     * The shadow keeps the client the app set, so the test can call its callbacks directly.
     */
    private static WebViewClient client(ExtendedWebView page) {
        return shadowOf(page).getWebViewClient();
    }

    /**
     * Read from storage on each call, so every assertion sees the tab as the app last saved it.
     */
    private static BrowserTabModel tab() {
        return BrowserTabsPrefsDAO.getCurrentTab();
    }

    /** Hands the page's HTML to the fragment as evaluateJavascript does, JSON-quoted. */
    private static void html(ExtendedWebView page, String html) {
        // The callback expects a JSON string literal, so the HTML is quoted and escaped with the
        // app's Gson before it is handed over.
        shadowOf(page).getLastEvaluatedJavascriptCallback().onReceiveValue(HelpFuncs.Gson().toJson(html));
    }

    @Test
    public void aTypedUrlOpensAPageThatKeepsTabToolbarAndHistoryUpToDate() {
        String url = "https://example.com/page";
        app.type(url);
        ExtendedWebView page = app.page(url);
        // Typing alone stores the URL as the tab's current page and as the newest history entry,
        // before any page callback runs.
        assertEquals(url, BrowserTabsPrefsDAO.getCurrentUrlOfCurrentTab().getUrl());
        assertEquals(url, BrowserTabsPrefsDAO.getBrowserHistory().get(0).getUrl());

        WebChromeClient chrome = shadowOf(page).getWebChromeClient();
        client(page).onPageStarted(page, url, null);
        chrome.onProgressChanged(page, 40);
        // Runs the posted UI updates so the progress bar reflects the 40 reported above.
        Browser.idle(0);
        ProgressBar progress = app.view(R.id.progressBar);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(40, progress.getProgress());
        client(page).onPageFinished(page, url);
        // The title arrives after the page finished and still updates both the toolbar and the
        // newest history entry.
        chrome.onReceivedTitle(page, "Example page");
        chrome.onProgressChanged(page, 100);
        Browser.idle(0);
        // At 100 the bar hides and the back and next buttons show.
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.VISIBLE, app.view(R.id.pageNavigationButtons_ll).getVisibility());
        assertEquals("Example page", app.text(R.id.toolbarTitle));
        assertEquals(url, app.text(R.id.toolbarSubtitle));
        assertEquals("Example page", BrowserTabsPrefsDAO.getBrowserHistory().get(0).getTitle());

        // Full-screen video hides the navigation until it ends.
        boolean[] ended = {false};
        // The callback passed here flips ended, proving that hiding the custom view tells the
        // app's full-screen handler to end.
        chrome.onShowCustomView(new View(app.main), () -> ended[0] = true);
        Browser.idle(0);
        assertEquals(View.GONE, app.view(R.id.bottomNavigation).getVisibility());
        chrome.onHideCustomView();
        Browser.idle(0);
        assertTrue(ended[0]);
        assertEquals(View.VISIBLE, app.view(R.id.bottomNavigation).getVisibility());

        // A followed link is the tab's next page.
        client(page).shouldOverrideUrlLoading(page, request("https://example.com/next", false));
        // The link is appended as the tab's second URL, becomes the toolbar subtitle and is the
        // newest history entry.
        assertEquals(2, tab().getUrls().size());
        assertEquals("https://example.com/next", app.text(R.id.toolbarSubtitle));
        assertEquals("https://example.com/next", BrowserTabsPrefsDAO.getBrowserHistory().get(0).getUrl());
    }

    @Test
    public void redirectsRewriteThePageWhileLinksBackAndNextWalkTheTabHistory() {
        // The typed http URL is then redirected to its https form.
        app.type("http://example.com");
        ExtendedWebView page = app.page("http://example.com");
        // A redirect replaces the current URL instead of adding one, so the tab still holds one
        // page, now the https one.
        client(page).shouldOverrideUrlLoading(page, request("https://example.com/", true));
        client(page).onPageFinished(page, "https://example.com/");
        assertEquals(1, tab().getUrls().size());
        assertEquals("https://example.com/", tab().getUrls().get(0).getUrl());

        // The link adds /two at index 1, and back loads index 0 again.
        client(page).shouldOverrideUrlLoading(page, request("https://example.com/two", false));
        app.view(R.id.back_topbtn).performClick();
        page = app.page("https://example.com/");
        client(page).onPageFinished(page, "https://example.com/");
        assertEquals(0, tab().getCurrentUrlIndex());
        // Next moves from index 0 to the page at index 1.
        app.view(R.id.next_topbtn).performClick();
        app.page("https://example.com/two");

        // A new page after going back drops the pages ahead.
        app.view(R.id.back_topbtn).performClick();
        // Back to index 0 again; the new link drops /two and puts /three at index 1, so the size
        // stays 2.
        page = app.page("https://example.com/");
        client(page).shouldOverrideUrlLoading(page, request("https://example.com/three", false));
        assertEquals("https://example.com/three", tab().getUrls().get(1).getUrl());
        assertEquals(2, tab().getUrls().size());

        // Home shows the new-tab page and stores index -1, meaning the tab has no current page.
        app.view(R.id.home_topbtn).performClick();
        Browser.waitFor("the new-tab page", () -> app.view(R.id.searchString_tv) != null);
        assertEquals(-1, tab().getCurrentUrlIndex());
    }

    @Test
    public void aFacebookPageGetsTheGlobalDownloadButtonThatSendsItToTheParseDialog() {
        app.type("https://fb.watch/abc");
        ExtendedWebView page = app.page("https://fb.watch/abc");
        // The button depends on the URL the page finished on, not the one typed: a Facebook watch
        // URL shows it, and example.com below hides it.
        client(page).onPageFinished(page, "https://m.facebook.com/watch/?v=1");
        Browser.idle(0);
        View button = app.view(R.id.globalDownloadBtn);
        assertEquals(View.VISIBLE, button.getVisibility());
        // Tapping the shown button opens a dialog.
        assertTrue(TestUtils.dialogOpenedBy(button::performClick).isShowing());

        client(page).onPageFinished(page, "https://example.com/");
        Browser.idle(0);
        assertEquals(View.GONE, button.getVisibility());
    }

    /** Records the any-download offers the page makes. */
    public static class Offers {
        /**
         * A thread-safe list, since the test reads it in a wait loop while the event may be
         * delivered on another thread.
         */
        final List<ChangeGlobalAnyDownloadButtonVisibilityEvent> events = new CopyOnWriteArrayList<>();

        @Subscribe
        public void on(ChangeGlobalAnyDownloadButtonVisibilityEvent event) {
            events.add(event);
        }
    }

    @Test
    public void pageMediaIsOfferedForDownload() {
        Offers offers = new Offers();
        app.type("https://example.com/media");
        ExtendedWebView page = app.page("https://example.com/media");
        // Registered after the page loaded, so only offers from the finish below are recorded.
        EventBus.getDefault().register(offers);
        client(page).onPageFinished(page, "https://example.com/media");
        // Expected offers: the video source resolved against the page, its relative poster
        // resolved the same way, the mp3, and the m3u8 URL once despite two mentions; the blob:
        // video is not offered, giving 3.
        html(page, "<video poster='p.jpg'><source src='/v/clip.mp4?x=1'></video>"
                + "<audio src='https://cdn.example/song.mp3'></audio><video src='blob:https://example.com/1'></video>"
                + "<script>play('https://cdn.example/live/index.m3u8?t=1'); play('https://cdn.example/live/index.m3u8?t=1')</script>");
        // The media is parsed after the callback returns, so the test waits for the first event.
        Browser.waitFor("the page's media", () -> !offers.events.isEmpty());
        List<AnyDownloadModel> media = offers.events.get(0).getAnyFilesDownloadModels();
        assertTrue(offers.events.get(0).isVisible());
        assertEquals(3, media.size());
        assertEquals("https://example.com/v/clip.mp4?x=1", media.get(0).getDownloadUrl());
        assertEquals("mp4", media.get(0).getFileExtention());
        assertEquals("https://example.com/p.jpg", media.get(0).getThumbUrl());
        assertEquals(AnyDownloadModel.AnyFileType.AUDIO, media.get(1).getAnyFileType());
        assertEquals("mp3", media.get(1).getFileExtention());
        assertEquals("https://cdn.example/live/index.m3u8?t=1", media.get(2).getDownloadUrl());
        // The HLS playlist is offered with the mp4 extension.
        assertEquals("mp4", media.get(2).getFileExtention());

        // A page without media hides the button.
        offers.events.clear();
        // A new page start followed by HTML without media must post a second event that hides the
        // button.
        client(page).onPageStarted(page, "https://example.com/text", null);
        client(page).onPageFinished(page, "https://example.com/text");
        html(page, "<p>text</p>");
        Browser.waitFor("the second page's media", () -> offers.events.size() == 2);
        assertFalse(offers.events.get(1).isVisible());
        // Unregistered so the subscriber does not outlive this test.
        EventBus.getDefault().unregister(offers);
    }
}
