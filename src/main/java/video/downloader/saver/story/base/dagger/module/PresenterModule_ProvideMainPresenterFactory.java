/*
 * Turns PresenterModule.provideMainPresenter into a Dagger Factory. get() hands the stored module
 * to the static helper, which calls the provider and throws a NullPointerException on null. Every
 * get() therefore yields a distinct, non-null main presenter.
 */
package video.downloader.saver.story.base.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import video.downloader.saver.story.ui.activity.main.MainContract;

public final class PresenterModule_ProvideMainPresenterFactory implements Factory<MainContract.Presenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideMainPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public MainContract.Presenter get() {
    return provideMainPresenter(module);
  }

  public static PresenterModule_ProvideMainPresenterFactory create(PresenterModule module) {
    return new PresenterModule_ProvideMainPresenterFactory(module);
  }

  public static MainContract.Presenter provideMainPresenter(PresenterModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMainPresenter());
  }
}
