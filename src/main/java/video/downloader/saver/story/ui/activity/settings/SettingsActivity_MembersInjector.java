/*
 * Dagger members injector for SettingsActivity: create wraps a presenter provider, and each
 * injectMembers call asks that provider for a presenter and writes it into the activity through
 * injectPresenter.
 */
package video.downloader.saver.story.ui.activity.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field of a SettingsActivity, which is why that field cannot be private.
 */
public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<SettingsContract.Presenter> presenterProvider;

  public SettingsActivity_MembersInjector(Provider<SettingsContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingsActivity> create(Provider<SettingsContract.Presenter> presenterProvider) {
    return new SettingsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // Calls get() once per injection, so the provider's binding decides whether activities share a
    // presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Can also be called directly with a presenter that is already built, without going through a
   * provider.
   */
  public static void injectPresenter(SettingsActivity instance, SettingsContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
