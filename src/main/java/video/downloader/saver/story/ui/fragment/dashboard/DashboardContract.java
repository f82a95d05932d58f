/*
 * Ties the dashboard's view, presenter and repository types together; none adds members to its
 * base contract.
 */
package video.downloader.saver.story.ui.fragment.dashboard;

import video.downloader.saver.story.base.mvp.BaseContract;

public interface DashboardContract {
    interface View extends BaseContract.View {
    }

    interface Presenter extends BaseContract.Presenter<View, Repository> {
    }

    interface Repository extends BaseContract.Repository {
    }
}
