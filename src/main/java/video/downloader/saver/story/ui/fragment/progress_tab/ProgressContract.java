/*
 * Declares the three roles of the progress tab. The repository loads and deletes stored download
 * records. The presenter turns a full refresh, a single-record change or a removal into calls on
 * the repository and the view. The view shows a whole list or patches one row.
 */
package video.downloader.saver.story.ui.fragment.progress_tab;

import java.util.ArrayList;

import video.downloader.saver.story.base.mvp.BaseContract;
import video.downloader.saver.story.data.entity.common.DownloadModel;

public interface ProgressContract {
    public interface Repository extends BaseContract.Repository {
        ArrayList<DownloadModel> getActiveDownloads();
        DownloadModel getDownload(int download_id);
        void removeDownload(int download_id);
    }

    /**
     * The presenter is typed on this contract's View and Repository, so attachViewAndRepo takes
     * exactly these two.
     */
    public interface Presenter extends BaseContract.Presenter<View, Repository> {
        void onUpdateDownloadsInfoFully();
        void onUpdateDownloadInfo(DownloadModel downloadModel);
        void onRemoveDownload(int download_id);

    }

    public interface View extends BaseContract.View {
        void setupDataToDownloadsRecycleView(ArrayList<DownloadModel> downloadsList);
        void updateDownloadInfo(DownloadModel downloadModel);
       }

}
