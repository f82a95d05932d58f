/*
 * Wraps PresenterModule.provideBrowserPresenter in Dagger's Factory interface. It keeps the module
 * passed to create or the constructor, and each get() routes through the static helper. That
 * helper calls the module and rejects a null result with a NullPointerException, so each get()
 * returns a fresh browser tab presenter.
 */
package video.downloader.saver.story.base.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import video.downloader.saver.story.ui.fragment.browser.BrowserTabContract;

public final class PresenterModule_ProvideBrowserPresenterFactory implements Factory<BrowserTabContract.Presenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideBrowserPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public BrowserTabContract.Presenter get() {
    return provideBrowserPresenter(module);
  }

  public static PresenterModule_ProvideBrowserPresenterFactory create(PresenterModule module) {
    return new PresenterModule_ProvideBrowserPresenterFactory(module);
  }

  public static BrowserTabContract.Presenter provideBrowserPresenter(PresenterModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBrowserPresenter());
  }
}
