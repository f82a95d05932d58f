package video.downloader.saver.story.parsing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import com.squareup.picasso.PicassoProvider;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import video.downloader.saver.story.R;
import video.downloader.saver.story.TestUtils;
import video.downloader.saver.story.data.database.SettingsDAO;
import video.downloader.saver.story.ui.activity.main.MainActivity;

/**
 * What the link parsing tests share: the app started at its new-tab page, media that ffmpeg makes
 * served from 127.0.0.1, and page contents handed to the app's WebViews as a WebView hands the
 * result of evaluateJavascript. The rating test starts its downloads from a page's media here too.
 */
public abstract class ParsingTestBase {

    protected final Context context = RuntimeEnvironment.getApplication();
    protected final MockWebServer server = new MockWebServer();
    @Rule
    public final TemporaryFolder media = new TemporaryFolder();
    protected ActivityController<MainActivity> app;

    @Before
    public void startAtNewTabPage() throws IOException, ReflectiveOperationException {
        // Serves the files in the temporary folder by name; any other path gets 404.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // substring(1) drops the leading '/', so "/clip.mp4" maps to clip.mp4 in the media
                // folder.
                File file = new File(media.getRoot(), request.getRequestUrl().encodedPath().substring(1));
                try {
                    return file.isFile() ? new MockResponse().setBody(new Buffer().write(Files.readAllBytes(file.toPath())))
                            : new MockResponse().setResponseCode(404);
                } catch (IOException e) {
                    // A file that exists but cannot be read gets 500.
                    return new MockResponse().setResponseCode(500);
                }
            }
        });
        server.start();
        // Android creates Picasso's provider (declared in the manifest) as the app starts; Robolectric does not.
        Robolectric.setupContentProvider(PicassoProvider.class);
        SettingsDAO.setHelloShowed(context, true);
        TestUtils.freshEventBus();
        // Each test starts logged out of Instagram; tests that need a login set ds_user_id
        // themselves.
        CookieManager.getInstance().removeAllCookies(null);
        app = Robolectric.buildActivity(MainActivity.class).setup();
        TestUtils.waitFor("the new-tab page", 10000, () -> app.get().findViewById(R.id.searchString_tv) != null);
    }

    @After
    public void stop() throws IOException {
        app.pause().stop().destroy();
        server.shutdown();
    }

    /** Makes the file with ffmpeg from the given input options and returns its address. */
    String serve(String name, String... input) throws Exception {
        // "-f lavfi" makes the input a filter graph such as testsrc, so no input file is needed,
        // and -y overwrites an existing output. ffmpeg must be on the PATH.
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-y", "-f", "lavfi"));
        command.addAll(Arrays.asList(input));
        command.add(new File(media.getRoot(), name).getPath());
        // inheritIO puts ffmpeg's errors in the test output, and a nonzero exit fails the test.
        if (new ProcessBuilder(command).inheritIO().start().waitFor() != 0)
            throw new AssertionError("ffmpeg could not make " + name);
        return server.url("/" + name).toString();
    }

    protected String serveVideo(String name) throws Exception {
        return serve(name, "-i", "testsrc=duration=1:size=64x64:rate=10", "-pix_fmt", "yuv420p");
    }

    String serveImage(String name) throws Exception {
        // Makes one red frame; the name's extension picks the image format.
        return serve(name, "-i", "color=red:size=32x32", "-frames:v", "1");
    }

    /** Types the link into the new-tab page's box and taps go. */
    void typeLink(String link) {
        EditText box = app.get().findViewById(R.id.searchString_tv);
        box.setText(link);
        app.get().findViewById(R.id.goUrl_btn).performClick();
    }

    /** Opens page in the tab and hands the app html as the page's contents. */
    protected void showPage(String page, String html) {
        typeLink(page);
        // The tab must have loaded exactly this address before its page read can be answered.
        TestUtils.waitFor("the page in the tab", 10000, () -> app.get().findViewById(R.id.browser_wv) != null
                && page.equals(shadowOf((WebView) app.get().findViewById(R.id.browser_wv)).getLastLoadedUrl()));
        WebView browser = app.get().findViewById(R.id.browser_wv);
        WebViewClient client = shadowOf(browser).getWebViewClient();
        // The shadow WebView fires no page callbacks, so the start and finish are reported by hand
        // before the read is answered.
        client.onPageStarted(browser, page, null);
        client.onPageFinished(browser, page);
        answerScript(browser, html);
    }

    /** Taps the any-download button once it offers the page's media and returns the picker of count items. */
    protected RecyclerView openMediaPicker(int count) {
        View anyDownload = app.get().findViewById(R.id.anyDownloadBtnProgress);
        // Waits until the button is both visible and clickable, so the tap is not lost on a button
        // that is still showing progress.
        TestUtils.waitFor("the any-download button", 10000, () -> anyDownload.getVisibility() == View.VISIBLE && anyDownload.isClickable());
        anyDownload.performClick();
        RecyclerView picker = app.get().findViewById(R.id.multiDownloadItemsList_rv);
        TestUtils.waitFor("the picker", 10000, () -> picker.getAdapter() != null && picker.getAdapter().getItemCount() == count
                && picker.findViewHolderForAdapterPosition(count - 1) != null);
        return picker;
    }

    /** Waits for a shown dialog that holds the view. */
    protected Dialog dialogWith(int id) {
        TestUtils.waitFor("a dialog with " + context.getResources().getResourceEntryName(id), 10000, () -> shownDialogWith(id) != null);
        // Looked up again because the wait does not return the dialog.
        return shownDialogWith(id);
    }

    private static Dialog shownDialogWith(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // A dismissed dialog can stay in the shown list, hence the isShowing check.
            if (dialog.isShowing() && dialog.findViewById(id) != null)
                return dialog;
        }
        return null;
    }

    /**
     * Waits for the app to run a script in the WebView and answers value as the WebView does: a
     * JSON string literal, with '<' written as \u003C.
     */
    static void answerScript(WebView webView, String value) {
        TestUtils.waitFor("the page read", 10000, () -> shadowOf(webView).getLastEvaluatedJavascriptCallback() != null);
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue("\"" + value.replace("\\", "\\\\")
                .replace("\"", "\\\"").replace("<", "\\u003C") + "\"");
    }

    /** The off-screen WebView an Instagram parser keeps in its hiddenWebView field, once it has loaded url. */
    static WebView parserWebView(Class<?> parser, String url) throws NoSuchFieldException {
        // The field is static, so it is read with get(null).
        Field field = parser.getDeclaredField("hiddenWebView");
        field.setAccessible(true);
        Supplier<WebView> webView = () -> {
            try {
                return (WebView) field.get(null);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        };
        // The field is read afresh on each check, and the wait lasts until it holds a WebView that
        // has loaded url.
        TestUtils.waitFor(url + " loading", 10000, () -> webView.get() != null && url.equals(shadowOf(webView.get()).getLastLoadedUrl()));
        return webView.get();
    }

    /** Reports the page loaded twice, as the post pages do; the parsers read the page after the second. */
    static void finishLoadingTwice(WebView webView) {
        // Progress 100 is reported twice; after a single report the parser would not read the
        // page.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
    }

    /** What JavaScript's encodeURI gives, as far as decoding it goes. */
    static String encodeUri(String text) {
        // URLEncoder writes a space as '+', where encodeURI writes %20, so "a b" gives "a%20b".
        // Other differences do not matter for decoding.
        return URLEncoder.encode(text, StandardCharsets.UTF_8).replace("+", "%20");
    }

    /**
     * Waits until the app has announced that many finished files to the media scanner (its last
     * step for a download) and returns their names without the time the app appends.
     */
    List<String> completedFiles(int count) {
        // The scan broadcast is the app's last step for a download, so a file counted here is
        // finished.
        Supplier<List<File>> scanned = () -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(intent -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(intent.getAction()))
                .map(intent -> new File(intent.getData().getPath())).collect(Collectors.toList());
        TestUtils.waitFor(count + " finished files", 30000, () -> scanned.get().size() == count);
        // Empty files are dropped, a 13- or 14-digit time suffix is removed
        // ("second_1234567890123.mp4" gives "second.mp4"), and the names are sorted so the order
        // in which files finish does not matter.
        return scanned.get().stream().filter(file -> file.length() > 0).map(file -> file.getName().replaceAll("_\\d{13,14}", ""))
                .sorted().collect(Collectors.toList());
    }
}
