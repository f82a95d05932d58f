/*
 * Drives the YouTube parsing path against the local test server. A watch page that embeds a
 * ytInitialPlayerResponse JSON object is written into the served media folder. Then either a link
 * is typed into the app, or YoutubeParser.getVideoDataNEW is called directly. The first test
 * checks the title in the format dialog, picks one entry and waits for the finished file's name.
 * The second collects, through the handler callback, the labels produced for separate video-only
 * and audio-only adaptive formats.
 */
package video.downloader.saver.story.parsing;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.Spinner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import video.downloader.saver.story.R;
import video.downloader.saver.story.TestUtils;
import video.downloader.saver.story.data.database.SettingsDAO;
import video.downloader.saver.story.data.entity.youtube.DownloadDataModel;
import video.downloader.saver.story.helpers.youtube.YoutubeParser;
import video.downloader.saver.story.interfaces.youtube.YoutubePipedHandler;

/**
 * J9: a YouTube watch page read through the NewPipe stand-in, a format chosen and downloaded.
 */
@RunWith(RobolectricTestRunner.class)
public class YoutubeVideoTest extends ParsingTestBase {

    /**
     * Builds one progressive-format JSON entry. Its contentLength is taken from the served file's
     * real size, so the two entries differ in size as well as in quality label. The quotes inside
     * mimeType are escaped twice, once for Java and once for JSON.
     */
    private static String format(int itag, String url, String quality, File file) {
        return "{\"itag\":" + itag + ",\"url\":\"" + url + "\",\"mimeType\":\"video/mp4; codecs=\\\"avc1.42001E, mp4a.40.2\\\"\","
                + "\"qualityLabel\":\"" + quality + "\",\"contentLength\":\"" + file.length() + "\"}";
    }

    @Test
    public void watchPageOpensTheFormatDialogAndTheChosenFormatDownloads() throws Exception {
        String small = serveVideo("small.mp4"), large = serveVideo("large.mp4"), thumb = serveImage("thumb.jpg");
        String player = "{\"videoDetails\":{\"title\":\"Test clip\",\"thumbnail\":{\"thumbnails\":[{\"url\":\"" + thumb + "\",\"width\":120}]}},"
                + "\"streamingData\":{\"formats\":[" + format(18, small, "360p", new File(media.getRoot(), "small.mp4")) + ","
                + format(22, large, "720p", new File(media.getRoot(), "large.mp4")) + "]}}";
        // The page is stored in the media root as a file named watch, which the link typed below
        // points at.
        Files.writeString(new File(media.getRoot(), "watch").toPath(), "<html><body><script>var ytInitialPlayerResponse = " + player + ";</script></body></html>");
        // The app's server answers a visitor with this flag.
        SettingsDAO.setVisitor(context, true);

        // The link carries a second query parameter beside v.
        typeLink(server.url("/watch?v=abc&feature=youtu.be").toString());
        Dialog formats = dialogWith(R.id.formatsSpinner);
        assertEquals("Test clip", ((EditText) formats.findViewById(R.id.fileName_tv)).getText().toString());
        Spinner spinner = formats.findViewById(R.id.formatsSpinner);
        // Listed best first: 720p, then 360p.
        spinner.setSelection(1);
        formats.findViewById(R.id.commit_btn).performClick();
        // Position 1 is therefore the 360p entry, itag 18. The expected name joins the title, with
        // its space turned into an underscore, the container name and the quality: Test clip
        // becomes Test_clip_MPEG-4 (360p).mp4.
        assertEquals(Collections.singletonList("Test_clip_MPEG-4 (360p).mp4"), completedFiles(1));
    }

    @Test
    public void aPageWithOnlySeparateVideoAndAudioStreamsOffersBoth() throws Exception {
        // Only adaptiveFormats are present, with no formats array and an empty thumbnail list. The
        // video entry carries a qualityLabel and the audio entry only a bitrate.
        String player = "{\"videoDetails\":{\"title\":\"Split\",\"thumbnail\":{\"thumbnails\":[]}},\"streamingData\":{\"adaptiveFormats\":["
                + "{\"url\":\"" + server.url("/v.mp4") + "\",\"mimeType\":\"video/mp4\",\"qualityLabel\":\"1080p\",\"contentLength\":\"9000\"},"
                + "{\"url\":\"" + server.url("/a.m4a") + "\",\"mimeType\":\"audio/mp4\",\"bitrate\":128000,\"contentLength\":\"900\"}]}}";
        Files.writeString(new File(media.getRoot(), "watch").toPath(), "<script>var ytInitialPlayerResponse = " + player + ";</script>");

        List<String> offered = new ArrayList<>();
        new YoutubeParser().getVideoDataNEW(server.url("/watch?v=split").toString(), new YoutubePipedHandler() {
            @Override
            public void OnComplete(String title, String thumbUrl, List<DownloadDataModel> formats) {
                // Joins the labels in the order the parser delivers them, so the assertion also
                // checks that order.
                offered.add(formats.stream().map(DownloadDataModel::getQualityName).collect(Collectors.joining(", ")));
            }

            @Override
            public void OnError(String errorMessage) {
                // An error is recorded as well, so the wait below ends on either callback and the
                // assertion then tells the two apart.
                offered.add("error");
            }
        });
        TestUtils.waitFor("the formats", 10000, () -> !offered.isEmpty());
        // The audio label follows from the bitrate: 128000 bits per second is 128 kbps.
        assertEquals(Collections.singletonList("MPEG-4 (1080p), m4a (128 kbps)"), offered);
    }
}
