/*
 * Serves an MP4 and an HLS playlist made by ffmpeg and shows a page that holds the video in a
 * video tag and the playlist only as a string inside a script. It then checks that the
 * any-download picker lists both, video first. It also checks that a download started after
 * tapping the first row saves only the playlist, as a non-empty .mp4 named after the page.
 */
package video.downloader.saver.story.parsing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import video.downloader.saver.story.R;
import video.downloader.saver.story.TestUtils;
import video.downloader.saver.story.data.database.DownloadsDAO;
import video.downloader.saver.story.data.entity.common.AnyDownloadModel;
import video.downloader.saver.story.data.entity.common.DownloadModel;
import video.downloader.saver.story.ui.adapter.RecycleView.MultiDownloadAnyAdapter;

/**
 * J10: the media of any page offered by the any-download button; an .m3u8 playlist is saved
 * through HLSDownloadHelper.
 */
@RunWith(RobolectricTestRunner.class)
public class AnyPageMediaTest extends ParsingTestBase {

    @Test
    public void pageMediaShowTheButtonAndAChosenPlaylistIsSavedAsMp4() throws Exception {
        String video = serveVideo("clip.mp4");
        // -hls_time 1 cuts the two-second source into segments of about a second, and
        // -hls_list_size 0 keeps every segment listed in the playlist.
        String playlist = serve("live.m3u8", "-i", "testsrc=duration=2:size=64x64:rate=10", "-pix_fmt", "yuv420p",
                "-f", "hls", "-hls_time", "1", "-hls_list_size", "0");
        String page = server.url("/page.html").toString();

        // The page's markup reaches the app through the page-read answer in showPage, so no
        // page.html file is ever served.
        showPage(page, "<html><head></head><body><video src=\"clip.mp4\"></video>"
                + "<script>player.load(\"" + playlist + "\");</script></body></html>");
        RecyclerView picker = openMediaPicker(2);
        assertEquals(Arrays.asList(video, playlist), ((MultiDownloadAnyAdapter) picker.getAdapter()).getItems().stream()
                .map(AnyDownloadModel::getDownloadUrl).collect(Collectors.toList()));
        // With both rows listed, the test expects this tap to leave the playlist as the only
        // download.
        picker.findViewHolderForAdapterPosition(0).itemView.performClick();
        app.get().findViewById(R.id.downloadMultiItems_btn).performClick();
        TestUtils.waitFor("the playlist saved", 30000, () -> DownloadsDAO.getCompletedDownloads().size() == 1);
        DownloadModel saved = DownloadsDAO.getCompletedDownloads().get(0);
        assertEquals(playlist, saved.getDownloadUrl());
        // The page's title names the file (the WebView here reports its address as the title).
        File file = new File(saved.getDownloadDestination());
        assertEquals(page.replaceAll("[^a-zA-Z0-9.\\-]", "_") + ".mp4", file.getName().replaceAll("_\\d{13}", ""));
        assertTrue(file.length() > 0);
    }
}
