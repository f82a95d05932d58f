/*
 * Exposes PresenterModule.provideDashboardPresenter as a Dagger Factory for
 * DashboardContract.Presenter. The module instance is kept from construction, and get() hands it
 * to the static helper. The helper calls the provider and throws a NullPointerException if the
 * result is null, giving a new presenter on every call.
 */
package video.downloader.saver.story.base.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import video.downloader.saver.story.ui.fragment.dashboard.DashboardContract;

public final class PresenterModule_ProvideDashboardPresenterFactory implements Factory<DashboardContract.Presenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideDashboardPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public DashboardContract.Presenter get() {
    return provideDashboardPresenter(module);
  }

  public static PresenterModule_ProvideDashboardPresenterFactory create(PresenterModule module) {
    return new PresenterModule_ProvideDashboardPresenterFactory(module);
  }

  public static DashboardContract.Presenter provideDashboardPresenter(PresenterModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDashboardPresenter());
  }
}
