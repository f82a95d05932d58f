/*
 * Dagger member injector for the fragment: injectMembers pulls a presenter from the provider on
 * every call and writes it into the fragment's field.
 */
package video.downloader.saver.story.ui.fragment.dashboard;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardFragment_MembersInjector implements MembersInjector<DashboardFragment> {
  private final Provider<DashboardContract.Presenter> presenterProvider;

  public DashboardFragment_MembersInjector(Provider<DashboardContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DashboardFragment> create(
      Provider<DashboardContract.Presenter> presenterProvider) {
    return new DashboardFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DashboardFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DashboardFragment instance,
      DashboardContract.Presenter presenter) {
    // A direct field write, possible because the field is package-private and this class shares
    // the fragment's package.
    instance.presenter = presenter;
  }
}
