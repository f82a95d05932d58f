/*
 * Declares the injector Dagger implements for nine screens, with PresenterModule as its only
 * module; each overload takes one screen type and sets that screen's presenter.
 */
package video.downloader.saver.story.base.dagger.component;

import dagger.Component;

import video.downloader.saver.story.base.dagger.module.PresenterModule;
import video.downloader.saver.story.ui.activity.feedback.FeedbackActivity;
import video.downloader.saver.story.ui.activity.history.BrowserHistoryActivity;
import video.downloader.saver.story.ui.activity.main.MainActivity;
import video.downloader.saver.story.ui.activity.settings.SettingsActivity;
import video.downloader.saver.story.ui.fragment.browser.BrowserTabFragment;
import video.downloader.saver.story.ui.fragment.complete_tab.CompleteFragment;
import video.downloader.saver.story.ui.fragment.dashboard.DashboardFragment;
import video.downloader.saver.story.ui.fragment.progress_tab.ProgressFragment;
import video.downloader.saver.story.ui.fragment.tab_tab.TabFragment;

/**
 * Injects each screen's presenter field from PresenterModule. App builds it once; every screen
 * calls the inject method for its own class from injectDependency.
 */
@Component(modules = PresenterModule.class)
public interface PresenterComponent {

    /**
     * Overloads are chosen by the argument's static type, so a subclass of a listed screen is
     * injected as that listed screen.
     */
    void inject(MainActivity mainActivity);

    void inject(BrowserHistoryActivity browserHistoryActivity);

    void inject(SettingsActivity settingsActivity);

    void inject(FeedbackActivity feedbackActivity);

    void inject(TabFragment tabFragment);

    void inject(DashboardFragment dashboardFragment);

    void inject(BrowserTabFragment browserTabFragment);

    void inject(ProgressFragment progressFragment);

    /**
     * A screen missing from this list has no overload, so its injectDependency call does not
     * compile unless the screen extends a listed type.
     */
    void inject(CompleteFragment completeFragment);
}
