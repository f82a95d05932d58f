/*
 * Makes PresenterModule.provideFeedbackPresenter available through Dagger's Factory interface. The
 * stored module is passed by get() to the static helper. The helper calls the module method and
 * checks the result is non-null, throwing a NullPointerException otherwise. Each get() returns a
 * newly built feedback presenter.
 */
package video.downloader.saver.story.base.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import video.downloader.saver.story.ui.activity.feedback.FeedbackContract;

public final class PresenterModule_ProvideFeedbackPresenterFactory implements Factory<FeedbackContract.Presenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideFeedbackPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public FeedbackContract.Presenter get() {
    return provideFeedbackPresenter(module);
  }

  public static PresenterModule_ProvideFeedbackPresenterFactory create(PresenterModule module) {
    return new PresenterModule_ProvideFeedbackPresenterFactory(module);
  }

  public static FeedbackContract.Presenter provideFeedbackPresenter(PresenterModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFeedbackPresenter());
  }
}
