/*
 * Connects the progress view to its repository. A full refresh and a removal both end by pushing a
 * freshly read active-download list to the view. A single-record update is passed through
 * unchanged.
 */
package video.downloader.saver.story.ui.fragment.progress_tab;

import video.downloader.saver.story.App;
import video.downloader.saver.story.base.mvp.BasePresenter;
import video.downloader.saver.story.data.entity.common.DownloadModel;

public class ProgressPresenter extends BasePresenter<ProgressContract.View, ProgressContract.Repository> implements ProgressContract.Presenter {


    @Override
    public void onUpdateDownloadsInfoFully() {
        getView().setupDataToDownloadsRecycleView(getRepo().getActiveDownloads());
    }

    @Override
    public void onUpdateDownloadInfo(DownloadModel downloadModel) {
        getView().updateDownloadInfo(downloadModel);
    }

    @Override
    public void onRemoveDownload(int download_id) {
        // Steps run in order: the download is stopped through App, then its stored record is
        // deleted, and only then is the list reread, so the removed record is left out of the new
        // list.
        App.deleteDownload(download_id);
        getRepo().removeDownload(download_id);
        getView().setupDataToDownloadsRecycleView(getRepo().getActiveDownloads());
    }
}
