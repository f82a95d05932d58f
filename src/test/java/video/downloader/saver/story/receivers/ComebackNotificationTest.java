/*
 * Checks the background comeback path. The repeating alarm the app schedules is fired through the
 * alarm shadow, and the receiver's hidden WebView is captured by a WebView shadow. The start page
 * HTML is then fed back as the JavaScript result, and the test waits for notification 999 and
 * follows its tap through SplashActivity to a new MainActivity tab. The default ProxySelector is
 * swapped for one that sends only youtube.com hosts to the MockWebServer, so the watch page and
 * thumbnail come from queued responses; tearDown restores it. The second test covers the interval
 * gate: off at zero, a first run that only stamps lastShowTime, and a page without thumbnail
 * links.
 */
package video.downloader.saver.story.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowWebView;

import video.downloader.saver.story.R;
import video.downloader.saver.story.TestUtils;
import video.downloader.saver.story.data.database.BrowserTabsPrefsDAO;
import video.downloader.saver.story.data.database.SettingsDAO;
import video.downloader.saver.story.data.entity.browser.BrowserRootModel;
import video.downloader.saver.story.data.entity.browser.BrowserTabModel;
import video.downloader.saver.story.helpers.HelpFuncs;
import video.downloader.saver.story.helpers.Preferences;
import video.downloader.saver.story.ui.activity.main.MainActivity;
import video.downloader.saver.story.ui.activity.splash.SplashActivity;

