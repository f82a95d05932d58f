/*
 * Dagger members injector that fills the presenter field of a BrowserTabFragment. injectMembers
 * asks the provider for a value on every injection and hands it to injectPresenter, which assigns
 * the field directly, so that field has to be reachable from this package.
 */
package video.downloader.saver.story.ui.fragment.browser;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrowserTabFragment_MembersInjector implements MembersInjector<BrowserTabFragment> {
  private final Provider<BrowserTabContract.Presenter> presenterProvider;

  public BrowserTabFragment_MembersInjector(Provider<BrowserTabContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BrowserTabFragment> create(
      Provider<BrowserTabContract.Presenter> presenterProvider) {
    return new BrowserTabFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BrowserTabFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(BrowserTabFragment instance,
      BrowserTabContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
