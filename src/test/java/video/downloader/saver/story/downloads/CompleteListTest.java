/*
 * Tests the completed-downloads page using the Downloads rule, which serves media, exposes the
 * main screen and opens one of its pages. Each test creates records through App.createDownload and
 * waits for the files to be scanned before opening the page. It then acts on rows by adapter
 * position or by title and checks files on disk, started intents and the records in DownloadsDAO.
 * Row positions shift as records are added or removed, so after the list changes, rows are found
 * by title.
 */
package video.downloader.saver.story.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import video.downloader.saver.story.App;
import video.downloader.saver.story.R;
import video.downloader.saver.story.TestUtils;
import video.downloader.saver.story.data.database.DownloadsDAO;
import video.downloader.saver.story.data.database.SettingsDAO;
import video.downloader.saver.story.data.entity.common.DownloadModel;
import video.downloader.saver.story.data.enums.MediaTypeIdent;
import video.downloader.saver.story.ui.adapter.RecycleView.DownloadsAdapter;
import video.downloader.saver.story.ui.fragment.complete_tab.CompleteFragment;

/**
 * J13: the completed-downloads page: open a file, rename it, export its audio, remove it, and
 * remove rows chosen in multi-select.
 */
@RunWith(RobolectricTestRunner.class)
public class CompleteListTest {

    /**
     * Supplies the served media, the download records and the main screen shared by every test
     * here.
     */
    @Rule
    public final Downloads downloads = new Downloads();

    /** The row whose title is title. */
    private static View row(RecyclerView list, String title) {
        // Walks the rows in adapter order, waiting for each to be bound, and fails if no title
        // matches.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = Downloads.row(list, i);
            if (title.equals(((TextView) row.findViewById(R.id.downloadTitle_tv)).getText().toString())) return row;
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void aFileOpensIsRenamedGivesItsAudioAndIsRemoved() throws Exception {
        DownloadModel clip = Downloads.video("clip", downloads.serveVideo("clip.mp4", 1));
        App.createDownload(clip);
        File file = new File(clip.getDownloadDestination());
        // The page is opened only after the file has been scanned.
        downloads.waitForScan(file);
        RecyclerView list = downloads.page(R.id.navigation_complete, CompleteFragment.class);

        Downloads.row(list, 0).performClick();
        // Opening goes through a chooser, so the view intent is read from EXTRA_INTENT.
        Intent open = shadowOf(downloads.main.get()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("video/*", open.getType());
        // The URI is the file provider's authority, the root path and the file's canonical path.
        assertEquals("content://video.downloader.saver.story.fileprovider/root" + file.getCanonicalPath(), open.getData().toString());

        Downloads.row(list, 0).findViewById(R.id.downloadMenuBtn_iv).performClick();
        TestUtils.pickMenuItem(R.id.menu_renameFile);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.custom_edit)).setText("holiday");
        // Renaming keeps the extension and the folder: "holiday" gives holiday.mp4, the old file
        // is gone and the record points to the new path.
        rename.findViewById(R.id.commit_btn).performClick();
        File renamed = new File(file.getParent(), "holiday.mp4");
        assertTrue(renamed.isFile() && !file.exists());
        assertEquals(renamed.getPath(), DownloadsDAO.getCompletedDownloads().get(0).getDownloadDestination());

        // The bottom button exports the audio as holiday.mp3 beside the video and adds an AUDIO
        // record, for up to 20 s.
        row(list, "holiday").findViewById(R.id.bottomBtn).performClick();
        TestUtils.waitFor("the audio's row", 20000, () -> list.getAdapter().getItemCount() == 2);
        DownloadModel audio = DownloadsDAO.getCompletedDownloads().stream()
                .filter(download -> download.getMediaType() == MediaTypeIdent.AUDIO).findFirst().get();
        assertEquals(new File(file.getParent(), "holiday.mp3").getPath(), audio.getDownloadDestination());
        assertTrue(new File(audio.getDownloadDestination()).length() > 0);

        row(list, "holiday").findViewById(R.id.downloadMenuBtn_iv).performClick();
        // Removing the video leaves only the audio's row.
        TestUtils.pickMenuItem(R.id.menu_removeFile);
        TestUtils.waitFor("one row left", 10000, () -> list.getAdapter().getItemCount() == 1);

        View audioRow = row(list, audio.getTitle());
        // A long press and then a tap, followed by the bar's remove button, take the audio row
        // out; the multi-select bar is hidden afterwards.
        audioRow.performLongClick();
        audioRow.performClick();
        downloads.main.get().findViewById(R.id.removeSelected_btn).performClick();
        TestUtils.waitFor("no rows", 10000, () -> list.getAdapter().getItemCount() == 0);
        assertTrue(DownloadsDAO.getCompletedDownloads().isEmpty());
        assertFalse(downloads.main.get().findViewById(R.id.multiSelectBar).isShown());
    }

