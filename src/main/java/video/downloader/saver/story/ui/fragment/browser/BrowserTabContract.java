/*
 * Declares the browser-tab MVP contract: the presenter receives the current tab's URL and the
 * repository persists it, while the view adds nothing.
 */
package video.downloader.saver.story.ui.fragment.browser;

import video.downloader.saver.story.base.mvp.BaseContract;

public interface BrowserTabContract {
    interface View extends BaseContract.View {

    }

    interface Presenter extends BaseContract.Presenter<View, Repository> {
        void onUpdateCurrentUrlOfCurrentTab(String url);
    }

    interface Repository extends BaseContract.Repository {
        void updateCurrentUrlOfCurrentTab(String url);
    }
}
