package video.downloader.saver.story.ui.fragment.complete_tab;

import java.io.File;
import java.util.ArrayList;

import video.downloader.saver.story.data.database.DownloadsDAO;
import video.downloader.saver.story.data.entity.common.DownloadModel;

/**
 * Stateless pass-through to DownloadsDAO's completed list, newest first.
 */
public class CompleteRepository implements CompleteContract.Repository {
    /**
     * The file goes with its record, from where the record says it is: a renamed file, or an MP4
     * converted from a playlist, is not where Fetch has it, if Fetch has it at all.
     */
    @Override
    public void removeDownload(int downloadId) {
        // The record is read before it is removed, because it holds the file's path.
        DownloadModel record = DownloadsDAO.getDownload(downloadId);
        // Without a record only the removal call runs. A failed delete returns false and is
        // ignored.
        if (record != null) new File(record.getDownloadDestination()).delete();
        DownloadsDAO.removeDownload(downloadId);
    }

    @Override
    public DownloadModel getDownload(int position) {
        // The position indexes the completed list as the DAO orders it. A position out of range
        // throws.
        return DownloadsDAO.getCompletedDownloads().get(position);
    }

    @Override
    public ArrayList<DownloadModel> getCompletedDownloads() {
        return DownloadsDAO.getCompletedDownloads();
    }
}
