package video.downloader.saver.story.ui.fragment.complete_tab;

import java.util.ArrayList;

import video.downloader.saver.story.data.database.DownloadsDAO;
import video.downloader.saver.story.data.entity.common.DownloadModel;

/**
 * Stateless pass-through to DownloadsDAO's completed list, newest first.
 */
public class CompleteRepository implements CompleteContract.Repository {
    @Override
    public void removeDownload(int downloadId) {
        DownloadsDAO.removeDownload(downloadId);
    }

    @Override
    public DownloadModel getDownload(int position) {
        return DownloadsDAO.getCompletedDownloads().get(position);
    }

    @Override
    public ArrayList<DownloadModel> getCompletedDownloads() {
        return DownloadsDAO.getCompletedDownloads();
    }
}
