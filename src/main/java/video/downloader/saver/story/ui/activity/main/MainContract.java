package video.downloader.saver.story.ui.activity.main;

import video.downloader.saver.story.base.mvp.BaseContract;

/**
 * MVP types of the main screen. MainActivity drives its pages through EventBus, so the contract
 * adds nothing to the base types.
 */
public interface MainContract {

    /**
     * The empty types still give Dagger and BasePresenter separate types for the main screen.
     */
    interface View extends BaseContract.View {
    }

    interface Presenter extends BaseContract.Presenter<MainContract.View, MainContract.Repository> {
    }

    interface Repository extends BaseContract.Repository {
    }

}
