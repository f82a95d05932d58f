/*
 * Presents PresenterModule.provideSettingsPresenter as a Dagger Factory for
 * SettingsContract.Presenter. get() forwards the stored module to the static helper. That helper
 * calls the module method and throws a NullPointerException when it returns null. Because the
 * module constructs anew each time, every get() yields a separate presenter.
 */
package video.downloader.saver.story.base.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import video.downloader.saver.story.ui.activity.settings.SettingsContract;

public final class PresenterModule_ProvideSettingsPresenterFactory implements Factory<SettingsContract.Presenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideSettingsPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public SettingsContract.Presenter get() {
    return provideSettingsPresenter(module);
  }

  public static PresenterModule_ProvideSettingsPresenterFactory create(PresenterModule module) {
    return new PresenterModule_ProvideSettingsPresenterFactory(module);
  }

  public static SettingsContract.Presenter provideSettingsPresenter(PresenterModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsPresenter());
  }
}
