/*
 * Passes each repository call through to the matching static DownloadsDAO method. It holds no
 * state or cache, so each call returns whatever the DAO gives at that moment.
 */
package video.downloader.saver.story.ui.fragment.progress_tab;

import java.util.ArrayList;

import video.downloader.saver.story.data.database.DownloadsDAO;
import video.downloader.saver.story.data.entity.common.DownloadModel;

public class ProgressRepository implements ProgressContract.Repository {
    @Override
    public ArrayList<DownloadModel> getActiveDownloads() {
        return DownloadsDAO.getActiveDownloads();
    }

    @Override
    public DownloadModel getDownload(int download_id) {
        return DownloadsDAO.getDownload(download_id);
    }

    @Override
    public void removeDownload(int download_id) {
        DownloadsDAO.removeDownload(download_id);
    }
}
