/*
 * Each test hands the app a Facebook address and answers the hidden WebView's page read with
 * crafted markup, then checks the result. One video opens a naming dialog, several fill the
 * multi-download picker, and a video whose address is a post page makes the app load and read that
 * page too. The last test calls ButtonsIntegrator directly with a handler that records each
 * OnComplete_FB call as text, which checks grouping and address handling without any WebView.
 */
package video.downloader.saver.story.parsing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import video.downloader.saver.story.R;
import video.downloader.saver.story.TestUtils;
import video.downloader.saver.story.data.entity.facebook.DownloadFBMediaButtonModel;
import video.downloader.saver.story.data.entity.facebook.FBContainerModel;
import video.downloader.saver.story.data.entity.instagram.InstaPostModel;
import video.downloader.saver.story.data.entity.youtube.DownloadYTVideoButtonModel;
import video.downloader.saver.story.helpers.ButtonsIntegrator;
import video.downloader.saver.story.interfaces.ui.webview.ButtonsIntegratingStateHandler;
import video.downloader.saver.story.ui.adapter.RecycleView.MultiDownloadFBAdapter;

/**
 * J8: Facebook videos found in the page a hidden WebView shows.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookVideoTest extends ParsingTestBase {

    /**
     * typeLink must come first: dialogWith waits for the dialog holding the hidden WebView that
     * the typed link opens. The answer is wrapped in body tags as the page read returns it.
     */
    private void pageShows(String link, String body) {
        typeLink(link);
        answerScript(dialogWith(R.id.hiddenBrowser_wv).findViewById(R.id.hiddenBrowser_wv), "<body>" + body + "</body>");
    }

    @Test
    public void oneVideoIsNamedThenDownloaded() throws Exception {
        // The poster is served as well, so neither address gets a 404 from the dispatcher.
        String video = serveVideo("clip.mp4"), poster = serveImage("poster.jpg");
        pageShows("https://m.facebook.com/watch/?v=1", "<article><video src=\"" + video + "\" poster=\"" + poster + "\"></video></article>");

        Dialog name = dialogWith(R.id.custom_edit);
        EditText title = name.findViewById(R.id.custom_edit);
        // The name field starts with the video file's name without its extension.
        assertEquals("clip", title.getText().toString());
        title.setText("My clip!");
        // The typed "My clip!" is expected to be saved as My_clip_.mp4: the space and the "!" each
        // become an underscore. completedFiles strips the appended time.
        name.findViewById(R.id.commit_btn).performClick();
        assertEquals(Collections.singletonList("My_clip_.mp4"), completedFiles(1));
    }

    @Test
    public void severalVideosFillThePickerAndTheChosenOneDownloads() throws Exception {
        // The second video gives its address through a nested source element rather than a src
        // attribute, so both forms must be found.
        String first = serveVideo("first.mp4"), second = serveVideo("second.mp4"), third = serveVideo("third.mp4");
        pageShows("https://m.facebook.com/groups/1/permalink/2/", "<article><video src=\"" + first + "\"></video>"
                + "<video><source src=\"" + second + "\"></video><video src=\"" + third + "\"></video></article>");

        RecyclerView picker = app.get().findViewById(R.id.multiDownloadItemsList_rv);
        // Waiting for the holder at position 2 makes sure every row is bound before the rows are
        // clicked.
        TestUtils.waitFor("the picker", 10000, () -> picker.getAdapter() != null && picker.getAdapter().getItemCount() == 3
                && picker.findViewHolderForAdapterPosition(2) != null);
        // One video is kept: two downloads that finish in the same second share the app's
        // temporary file name, which spoils one of them.
        picker.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping rows 0 and 2 is expected to leave only the middle video chosen.
        picker.findViewHolderForAdapterPosition(2).itemView.performClick();
        app.get().findViewById(R.id.downloadMultiItems_btn).performClick();
        assertEquals(Collections.singletonList("second.mp4"), completedFiles(1));
    }

    @Test
    public void aPostLinkWhosePageListsFewerPostsKeepsItsLink() {
        // These addresses are never served, which is fine here because this test stops at the
        // picker.
        String a = server.url("/a.mp4").toString(), b = server.url("/b.mp4").toString();
        String post = "https://m.facebook.com/page/posts/3";
        // The third video's src is a post page address rather than a media file.
        pageShows("https://m.facebook.com/page", "<article><video src=\"" + a + "\"></video><video src=\"" + b + "\"></video>"
                + "<video src=\"" + post + "\"></video></article>");

        // The third video's post page is loaded and read for its own video; it shows two posts.
        WebView hidden = dialogWith(R.id.hiddenBrowser_wv).findViewById(R.id.hiddenBrowser_wv);
        // The callback from the first page read is kept so the wait below can tell a new script
        // run from the old one.
        ValueCallback<String> pageRead = shadowOf(hidden).getLastEvaluatedJavascriptCallback();
        // Passes only once the hidden WebView has loaded the post address and run a new script on
        // it.
        TestUtils.waitFor("the post page read", 10000, () -> post.equals(shadowOf(hidden).getLastLoadedUrl())
                && shadowOf(hidden).getLastEvaluatedJavascriptCallback() != pageRead);
        // The post page shows two articles, so no single video can be taken as the post's own.
        answerScript(hidden, "<body><article><video src=\"" + server.url("/c.mp4") + "\"></video></article>"
                + "<article><video src=\"" + server.url("/d.mp4") + "\"></video></article></body>");

        RecyclerView picker = app.get().findViewById(R.id.multiDownloadItemsList_rv);
        TestUtils.waitFor("the picker", 10000, () -> picker.getAdapter() instanceof MultiDownloadFBAdapter && picker.getAdapter().getItemCount() == 3);
        // The picker keeps the post address unchanged as the third entry, after a and b in page
        // order.
        assertEquals(Arrays.asList(a, b, post), ((MultiDownloadFBAdapter) picker.getAdapter()).getItems().stream()
                .map(DownloadFBMediaButtonModel::getTargetURL).collect(Collectors.toList()));
    }

    @Test
    public void videosAreGroupedByPostAndOnlyWebAddressesCount() {
        // First article: a relative video and poster plus a blob: source. Second: no media. Third:
        // an absolute address given in a nested source element.
        String page = "<body><article><video src=\"/v/a.mp4\" poster=\"/p/a.jpg\"></video><video src=\"blob:https://m.facebook.com/1\"></video></article>"
                + "<article><p>no media</p></article><article><video><source src=\"https://cdn.example/b.mp4\"></video></article></body>";
        List<String> found = new ArrayList<>();
        // Each OnComplete_FB call adds one string: posts joined by " | ", the videos in a post by
        // ", ", each video written as its target and poster.
        ButtonsIntegratingStateHandler handler = new ButtonsIntegratingStateHandler() {
            @Override
            public void OnComplete_FB(List<FBContainerModel> containers) {
                found.add(containers.stream().map(post -> post.getDownloadButtons().stream()
                        .map(video -> video.getTargetURL() + " " + video.getVideoPosterUrl()).collect(Collectors.joining(", ")))
                        .collect(Collectors.joining(" | ")));
            }

            @Override
            public void OnComplete_Insta(List<InstaPostModel> posts) {
            }

            @Override
            public void OnComplete_YT(String title, List<DownloadYTVideoButtonModel> videoButtons, List<DownloadYTVideoButtonModel> audioButtons, DownloadYTVideoButtonModel additional) {
            }

            @Override
            public void OnError(String errorMessage) {
                // Any reported error shows up as "error" in the list and makes the assertion below
                // fail.
                found.add("error");
            }
        };
        // The second argument is the base against which relative addresses such as /v/a.mp4 are
        // resolved.
        new ButtonsIntegrator().integrateButtonsToFacebook(page, "https://m.facebook.com", "https://m.facebook.com/page/posts", handler);
        // A page with no article is expected to complete with an empty list, which records an
        // empty string.
        new ButtonsIntegrator().integrateButtonsToFacebook("<body><div>loading</div></body>", "https://m.facebook.com", "https://m.facebook.com/", handler);
        // The blob: source and the empty article are dropped. The third article's video has no
        // poster and prints as an empty string, hence the trailing space.
        assertEquals(Arrays.asList("https://m.facebook.com/v/a.mp4 https://m.facebook.com/p/a.jpg | https://cdn.example/b.mp4 ", ""), found);
    }
}