/**
 * J19: App's alarm -> AlarmReciever's hidden browser on the YouTube start page -> the first video
 * parsed -> notification 999 -> its tap opens the video in a new tab. The watch page, requested from
 * youtube.com, is served by the local server acting as the HTTP proxy.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ComebackNotificationTest.HiddenBrowserShadow.class)
public class ComebackNotificationTest {

    /** Keeps the web view that last loaded a URL: the receiver's hidden browser has no other handle. */
    @Implements(WebView.class)
    public static class HiddenBrowserShadow extends ShadowWebView {
        /**
         * Static because each WebView has its own shadow instance, while the test needs whichever
         * one loaded last. It is reset in setUp so a previous test's browser is not picked up.
         */
        static WebView lastLoaded;

        @Implementation
        @Override
        protected void loadUrl(String url) {
            // realView is the WebView this shadow wraps.
            lastLoaded = (WebView) realView;
            super.loadUrl(url);
        }
    }

    /**
     * Both links carry the thumbnail container class, yet the test expects only the first one,
     * v=first, to be fetched.
     */
    private static final String START_PAGE = "<html><body>"
            + "<a class=\"media-item-thumbnail-container\" href=\"/watch?v=first\">First</a>"
            + "<a class=\"media-item-thumbnail-container\" href=\"/watch?v=second\">Second</a></body></html>";

    private final Context context = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    private String local;
    private final ProxySelector systemProxies = ProxySelector.getDefault();
    private final NotificationManager notifications = context.getSystemService(NotificationManager.class);

    @Before
    public void setUp() throws IOException, ReflectiveOperationException {
        TestUtils.freshEventBus();
        HiddenBrowserShadow.lastLoaded = null;
        // Binding to port 0 picks a free port, so local and the proxy address below both read it
        // after start.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        local = "http://127.0.0.1:" + server.getPort();
        Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", server.getPort()));
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(uri.getHost().endsWith("youtube.com") ? proxy : Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }

    @After
    public void tearDown() throws IOException {
        // Restores the JVM-wide selector so that later tests in the same process connect without
        // the proxy.
        ProxySelector.setDefault(systemProxies);
        server.shutdown();
    }

    /** Fires the repeating alarm App scheduled; returns the browser it loaded, or null. */
    private WebView fireAlarm() {
        ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
        // peekNextScheduledAlarm returns the alarm without removing it. Idling the main looper
        // runs the work queued on the main thread before the captured browser is read.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        return HiddenBrowserShadow.lastLoaded;
    }

    /** Loads the page as a WebView does (progress reaches 100 twice) and answers the HTML query. */
    private static void showPage(WebView browser, String html) {
        ShadowWebView page = shadowOf(browser);
        // Order matters here. The first progress of 100 must not trigger the HTML query, as the
        // assertion checks. Only after the second 100 and onPageFinished is a JavaScript callback
        // expected.
        page.getWebViewClient().onPageStarted(browser, "http://m.youtube.com/", null);
        page.getWebChromeClient().onProgressChanged(browser, 100);
        assertNull("the first completion is skipped", page.getLastEvaluatedJavascriptCallback());
        page.getWebChromeClient().onProgressChanged(browser, 100);
        page.getWebViewClient().onPageFinished(browser, "http://m.youtube.com/");
        // evaluateJavascript hands back a JSON string literal, with '<' as \u003C.
        page.getLastEvaluatedJavascriptCallback().onReceiveValue(
                "\"" + html.replace("\"", "\\\"").replace("<", "\\u003C") + "\"");
    }

    private void setLastShowMinutesAgo(int minutes) {
        // Subtracting minutes * 60 means the stored value is in seconds; for example, 301 minutes
        // puts it 18060 seconds back. The L keeps the product in long arithmetic.
        Preferences.setValue(context, "lastShowTime", Long.toString(HelpFuncs.getCurrentTimestamp() - minutes * 60L));
    }

    /** The URL shown in the selected tab if there are that many tabs, from one read of the stored state. */
    private static String selectedTabUrl(int tabs) {
        BrowserRootModel state = BrowserTabsPrefsDAO.getBrowserState();
        // A tab count other than the one expected yields null, so waitFor keeps polling until the
        // new tab has been saved.
        if (state.getTabs().size() != tabs) {
            return null;
        }
        BrowserTabModel tab = state.getTabs().get(state.getLastViewedTabIndex());
        // A negative current URL index means the tab has no page yet, which also yields null.
        return tab.getCurrentUrlIndex() < 0 ? null : tab.getUrls().get(tab.getCurrentUrlIndex()).getUrl();
    }

    @Test
    public void alarmPostsTheFirstStartPageVideoAndItsTapOpensItInANewTab() throws Exception {
        // A minimal 8x6 PNG, so the notification's preview image has something to decode.
        BufferedImage image = new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        // Responses are served in queue order: first the watch page requested through the proxy,
        // then the thumbnail bytes.
        server.enqueue(new MockResponse().setBody("<html><script>var ytInitialPlayerResponse = {\"videoDetails\":"
                + "{\"title\":\"Cat video\",\"thumbnail\":{\"thumbnails\":[{\"url\":\"" + local + "/thumb.png"
                + "\",\"width\":120}]}},\"streamingData\":{\"formats\":[{\"url\":\"" + local + "/video.mp4"
                + "\",\"mimeType\":\"video/mp4\",\"qualityLabel\":\"360p\",\"contentLength\":5242880}]}};</script></html>"));
        server.enqueue(new MockResponse().setBody(new Buffer().write(png.toByteArray())));
        // 301 minutes is past the 300-minute interval, so the alarm goes on to load the start
        // page.
        setLastShowMinutesAgo(301);

        WebView browser = fireAlarm();
        // The receiver loads the mobile start page, with no trailing slash.
        assertEquals("http://m.youtube.com", shadowOf(browser).getLastLoadedUrl());
        showPage(browser, START_PAGE);

        TestUtils.waitFor("notification 999", 10000, () -> shadowOf(notifications).getNotification(999) != null);
        // Through an HTTP proxy the request line carries the absolute URL. The link /watch?v=first
        // is resolved against youtube.com.
        assertEquals("GET http://youtube.com/watch?v=first HTTP/1.1", server.takeRequest().getRequestLine());
        assertEquals("/thumb.png", server.takeRequest().getPath());
        Notification notification = shadowOf(notifications).getNotification(999);
        assertEquals(R.mipmap.ic_launcher, notification.getSmallIcon().getResId());
        // Inflates the RemoteViews so that its text and image can be checked.
        View content = notification.contentView.apply(context, null);
        assertEquals("Cat video", ((TextView) content.findViewById(R.id.notification_desc)).getText().toString());
        assertNotNull(((ImageView) content.findViewById(R.id.previewImg)).getDrawable());

        // Marks the intro as seen, so SplashActivity goes on to MainActivity rather than
        // HelloActivity.
        SettingsDAO.setHelloShowed(context, true);
        notification.contentIntent.send();
        Intent splash = shadowOf((Application) context).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        Intent main = shadowOf(Robolectric.buildActivity(SplashActivity.class, splash).setup().get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Counted before MainActivity starts, so the wait can require exactly one more tab.
        int tabsBefore = BrowserTabsPrefsDAO.getBrowserTabs().size();
        Robolectric.buildActivity(MainActivity.class, main).setup();
        // The opened URL is on m.youtube.com, not on the youtube.com host the page was fetched
        // from.
        TestUtils.waitFor("the video's tab", 10000, () -> "http://m.youtube.com/watch?v=first".equals(selectedTabUrl(tabsBefore + 1)));
    }

    @Test
    public void alarmWaitsAFullIntervalIsOffAtZeroAndNeedsAVideoLink() {
        // An interval of 0 turns the feature off: no browser is loaded and lastShowTime stays at
        // its default.
        SettingsDAO.setNotifiShowPermission(0);
        assertNull(fireAlarm());
        assertEquals("0", Preferences.getValue(context, "lastShowTime", "0"));

        // The first run only starts the clock; the default interval is 300 minutes.
        SettingsDAO.setNotifiShowPermission(300);
        assertNull(fireAlarm());
        assertNotEquals("0", Preferences.getValue(context, "lastShowTime", "0"));
        // 299 minutes is one short of the interval, so nothing loads.
        setLastShowMinutesAgo(299);
        assertNull(fireAlarm());

        setLastShowMinutesAgo(301);
        // The only link lacks the thumbnail container class, so no watch page is requested. The
        // run still stamps lastShowTime with the current time, within 2 seconds, and posts no
        // notification.
        showPage(fireAlarm(), "<html><body><a href=\"/watch?v=plain\">No thumbnail link</a></body></html>");
        assertEquals(HelpFuncs.getCurrentTimestamp(), Long.parseLong(Preferences.getValue(context, "lastShowTime", "0")), 2);
        assertEquals(0, server.getRequestCount());
        assertNull(shadowOf(notifications).getNotification(999));
    }
}
