/*
 * Presents PresenterModule.provideTabPresenter as a Dagger Factory. The module from construction
 * is passed by get() to the static helper. The helper calls the provider and rejects null with a
 * NullPointerException, so each call returns a new, non-null tab presenter.
 */
package video.downloader.saver.story.base.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import video.downloader.saver.story.ui.fragment.tab_tab.TabContract;

public final class PresenterModule_ProvideTabPresenterFactory implements Factory<TabContract.Presenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideTabPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public TabContract.Presenter get() {
    return provideTabPresenter(module);
  }

  public static PresenterModule_ProvideTabPresenterFactory create(PresenterModule module) {
    return new PresenterModule_ProvideTabPresenterFactory(module);
  }

  public static TabContract.Presenter provideTabPresenter(PresenterModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTabPresenter());
  }
}
