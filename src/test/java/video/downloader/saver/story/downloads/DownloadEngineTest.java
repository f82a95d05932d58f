/*
 * Each test hands a record from Downloads.video to App.createDownload and judges the engine from
 * outside: started service intents, the media-scan broadcast, DownloadsDAO's lists, ffprobe on the
 * file, and toasts.
 */
package video.downloader.saver.story.downloads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import video.downloader.saver.story.App;
import video.downloader.saver.story.R;
import video.downloader.saver.story.TestUtils;
import video.downloader.saver.story.data.database.DownloadsDAO;
import video.downloader.saver.story.data.entity.common.DownloadModel;

/**
 * J11: App's download engine from App.createDownload to the completed list, and its error path.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadEngineTest {

    @Rule
    public final Downloads downloads = new Downloads();

    @Test
    public void aDownloadReportsProgressThenCompletesWithItsCreationTimeWritten() throws Exception {
        // Named slow*, so it is served at 8192 bytes per 250 ms; about 150 KB takes some five
        // seconds, which leaves time for a partial progress report.
        DownloadModel clip = Downloads.video("clip", downloads.serveVideo("slow-clip.mp4", 6));
        App.createDownload(clip);

        File file = new File(clip.getDownloadDestination());
        downloads.waitForScan(file);
        List<Intent> progress = new ArrayList<>();
        // Drains every service start Robolectric recorded, since getNextStartedService returns
        // null once none are left; only intents carrying the progress-notification category are
        // kept.
        for (Intent started; (started = shadowOf(downloads.app).getNextStartedService()) != null; ) {
            if (started.hasCategory("setDownloadingProgressServiceNotifi")) progress.add(started);
        }
        assertEquals("clip", progress.get(0).getStringExtra("subTitle"));
        // A partial first value shows that progress was sent during the transfer, not only at its
        // end.
        assertTrue(progress.get(0).getIntExtra("progress", 0) > 0 && progress.get(0).getIntExtra("progress", 0) < 100);
        assertTrue(DownloadsDAO.getActiveDownloads().isEmpty());
        assertEquals(file.getPath(), DownloadsDAO.getCompletedDownloads().get(0).getDownloadDestination());
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format_tags=creation_time",
                "-of", "default=nw=1:nk=1", file.getPath()).start();
        // ffprobe prints just the tag's value; the pattern wants a UTC timestamp with a T and a Z,
        // and allows a trailing newline.
        assertTrue(new String(probe.getInputStream().readAllBytes()).matches("\\d{4}-\\d\\d-\\d\\dT[\\d:.]+Z\\s*"));
        // Only the finished file may be left in the folder.
        assertArrayEquals(new String[]{"clip.mp4"}, file.getParentFile().list());
    }

    @Test
    public void aFailingAddressRemovesItsRecordAndShowsTheError() {
        // Nothing named lost.mp4 was made in the media folder, so the dispatcher answers 404.
        App.createDownload(Downloads.video("lost", downloads.server.url("/lost.mp4").toString()));

        TestUtils.waitFor("the error", 10000, () -> ShadowToast.showedToast(downloads.app.getString(R.string.invalid_download_error)));
        assertTrue(DownloadsDAO.getActiveDownloads().isEmpty());
        assertTrue(DownloadsDAO.getCompletedDownloads().isEmpty());
        // The destination depends only on the title, so a fresh record with no address gives the
        // same path.
        assertFalse(new File(Downloads.video("lost", "").getDownloadDestination()).exists());
    }
}