    @Test
    public void pageAudioOpensAsAudioAndItsRenamedFileGoesWithItsRow() throws Exception {
        // The record the any-page picker builds for media that is not a video.
        DownloadModel song = new DownloadModel("song", downloads.serve("song.mp3", "-f", "lavfi", "-i", "sine=duration=1"),
                SettingsDAO.getDownloadPath() + "song.mp3");
        song.setMediaType(MediaTypeIdent.IMAGE);
        song.setMimeType("");
        App.createDownload(song);
        downloads.waitForScan(new File(song.getDownloadDestination()));
        RecyclerView list = downloads.page(R.id.navigation_complete, CompleteFragment.class);

        Downloads.row(list, 0).performClick();
        assertEquals("audio/*", shadowOf(downloads.main.get()).getNextStartedActivity()
                .<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getType());

        Downloads.row(list, 0).findViewById(R.id.downloadMenuBtn_iv).performClick();
        TestUtils.pickMenuItem(R.id.menu_renameFile);
        Dialog rename = ShadowDialog.getLatestDialog();
        // A name another file has keeps the dialog open and both files as they were.
        File taken = new File(SettingsDAO.getDownloadPath(), "taken.mp3");
        // A one-byte file takes the name that the first rename tries.
        Files.write(taken.toPath(), new byte[]{1});
        ((EditText) rename.findViewById(R.id.custom_edit)).setText("taken");
        // The taken name is refused: the dialog stays open, the song is untouched and the other
        // file keeps its single byte.
        rename.findViewById(R.id.commit_btn).performClick();
        assertTrue(rename.isShowing() && new File(song.getDownloadDestination()).isFile());
        assertEquals(1, taken.length());
        ((EditText) rename.findViewById(R.id.custom_edit)).setText("tune");
        // A free name goes through, keeping the .mp3 extension.
        rename.findViewById(R.id.commit_btn).performClick();
        File renamed = new File(DownloadsDAO.getCompletedDownloads().get(0).getDownloadDestination());
        assertEquals("tune.mp3", renamed.getName());

        Downloads.row(list, 0).findViewById(R.id.downloadMenuBtn_iv).performClick();
        TestUtils.pickMenuItem(R.id.menu_removeFile);
        TestUtils.waitFor("no rows", 10000, () -> list.getAdapter().getItemCount() == 0);
        // Removing the row also deletes the renamed file.
        assertFalse(renamed.exists());
    }

    @Test
    public void aRowsExportAfterARowAboveIsTakenOutGivesItsOwnAudio() throws Exception {
        // Three downloads are created in order, so "third" is newest and sits at row 0.
        for (String title : new String[]{"first", "second", "third"}) {
            DownloadModel clip = Downloads.video(title, downloads.serveVideo(title + ".mp4", 1));
            App.createDownload(clip);
            downloads.waitForScan(new File(clip.getDownloadDestination()));
        }
        RecyclerView list = downloads.page(R.id.navigation_complete, CompleteFragment.class);
        View third = row(list, "third"), second = row(list, "second");

        // Newest first: "third" leaves row 0, and the rows are tapped before the list is laid out again.
        ((DownloadsAdapter) list.getAdapter()).removeItemAt(0);
        second.findViewById(R.id.bottomBtn).performClick();
        third.findViewById(R.id.bottomBtn).performClick();
        // Three videos plus one audio give four records; the test also waits for every wait dialog
        // to close before reading them.
        TestUtils.waitFor("the audio's record", 20000, () -> DownloadsDAO.getCompletedDownloads().size() == 4);
        TestUtils.waitFor("no wait dialog", 5000, () -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(dialog -> dialog instanceof ProgressDialog && dialog.isShowing()));
        // The single audio belongs to "second", the row that was tapped first, not the removed
        // one.
        assertEquals("second.mp3", new File(DownloadsDAO.getCompletedDownloads().stream()
                .filter(download -> download.getMediaType() == MediaTypeIdent.AUDIO).findFirst().get().getDownloadDestination()).getName());
    }
}
