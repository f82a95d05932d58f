/*
 * Dashboard presenter that adds nothing to the inherited base presenter; its empty @Inject
 * constructor lets Dagger build it.
 */
package video.downloader.saver.story.ui.fragment.dashboard;

import javax.inject.Inject;

import video.downloader.saver.story.base.mvp.BasePresenter;

public class DashboardPresenter extends BasePresenter<DashboardContract.View, DashboardContract.Repository> implements DashboardContract.Presenter {
    @Inject
    public DashboardPresenter() {
    }
}
