/*
 * Builds two page shapes: the logged-in post page, whose media JSON sits in an application/json
 * script, and the public embed page, whose media JSON is an escaped contextJSON string. Each test
 * drives InstaAuthUrlParser or InstaNonAuthUrlParser through the hidden WebView the parser holds,
 * answering its page reads and reporting loads finished. It then checks the picker's items, file
 * names and downloads, and that MultiDownloadInstaAdapter keeps each row's checkbox equal to its
 * selectionList entry as items are added and removed. The last test calls
 * InstaNonAuthUrlParser.processData directly without any WebView.
 */
package video.downloader.saver.story.parsing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import video.downloader.saver.story.R;
import video.downloader.saver.story.TestUtils;
import video.downloader.saver.story.data.entity.common.DownloadModel;
import video.downloader.saver.story.data.entity.instagram.DownloadInstaMediaButtonModel;
import video.downloader.saver.story.helpers.insta.InstaAuthUrlParser;
import video.downloader.saver.story.helpers.insta.InstaNonAuthUrlParser;
import video.downloader.saver.story.ui.adapter.RecycleView.MultiDownloadInstaAdapter;
import video.downloader.saver.story.ui.dialogs.WaitWhileParsingUrlDialog;

/**
 * J6: an Instagram post's media in the slide-up picker, and the chosen ones downloaded.
 */
@RunWith(RobolectricTestRunner.class)
public class InstagramPostTest extends ParsingTestBase {

    /** The logged-in post page: its media JSON in an application/json script, addresses escaped as Instagram writes them. */
    private static String postPage(String video, String poster, String image1, String image2) {
        // One carousel with three children: a video with its poster among the image candidates,
        // then two images.
        String item = "{\"media_type\":8,\"carousel_media\":["
                + "{\"media_type\":2,\"video_versions\":[{\"url\":\"" + video + "\"}],\"image_versions2\":{\"candidates\":[{\"url\":\"" + poster + "\"}]}},"
                + "{\"media_type\":1,\"image_versions2\":{\"candidates\":[{\"url\":\"" + image1 + "\"}]}},"
                + "{\"media_type\":1,\"image_versions2\":{\"candidates\":[{\"url\":\"" + image2 + "\"}]}}]}";
        // Slashes inside the item are written as \/, which JSON allows, so the parser must
        // unescape them. The item sits deep under require, __bbox, result and data.
        String json = "{\"require\":[[\"RelayPrefetchedStreamCache\",\"next\",[],[\"adp\",{\"__bbox\":{\"result\":{\"data\":"
                + "{\"xdt_api__v1__media__shortcode__web_info\":{\"items\":[" + item.replace("/", "\\/") + "]}}}}}]]]}";
        // The markup is URI-encoded inside a bare html element, the same form embedPicker answers
        // with for the embed page.
        return "<html>" + encodeUri("<head></head><body><script type=\"application/json\" data-sjs>" + json + "</script></body>") + "</html>";
    }

    /** The public embed page's inner HTML: its media JSON as the escaped contextJSON string. */
    private static String embedPage(String image, String video, String poster) {
        // The image lists a placeholder "small" resource first and the real one second. The tests
        // expect the image's address to be taken from the second.
        String media = "{\"__typename\":\"GraphSidecar\",\"edge_sidecar_to_children\":{\"edges\":["
                + "{\"node\":{\"__typename\":\"GraphImage\",\"display_resources\":[{\"src\":\"small\"},{\"src\":\"" + image + "\"}]}},"
                + "{\"node\":{\"__typename\":\"GraphVideo\",\"video_url\":\"" + video + "\",\"display_url\":\"" + poster + "\"}}]}}";
        // Slashes are escaped first, then quotes, so {"a":"x/y"} becomes {\"a\":\"x\/y\"}, ready
        // to sit inside the contextJSON string literal.
        String context = ("{\"context\":{\"media\":" + media + "}}").replace("/", "\\/").replace("\"", "\\\"");
        return "<head></head><body><script>s.handle({\"contextJSON\":\"" + context + "\"});</script></body>";
    }

    /** Shows the public route's picker for the post's embed page with the image and the video. */
    private RecyclerView embedPicker(String post, String image, String video) throws NoSuchFieldException {
        // The reel link with a query is expected to lead the parser to load the
        // /p/<post>/embed/captioned/ address waited for below.
        new WaitWhileParsingUrlDialog(app.get()).show("https://www.instagram.com/reel/" + post + "/?igsh=x");
        // The first page read, answered with an empty body, comes before the parser's own WebView
        // loads the embed page.
        answerScript(dialogWith(R.id.hiddenBrowser_wv).findViewById(R.id.hiddenBrowser_wv), "<body></body>");
        WebView embed = parserWebView(InstaNonAuthUrlParser.class, "https://www.instagram.com/p/" + post + "/embed/captioned/");
        // The parsers read the page only after the second finished load.
        finishLoadingTwice(embed);
        // The image address doubles as the video's poster.
        answerScript(embed, "<html>" + encodeUri(embedPage(image, video, image)) + "</html>");
        return pickerWith(2);
    }

