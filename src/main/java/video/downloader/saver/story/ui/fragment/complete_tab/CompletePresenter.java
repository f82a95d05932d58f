package video.downloader.saver.story.ui.fragment.complete_tab;

import video.downloader.saver.story.App;
import video.downloader.saver.story.base.mvp.BasePresenter;
import video.downloader.saver.story.data.entity.common.DownloadModel;

public class CompletePresenter extends BasePresenter<CompleteContract.View, CompleteContract.Repository> implements CompleteContract.Presenter {

    @Override
    public void onUpdateDownloadsInfoFully() {
        // A full re-read replaces the whole list in the view; nothing is diffed here.
        getView().setupDataToDownloadsRecycleView(getRepo().getCompletedDownloads());
    }

    @Override
    public void onUpdateDownloadInfo(DownloadModel downloadModel) {
        // Only the view's rows change; storing the record is left to the caller.
        getView().updateDownloadInfo(downloadModel);
    }

    /**
     * As on the progress tab: Fetch's entry (and with it the file Fetch wrote) goes first, then
     * the stored record, then the view gets the list re-read.
     */
    @Override
    public void onRemoveDownload(int downloadId) {
        App.deleteDownload(downloadId);
        getRepo().removeDownload(downloadId);
        getView().setupDataToDownloadsRecycleView(getRepo().getCompletedDownloads());
    }
}
