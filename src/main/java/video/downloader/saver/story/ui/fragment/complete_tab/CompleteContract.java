/*
 * Declares the MVP contract for the completed-downloads tab. The view fills a list and refreshes
 * single entries, the presenter drives full refresh, single update and removal, and the repository
 * supplies completed downloads.
 */
package video.downloader.saver.story.ui.fragment.complete_tab;

import java.util.ArrayList;

import video.downloader.saver.story.base.mvp.BaseContract;
import video.downloader.saver.story.data.entity.common.DownloadModel;

public interface CompleteContract {
    interface View extends BaseContract.View {
        void setupDataToDownloadsRecycleView(ArrayList<DownloadModel> data);
        void updateDownloadInfo(DownloadModel downloadModel);
    }

    interface Presenter extends BaseContract.Presenter<View, Repository> {
        void onUpdateDownloadsInfoFully();
        void onUpdateDownloadInfo(DownloadModel downloadModel);
        void onRemoveDownload(int downloadId);
    }

    interface Repository extends BaseContract.Repository {
        void removeDownload(int downloadId);
        /**
         * Takes a list position, whereas removeDownload takes a download id, so the two arguments
         * are not interchangeable.
         */
        DownloadModel getDownload(int position);
        ArrayList<DownloadModel> getCompletedDownloads();
    }
}
