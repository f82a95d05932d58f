/*
 * Dagger members injector for ProgressFragment. injectMembers pulls one presenter from the
 * provider on each call and writes it straight into the package-private field. That direct write
 * is why the field cannot be private. It runs when injectDependency calls
 * presenterComponent.inject.
 */
package video.downloader.saver.story.ui.fragment.progress_tab;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgressFragment_MembersInjector implements MembersInjector<ProgressFragment> {
  private final Provider<ProgressContract.Presenter> presenterProvider;

  public ProgressFragment_MembersInjector(Provider<ProgressContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProgressFragment> create(
      Provider<ProgressContract.Presenter> presenterProvider) {
    return new ProgressFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProgressFragment instance) {
    // A new provider value is taken on each injection, so whether instances are shared depends on
    // the provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ProgressFragment instance, ProgressContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
