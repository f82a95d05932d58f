/*
 * Relays history requests between the view and the repository.
 */
package video.downloader.saver.story.ui.activity.history;

import video.downloader.saver.story.base.mvp.BasePresenter;

public class BrowserHistoryPresenter extends BasePresenter<BrowserHistoryContract.View, BrowserHistoryContract.Repository> implements BrowserHistoryContract.Presenter {
    @Override
    public void onUpdateDataFully() {
        getView().setHistoryDataToRecycleView(getRepo().getHistory());
    }

    @Override
    public void onRemovePage(int position) {
        // Only the stored data changes here, and the activity updates its own list afterward.
        getRepo().removePage(position);
    }

    @Override
    public void onClearHistory() {
        getRepo().clearHistory();
        // After clearing, the view gets whatever getHistory now returns rather than an assumed
        // empty list.
        getView().setHistoryDataToRecycleView(getRepo().getHistory());
    }
}
