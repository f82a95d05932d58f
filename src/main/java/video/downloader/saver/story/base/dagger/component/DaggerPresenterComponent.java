/*
 * Builds the presenter injector: a Builder takes an optional PresenterModule, build wraps it in
 * the private PresenterComponentImpl, and each inject overload asks a per-presenter factory for a
 * presenter from that module and hands it to the matching members injector, which sets the
 * screen's presenter field. The module is the only state the component keeps.
 */
package video.downloader.saver.story.base.dagger.component;

import dagger.internal.Preconditions;

import video.downloader.saver.story.base.dagger.module.PresenterModule;
import video.downloader.saver.story.base.dagger.module.PresenterModule_ProvideBrowserHistoryPresenterFactory;
import video.downloader.saver.story.base.dagger.module.PresenterModule_ProvideBrowserPresenterFactory;
import video.downloader.saver.story.base.dagger.module.PresenterModule_ProvideCompletePresenterFactory;
import video.downloader.saver.story.base.dagger.module.PresenterModule_ProvideDashboardPresenterFactory;
import video.downloader.saver.story.base.dagger.module.PresenterModule_ProvideFeedbackPresenterFactory;
import video.downloader.saver.story.base.dagger.module.PresenterModule_ProvideMainPresenterFactory;
import video.downloader.saver.story.base.dagger.module.PresenterModule_ProvideProgressPresenterFactory;
import video.downloader.saver.story.base.dagger.module.PresenterModule_ProvideSettingsPresenterFactory;
import video.downloader.saver.story.base.dagger.module.PresenterModule_ProvideTabPresenterFactory;
import video.downloader.saver.story.ui.activity.feedback.FeedbackActivity;
import video.downloader.saver.story.ui.activity.feedback.FeedbackActivity_MembersInjector;
import video.downloader.saver.story.ui.activity.history.BrowserHistoryActivity;
import video.downloader.saver.story.ui.activity.history.BrowserHistoryActivity_MembersInjector;
import video.downloader.saver.story.ui.activity.main.MainActivity;
import video.downloader.saver.story.ui.activity.main.MainActivity_MembersInjector;
import video.downloader.saver.story.ui.activity.settings.SettingsActivity;
import video.downloader.saver.story.ui.activity.settings.SettingsActivity_MembersInjector;
import video.downloader.saver.story.ui.fragment.browser.BrowserTabFragment;
import video.downloader.saver.story.ui.fragment.browser.BrowserTabFragment_MembersInjector;
import video.downloader.saver.story.ui.fragment.complete_tab.CompleteFragment;
import video.downloader.saver.story.ui.fragment.complete_tab.CompleteFragment_MembersInjector;
import video.downloader.saver.story.ui.fragment.dashboard.DashboardFragment;
import video.downloader.saver.story.ui.fragment.dashboard.DashboardFragment_MembersInjector;
import video.downloader.saver.story.ui.fragment.progress_tab.ProgressFragment;
import video.downloader.saver.story.ui.fragment.progress_tab.ProgressFragment_MembersInjector;
import video.downloader.saver.story.ui.fragment.tab_tab.TabFragment;
import video.downloader.saver.story.ui.fragment.tab_tab.TabFragment_MembersInjector;

/**
 * Component implementation in the form Dagger generates for PresenterComponent. No provider is
 * scoped, so every injection asks the module for a new presenter.
 */
public final class DaggerPresenterComponent {
  /**
   * No instances; builder and create are the only entry points.
   */
  private DaggerPresenterComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build() with no module given, so a default PresenterModule is used.
   */
  public static PresenterComponent create() {
    return new Builder().build();
  }

  public static final class Builder {
    private PresenterModule presenterModule;

    private Builder() {
    }

    public Builder presenterModule(PresenterModule presenterModule) {
      // A null module throws here rather than at build time, so build's default covers only a
      // module that was never passed.
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }

    public PresenterComponent build() {
      // With no module given, build makes one through its no-argument constructor.
      if (presenterModule == null) {
        this.presenterModule = new PresenterModule();
      }
      // Each build call makes a separate component over the same module if the Builder is reused.
      return new PresenterComponentImpl(presenterModule);
    }
  }

  /**
   * Each inject method makes the presenter first and then sets it, so a provider that throws
   * leaves the screen's field untouched.
   */
  private static final class PresenterComponentImpl implements PresenterComponent {
    private final PresenterModule presenterModule;

    private PresenterComponentImpl(PresenterModule presenterModuleParam) {
      // All inject calls of this component share this one module, so any state it holds is seen by
      // every presenter it provides.
      this.presenterModule = presenterModuleParam;
    }

    @Override
    public void inject(MainActivity mainActivity) {
      // Runs on each call, so injecting the same activity twice replaces its presenter with a
      // fresh one.
      MainActivity_MembersInjector.injectPresenter(mainActivity, PresenterModule_ProvideMainPresenterFactory.provideMainPresenter(presenterModule));
    }

    @Override
    public void inject(BrowserHistoryActivity browserHistoryActivity) {
      BrowserHistoryActivity_MembersInjector.injectPresenter(browserHistoryActivity, PresenterModule_ProvideBrowserHistoryPresenterFactory.provideBrowserHistoryPresenter(presenterModule));
    }

    @Override
    public void inject(SettingsActivity settingsActivity) {
      SettingsActivity_MembersInjector.injectPresenter(settingsActivity, PresenterModule_ProvideSettingsPresenterFactory.provideSettingsPresenter(presenterModule));
    }

    @Override
    public void inject(FeedbackActivity feedbackActivity) {
      FeedbackActivity_MembersInjector.injectPresenter(feedbackActivity, PresenterModule_ProvideFeedbackPresenterFactory.provideFeedbackPresenter(presenterModule));
    }

    @Override
    public void inject(TabFragment tabFragment) {
      TabFragment_MembersInjector.injectPresenter(tabFragment, PresenterModule_ProvideTabPresenterFactory.provideTabPresenter(presenterModule));
    }

    @Override
    public void inject(DashboardFragment dashboardFragment) {
      DashboardFragment_MembersInjector.injectPresenter(dashboardFragment, PresenterModule_ProvideDashboardPresenterFactory.provideDashboardPresenter(presenterModule));
    }

    @Override
    public void inject(BrowserTabFragment browserTabFragment) {
      // The browser tab fragment takes its presenter from provideBrowserPresenter, not from a
      // provider named after the tab.
      BrowserTabFragment_MembersInjector.injectPresenter(browserTabFragment, PresenterModule_ProvideBrowserPresenterFactory.provideBrowserPresenter(presenterModule));
    }

    @Override
    public void inject(ProgressFragment progressFragment) {
      ProgressFragment_MembersInjector.injectPresenter(progressFragment, PresenterModule_ProvideProgressPresenterFactory.provideProgressPresenter(presenterModule));
    }

    @Override
    public void inject(CompleteFragment completeFragment) {
      // Last of the nine overloads; the set must match PresenterComponent's methods one to one,
      // since this class implements that interface.
      CompleteFragment_MembersInjector.injectPresenter(completeFragment, PresenterModule_ProvideCompletePresenterFactory.provideCompletePresenter(presenterModule));
    }
  }
}
