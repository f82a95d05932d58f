/*
 * Connects PresenterModule.provideProgressPresenter to Dagger's Factory interface. It keeps the
 * module from construction, and every get() calls the static helper with it. The helper invokes
 * the provider and throws a NullPointerException when the result is null, so each call returns a
 * new progress presenter.
 */
package video.downloader.saver.story.base.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import video.downloader.saver.story.ui.fragment.progress_tab.ProgressContract;

public final class PresenterModule_ProvideProgressPresenterFactory implements Factory<ProgressContract.Presenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideProgressPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public ProgressContract.Presenter get() {
    return provideProgressPresenter(module);
  }

  public static PresenterModule_ProvideProgressPresenterFactory create(PresenterModule module) {
    return new PresenterModule_ProvideProgressPresenterFactory(module);
  }

  public static ProgressContract.Presenter provideProgressPresenter(PresenterModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideProgressPresenter());
  }
}
