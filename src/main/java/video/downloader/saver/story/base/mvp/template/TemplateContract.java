/*
 * Declares empty View, Presenter and Repository contracts that only extend BaseContract, with the
 * presenter typed on this View and Repository.
 */
package video.downloader.saver.story.base.mvp.template;

import video.downloader.saver.story.base.mvp.BaseContract;

public interface TemplateContract {

    interface View extends BaseContract.View {
    }

    interface Presenter extends BaseContract.Presenter<TemplateContract.View, TemplateContract.Repository> {
    }

    interface Repository extends BaseContract.Repository {
    }

}
