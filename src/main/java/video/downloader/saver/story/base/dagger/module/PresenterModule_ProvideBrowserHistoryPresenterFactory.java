/*
 * Adapts PresenterModule.provideBrowserHistoryPresenter to Dagger's Factory interface. It keeps
 * the module given at construction, and get() passes it to the static helper. The helper calls the
 * module method and throws a NullPointerException if that returns null. Because the module builds
 * a new presenter per call, each get() yields a distinct instance.
 */
package video.downloader.saver.story.base.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import video.downloader.saver.story.ui.activity.history.BrowserHistoryContract;

public final class PresenterModule_ProvideBrowserHistoryPresenterFactory implements Factory<BrowserHistoryContract.Presenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideBrowserHistoryPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public BrowserHistoryContract.Presenter get() {
    return provideBrowserHistoryPresenter(module);
  }

  public static PresenterModule_ProvideBrowserHistoryPresenterFactory create(PresenterModule module) {
    return new PresenterModule_ProvideBrowserHistoryPresenterFactory(module);
  }

  public static BrowserHistoryContract.Presenter provideBrowserHistoryPresenter(PresenterModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBrowserHistoryPresenter());
  }
}
