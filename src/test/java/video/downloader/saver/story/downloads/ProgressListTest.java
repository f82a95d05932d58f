/*
 * Tests drive ProgressFragment's list while throttled transfers run from the Downloads rule's
 * server, reading rows through Downloads.row, Fetch's states through Downloads.status and stored
 * records through DownloadsDAO.
 */
package video.downloader.saver.story.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import video.downloader.saver.story.App;
import video.downloader.saver.story.R;
import video.downloader.saver.story.TestUtils;
import video.downloader.saver.story.data.database.DownloadsDAO;
import video.downloader.saver.story.data.entity.common.DownloadModel;
import video.downloader.saver.story.data.enums.MediaTypeIdent;
import video.downloader.saver.story.ui.adapter.RecycleView.DownloadsAdapter;
import video.downloader.saver.story.ui.fragment.progress_tab.ProgressFragment;

/**
 * J12: the downloads-in-progress page: a row's progress, speed and time left; pause and resume
 * through the row's button; remove through the row's menu.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgressListTest {

    @Rule
    public final Downloads downloads = new Downloads();

    /**
     * Reads a row's text; the id must name a TextView or the cast fails.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowProgressPauseResumeAndRemove() throws Exception {
        // Both are slow and ten seconds long, about 250 KB each at 32 KB a second, so each
        // transfer lasts several seconds: long enough to pause one and remove the other part-way
        // through.
        DownloadModel first = Downloads.video("first", downloads.serveVideo("slow-first.mp4", 10));
        DownloadModel second = Downloads.video("second", downloads.serveVideo("slow-second.mp4", 10));
        RecyclerView list = downloads.page(R.id.navigation_progress, ProgressFragment.class);
        App.createDownload(first);
        App.createDownload(second);

        // Waits for two bound rows and a moving bar in row 0; Downloads.row itself also waits up
        // to ten seconds for the holder.
        TestUtils.waitFor("the first row's progress", 15000, () -> list.getChildCount() == 2
                && ((ProgressBar) Downloads.row(list, 0).findViewById(R.id.downloadProgress)).getProgress() > 0);
        View row = Downloads.row(list, 0);
        assertTrue(text(row, R.id.time_tv).contains(downloads.app.getString(R.string.timeLeft)));
        assertFalse(text(row, R.id.speed_tv).isEmpty());
        assertEquals("first", text(row, R.id.downloadTitle_tv));

        // Takes the first active record as the first row's download, so the DAO's order is
        // expected to match the list's.
        int firstId = DownloadsDAO.getActiveDownloads().get(0).getDownload_id();
        row.findViewById(R.id.bottomBtn).performClick();
        TestUtils.waitFor("the first paused, the second running", 10000, () -> "PAUSED".equals(Downloads.status(firstId))
                && "DOWNLOADING".equals(Downloads.status(DownloadsDAO.getActiveDownloads().get(1).getDownload_id())));
        assertEquals(downloads.app.getString(R.string.resume), text(Downloads.row(list, 0), R.id.bottomBtnTitle_tv));

        // Removing the second through its menu must drop its row and delete its partial file.
        Downloads.row(list, 1).findViewById(R.id.downloadMenuBtn_iv).performClick();
        TestUtils.pickMenuItem(R.id.menu_removeFile);
        TestUtils.waitFor("one row left", 10000, () -> list.getAdapter().getItemCount() == 1);
        assertFalse(new File(second.getDownloadDestination()).exists());

        // The button now resumes the first download; once its scan arrives, the page is empty and
        // the record sits in the completed list.
        Downloads.row(list, 0).findViewById(R.id.bottomBtn).performClick();
        downloads.waitForScan(new File(first.getDownloadDestination()));
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(first.getDownloadDestination(), DownloadsDAO.getCompletedDownloads().get(0).getDownloadDestination());
    }

    @Test
    public void aRowTakenOverByAnotherDownloadDropsThePreviewItShowed() throws Exception {
        // Two sounds, the first slow, so the rest wait; then a clip, which has no frame while it waits.
        DownloadModel first = Downloads.video("first", downloads.serve("slow-first.mp3", "-f", "lavfi", "-i", "sine=duration=60"));
        DownloadModel song = Downloads.video("song", downloads.serve("song.mp3", "-f", "lavfi", "-i", "sine=duration=1"));
        // Marked as audio, so the rows above the clip are sound rows; the last check is that their
        // picture does not carry over to the clip's row.
        first.setMediaType(MediaTypeIdent.AUDIO);
        song.setMediaType(MediaTypeIdent.AUDIO);
        DownloadModel clip = Downloads.video("clip", downloads.serveVideo("clip.mp4", 1));
        RecyclerView list = downloads.page(R.id.navigation_progress, ProgressFragment.class);
        for (DownloadModel download : new DownloadModel[]{first, song, clip}) App.createDownload(download);
        // Waits until the adapter holds all three and the second row has been bound to the song.
        TestUtils.waitFor("three rows", 15000, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3
                && "song".equals(text(Downloads.row(list, 1), R.id.downloadTitle_tv)));

        // The rows above the clip leave the list one by one; the clip's row then shows no sound's picture.
        for (String next : new String[]{"song", "clip"}) {
            ((DownloadsAdapter) list.getAdapter()).removeItemAt(0);
            // Each removal shifts the rows up; waiting for the animation to end lets row 0's
            // holder be rebound to the next title before it is read.
            TestUtils.waitFor(next + " in row 0", 5000, () -> !list.isAnimating() && next.equals(text(Downloads.row(list, 0), R.id.downloadTitle_tv)));
        }
        // The holder that showed a sound row must reach the clip with its image cleared, since the
        // waiting clip has no frame yet.
        assertNull(((ImageView) Downloads.row(list, 0).findViewById(R.id.previewImg)).getDrawable());
    }
}
