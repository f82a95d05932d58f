package video.downloader.saver.story.ui.activity.main;

import video.downloader.saver.story.base.mvp.BasePresenter;

/**
 * Takes all behaviour from BasePresenter with the main screen's View and Repository types.
 */
public class MainPresenter extends BasePresenter<MainContract.View, MainContract.Repository> implements MainContract.Presenter {
}
