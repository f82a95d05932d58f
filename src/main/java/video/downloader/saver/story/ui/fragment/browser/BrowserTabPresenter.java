/*
 * Presenter for a browser tab that forwards the current tab's URL to the repository returned by
 * getRepo from BasePresenter.
 */
package video.downloader.saver.story.ui.fragment.browser;

import javax.inject.Inject;

import video.downloader.saver.story.base.mvp.BasePresenter;

public class BrowserTabPresenter extends BasePresenter<BrowserTabContract.View, BrowserTabContract.Repository>
        implements BrowserTabContract.Presenter {

    @Inject
    public BrowserTabPresenter() {

    }

    @Override
    public void onUpdateCurrentUrlOfCurrentTab(String url) {
        getRepo().updateCurrentUrlOfCurrentTab(url);
    }
}
