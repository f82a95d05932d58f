/*
 * Binds each screen's presenter interface to its concrete presenter for Dagger, which reaches
 * these methods through the matching factory classes in this package. Every method takes no
 * arguments and constructs a new presenter with the `new` operator. As a result, each call hands
 * out a separate object that shares no state with earlier ones. None of the methods carries a
 * scope annotation, so this module caches nothing. A method that returned null would make its
 * factory's checkNotNullFromProvides throw a NullPointerException.
 */
package video.downloader.saver.story.base.dagger.module;

import dagger.Provides;

import video.downloader.saver.story.ui.activity.feedback.FeedbackContract;
import video.downloader.saver.story.ui.activity.feedback.FeedbackPresenter;
import video.downloader.saver.story.ui.activity.history.BrowserHistoryContract;
import video.downloader.saver.story.ui.activity.history.BrowserHistoryPresenter;
import video.downloader.saver.story.ui.activity.main.MainContract;
import video.downloader.saver.story.ui.activity.main.MainPresenter;
import video.downloader.saver.story.ui.activity.settings.SettingsContract;
import video.downloader.saver.story.ui.activity.settings.SettingsPresenter;
import video.downloader.saver.story.ui.fragment.browser.BrowserTabContract;
import video.downloader.saver.story.ui.fragment.browser.BrowserTabPresenter;
import video.downloader.saver.story.ui.fragment.complete_tab.CompleteContract;
import video.downloader.saver.story.ui.fragment.complete_tab.CompletePresenter;
import video.downloader.saver.story.ui.fragment.dashboard.DashboardContract;
import video.downloader.saver.story.ui.fragment.dashboard.DashboardPresenter;
import video.downloader.saver.story.ui.fragment.progress_tab.ProgressContract;
import video.downloader.saver.story.ui.fragment.progress_tab.ProgressPresenter;
import video.downloader.saver.story.ui.fragment.tab_tab.TabContract;
import video.downloader.saver.story.ui.fragment.tab_tab.TabPresenter;

@dagger.Module
public class PresenterModule {


    /**
     * Each request for MainContract.Presenter gets its own MainPresenter, so two injection sites
     * never share one.
     */
    @Provides
    public MainContract.Presenter provideMainPresenter() {
        return new MainPresenter();
    }

    @Provides
    public TabContract.Presenter provideTabPresenter() {
        return new TabPresenter();
    }

    @Provides
    public DashboardContract.Presenter provideDashboardPresenter() {
        return new DashboardPresenter();
    }


    @Provides
    public SettingsContract.Presenter provideSettingsPresenter() {
        return new SettingsPresenter();
    }

    @Provides
    public FeedbackContract.Presenter provideFeedbackPresenter(){
        return new FeedbackPresenter();
    }

    /**
     * The factory for this method takes its name from the method, ProvideBrowserPresenter, not
     * from the BrowserTab contract it serves.
     */
    @Provides
    public BrowserTabContract.Presenter provideBrowserPresenter() {
        return new BrowserTabPresenter();
    }


    @Provides
    public ProgressContract.Presenter provideProgressPresenter() {
        return new ProgressPresenter();
    }


    @Provides
    public CompleteContract.Presenter provideCompletePresenter() {
        return new CompletePresenter();
    }


    /**
     * Like the others, this returns an object with only its constructor's initial state.
     */
    @Provides
    public BrowserHistoryContract.Presenter provideBrowserHistoryPresenter() {
        return new BrowserHistoryPresenter();
    }


}
