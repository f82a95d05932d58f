/*
 * Wraps PresenterModule.provideCompletePresenter as a Dagger Factory. It holds the module from
 * construction and forwards each get() to the static helper. The helper invokes the module method
 * and throws a NullPointerException on a null result. Since the module creates a new object per
 * call, repeated get() calls never share a presenter.
 */
package video.downloader.saver.story.base.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import video.downloader.saver.story.ui.fragment.complete_tab.CompleteContract;

public final class PresenterModule_ProvideCompletePresenterFactory implements Factory<CompleteContract.Presenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideCompletePresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public CompleteContract.Presenter get() {
    return provideCompletePresenter(module);
  }

  public static PresenterModule_ProvideCompletePresenterFactory create(PresenterModule module) {
    return new PresenterModule_ProvideCompletePresenterFactory(module);
  }

  public static CompleteContract.Presenter provideCompletePresenter(PresenterModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCompletePresenter());
  }
}