    /** Each row's checkbox, then the flags the download button reads, once the rows show the adapter's change. */
    private String choices(RecyclerView picker) {
        // Runs the rebinding the adapter's change has queued, so the checkboxes show the current
        // state.
        shadowOf(Looper.getMainLooper()).idle();
        int count = picker.getAdapter().getItemCount();
        pickerWith(count);
        List<Boolean> boxes = new ArrayList<>();
        for (int i = 0; i < count; i++)
            boxes.add(((CheckBox) picker.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.itemCheckBox)).isChecked());
        // Gives, for example, "[true, false] [true, false]": the checkboxes, then the adapter's
        // selection flags.
        return boxes + " " + Arrays.toString(((MultiDownloadInstaAdapter) picker.getAdapter()).selectionList);
    }

    private RecyclerView pickerWith(int items) {
        RecyclerView picker = app.get().findViewById(R.id.multiDownloadItemsList_rv);
        // The holder for the last row must exist too, so rows can be clicked as soon as this
        // returns.
        TestUtils.waitFor("the picker", 10000, () -> picker.getAdapter() != null && picker.getAdapter().getItemCount() == items
                && picker.findViewHolderForAdapterPosition(items - 1) != null);
        return picker;
    }

    @Test
    public void loggedInPostFillsThePickerAndTheChosenItemDownloads() throws Exception {
        String video = serveVideo("reel.mp4"), poster = serveImage("poster.jpg");
        String image1 = serveImage("first.jpg"), image2 = serveImage("second.jpg");
        // With this cookie set, the app is expected to take the logged-in route through
        // InstaAuthUrlParser.
        CookieManager.getInstance().setCookie("https://www.instagram.com/", "ds_user_id=42");

        typeLink("https://www.instagram.com/p/AUTH/?igsh=x");
        answerScript(dialogWith(R.id.hiddenBrowser_wv).findViewById(R.id.hiddenBrowser_wv), "<body></body>");
        // The parser is expected to load the post address without the query and the trailing
        // slash.
        WebView post = parserWebView(InstaAuthUrlParser.class, "https://www.instagram.com/p/AUTH");
        finishLoadingTwice(post);
        answerScript(post, postPage(video, poster, image1, image2));

        // One item is kept: two downloads that finish in the same second share the app's
        // temporary file name, which spoils one of them.
        RecyclerView picker = pickerWith(3);
        picker.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Unchecking the first two rows leaves the third, expected to be saved as
        // insta_image_2.jpg.
        picker.findViewHolderForAdapterPosition(1).itemView.performClick();
        app.get().findViewById(R.id.downloadMultiItems_btn).performClick();
        assertEquals(Collections.singletonList("insta_image_2.jpg"), completedFiles(1));
    }

    @Test
    public void withoutTheLoginCookieTheEmbedPageIsRead() throws Exception {
        String image = serveImage("still.jpg"), video = serveVideo("clip.mp4");

        List<String> items = new ArrayList<>();
        for (DownloadInstaMediaButtonModel item : ((MultiDownloadInstaAdapter) embedPicker("ANON", image, video).getAdapter()).getItems())
            items.add(item.getMediaTitle() + "." + item.getFileExtention() + " " + item.getMediaType() + " " + item.getTargetURL());
        // The embed page's image comes first and the video second. The video's target is its
        // video_url, not its poster.
        assertEquals(Arrays.asList("insta_image_1.jpg IMAGE " + image, "insta_video_2.mp4 VIDEO " + video), items);
    }

    @Test
    public void eachItemKeepsItsChoiceAsItemsAreAddedAndRemoved() throws Exception {
        RecyclerView picker = embedPicker("PICK", serveImage("still.jpg"), serveVideo("clip.mp4"));
        MultiDownloadInstaAdapter adapter = (MultiDownloadInstaAdapter) picker.getAdapter();
        // The image is unchecked; every row is bound again for the added item, which starts checked.
        picker.findViewHolderForAdapterPosition(0).itemView.performClick();

        // The added item has only a title and an address; the test checks only its checked state.
        DownloadInstaMediaButtonModel added = new DownloadInstaMediaButtonModel();
        added.setMediaTitle("added");
        added.setTargetURL(server.url("/still.jpg").toString());
        adapter.addItem(added);
        // The image row was unchecked earlier, so [false, true] becomes [false, true, true] with
        // the new item checked, and both lists agree.
        assertEquals("[false, true, true] [false, true, true]", choices(picker));
        // Unchecking the added row gives [false, true, false]. Removing index 0 drops the image's
        // flag, leaving [true, false].
        picker.findViewHolderForAdapterPosition(2).itemView.performClick();
        adapter.removeItemAt(0);
        assertEquals("[true, false] [true, false]", choices(picker));
    }

    @Test
    public void anonymousParserNamesFilesWithADotBeforeTheExtension() throws Exception {
        List<String> files = new ArrayList<>();
        // The embed page goes in as raw markup, neither URI-encoded nor wrapped in html. The
        // poster "p" is never checked.
        InstaNonAuthUrlParser.processData(embedPage(server.url("/a.jpg").toString(), server.url("/b.mp4").toString(), "p"),
                new InstaNonAuthUrlParser.OnNonAuthInstaParseHandler() {
                    @Override
                    public void onSuccess(ArrayList<DownloadModel> downloads) {
                        for (DownloadModel download : downloads)
                            files.add(download.getDownloadDestination().substring(download.getDownloadDestination().lastIndexOf('/') + 1));
                    }

                    @Override
                    public void onError() {
                        files.add("error");
                    }
                });
        // The handler may be called later, so the test waits for at least one entry.
        TestUtils.waitFor("the parse", 10000, () -> !files.isEmpty());
        // The names are compared as returned, with nothing stripped, so the destinations from
        // processData are expected to carry no appended time.
        assertEquals(Arrays.asList("insta_image_1.jpg", "insta_video_2.mp4"), files);
    }
}
