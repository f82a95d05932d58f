/*
 * Defines the three MVP roles for browser history. The presenter reacts to load, remove and clear
 * requests, the repository stores the entries, and the view only receives the complete list.
 */
package video.downloader.saver.story.ui.activity.history;

import java.util.ArrayList;

import video.downloader.saver.story.base.mvp.BaseContract;
import video.downloader.saver.story.data.entity.browser.BrowserHistoryUrlModel;

public interface BrowserHistoryContract {

    interface Presenter extends BaseContract.Presenter<BrowserHistoryContract.View, BrowserHistoryContract.Repository> {
        void onUpdateDataFully();

        /**
         * The position is a list index, and the presenter passes it unchanged to
         * Repository.removePage.
         */
        void onRemovePage(int position);

        void onClearHistory();
    }

    interface View extends BaseContract.View {
        void setHistoryDataToRecycleView(ArrayList<BrowserHistoryUrlModel> history);
    }

    interface Repository extends BaseContract.Repository {
        ArrayList<BrowserHistoryUrlModel> getHistory();

        void removePage(int position);

        void clearHistory();
    }

}
