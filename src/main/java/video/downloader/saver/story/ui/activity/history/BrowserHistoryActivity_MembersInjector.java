/*
 * Sets the presenter field of BrowserHistoryActivity from a Dagger Provider. injectPresenter
 * writes the field directly from another class, so the field cannot be private.
 */
package video.downloader.saver.story.ui.activity.history;

import dagger.MembersInjector;

import javax.inject.Provider;

import video.downloader.saver.story.ui.activity.history.BrowserHistoryContract.Presenter;

public final class BrowserHistoryActivity_MembersInjector implements MembersInjector<BrowserHistoryActivity> {
  private final Provider<Presenter> presenterProvider;

  public BrowserHistoryActivity_MembersInjector(Provider<Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<BrowserHistoryActivity> create(
      Provider<Presenter> presenterProvider) {
    return new BrowserHistoryActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BrowserHistoryActivity instance) {
    // A new get call is made on every injection, so whether presenter instances are shared depends
    // on the provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  /** Injects the {@code presenter} field. */
  public static void injectPresenter(BrowserHistoryActivity instance, Presenter presenter) {
    instance.presenter = presenter;
  }
}
