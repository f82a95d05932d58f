package video.downloader.saver.story.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import video.downloader.saver.story.App;
import video.downloader.saver.story.R;
import video.downloader.saver.story.TestUtils;
import video.downloader.saver.story.data.database.DownloadsDAO;
import video.downloader.saver.story.data.database.SettingsDAO;
import video.downloader.saver.story.data.entity.common.DownloadModel;
import video.downloader.saver.story.helpers.HLSDownloadHelper;
import video.downloader.saver.story.ui.fragment.progress_tab.ProgressFragment;

/**
 * The rules the download jobs rest on: downloads restarted when the app starts again, the ids of
 * FFmpeg-made records, and removing a download fetched as separate video and audio parts.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadRulesTest {

    @Rule
    public final Downloads downloads = new Downloads();

    @Test
    public void streamsConvertedOneAfterAnotherTakeNewIds() throws Exception {
        // Into a chosen folder whose name has a space.
        File folder = new File(SettingsDAO.getDownloadPath(), "My videos");
        // mkdirs fails if the folder already exists, so the final count sees only this test's
        // files.
        assertTrue(folder.mkdirs());
        // The trailing separator is needed because Downloads.video appends the title straight
        // after the download path.
        SettingsDAO.setDownloadPath(folder.getPath() + File.separator);
        // Served slowly and of different lengths, so the conversions run side by side and end apart.
        List<DownloadModel> streams = new ArrayList<>();
        // All three playlists start with "slow", so their segments are throttled too. At 1, 4 and
        // 7 seconds they finish apart.
        for (int seconds : new int[]{1, 4, 7}) {
            streams.add(Downloads.video("s" + seconds, downloads.serveStream("slow" + seconds + ".m3u8", seconds)));
        }
        for (DownloadModel stream : streams) {
            // Called directly rather than through App.createDownload, so every id comes from the
            // conversion path alone.
            new HLSDownloadHelper(downloads.app).downloadHLStoMP4(stream.getDownloadUrl(), stream.getDownloadDestination(), stream);
        }
        TestUtils.waitFor("three MP4s", 20000, () -> DownloadsDAO.getCompletedDownloads().size() == 3);
        // Conversions running side by side must still take distinct, consecutive ids; a shared id
        // would collapse the sorted list.
        assertEquals(Arrays.asList(1, 2, 3), DownloadsDAO.getCompletedDownloads().stream()
                .map(DownloadModel::getDownload_id).sorted().collect(Collectors.toList()));
        // One file per stream, inside the folder whose name has a space.
        assertEquals(3, folder.list().length);
    }

    @Test
    public void startingAgainResumesAnInterruptedDownloadAndRestartsAConversion() throws Exception {
        DownloadModel clip = Downloads.video("clip", downloads.serveVideo("slow-clip.mp4", 12));
        App.createDownload(clip);
        TestUtils.waitFor("the download under way", 10000, () -> DownloadsDAO.getActiveDownloads().size() == 1
                && DownloadsDAO.getActiveDownloads().get(0).getProgressInPercent() > 0);
        // What a conversion left when the app ended: its record, with the FFmpeg session it ran in.
        DownloadModel stream = Downloads.video("stream", downloads.serveStream("live.m3u8", 2));
        // One past the last stored id, as the next new record would get. A non-zero FFmpeg session
        // marks it as a conversion under way.
        stream.setDownload_id(DownloadsDAO.getLastDownloadId() + 1);
        stream.setFfmpegSession_id(1);
        DownloadsDAO.createDownloadLocally(stream);

        // The app ends and starts again as a new process would: only what was stored is kept.
        downloads.main.pause().stop().destroy();
        // The activity goes first, then the app ends and is created again, so only the stored
        // records carry over.
        App app = (App) downloads.app;
        app.onTerminate();
        Thread.sleep(500); // the ended transfer lets go of its file
        app.onCreate();
        // Resets EventBus and builds the main screen again, as a fresh launch would.
        downloads.start();

        downloads.waitForScan(new File(clip.getDownloadDestination()));
        // The resumed clip and the restarted conversion.
        TestUtils.waitFor("both completed", 20000, () -> DownloadsDAO.getCompletedDownloads().size() == 2);
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=format_name",
                "-of", "default=nw=1:nk=1", stream.getDownloadDestination()).start();
        // ffprobe names the MP4 family as a comma-separated list, so the check looks for "mp4"
        // within it rather than equality.
        assertTrue(new String(probe.getInputStream().readAllBytes()).contains("mp4"));
    }

    @Test
    public void removingADownloadOfVideoAndAudioPartsDropsBothParts() throws Exception {
        DownloadModel split = Downloads.video("split", downloads.serveVideo("slow-video.mp4", 10));
        // A partly-download record fetches video and audio separately. Here the video part reuses
        // the download's own address.
        split.setPartlyDownload(true);
        split.setVideoPartUrl(split.getDownloadUrl());
        split.setAudioPartUrl(downloads.serve("audio.m4a", "-f", "lavfi", "-i", "sine=duration=1"));
        split.setFileNameWithoutExt("split");
        split.setAudioPartExtention("m4a");
        RecyclerView list = downloads.page(R.id.navigation_progress, ProgressFragment.class);
        App.createDownload(split);
        // A non-zero audio part id shows the audio transfer was queued too, so removal has two
        // parts to drop.
        TestUtils.waitFor("both parts queued", 10000, () -> DownloadsDAO.getActiveDownloads().size() == 1
                && DownloadsDAO.getActiveDownloads().get(0).getDownloadAudioPart_id() != 0);

        Downloads.row(list, 0).findViewById(R.id.downloadMenuBtn_iv).performClick();
        TestUtils.pickMenuItem(R.id.menu_removeFile);
        // Fetch runs one transfer at a time, in order: had the audio part stayed, it would run first.
        DownloadModel next = Downloads.video("next", downloads.serveVideo("next.mp4", 1));
        App.createDownload(next);
        downloads.waitForScan(new File(next.getDownloadDestination()));

        // The count is read once before the loop because takeRequest blocks when nothing is left.
        // Every recorded request is checked.
        for (int i = downloads.server.getRequestCount(); i > 0; i--) {
            assertNotEquals("/audio.m4a", downloads.server.takeRequest().getPath());
        }
        assertFalse(new File(split.getDownloadDestination()).exists());
        // Only the later download completed; the removed one left no record.
        assertEquals(Collections.singletonList(next.getDownloadDestination()), DownloadsDAO.getCompletedDownloads().stream()
                .map(DownloadModel::getDownloadDestination).collect(Collectors.toList()));
    }
}
