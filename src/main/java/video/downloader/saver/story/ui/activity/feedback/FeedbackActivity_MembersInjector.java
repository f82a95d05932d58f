/*
 * Each injectMembers call fetches a presenter from the provider, whose scope decides whether
 * instances are shared, and writes it straight into the activity field. The static injectPresenter
 * does the same assignment for a presenter given to it, so the component can use either path.
 */
package video.downloader.saver.story.ui.activity.feedback;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field of a FeedbackActivity, which is why that field cannot be private.
 */
public final class FeedbackActivity_MembersInjector implements MembersInjector<FeedbackActivity> {
  private final Provider<FeedbackContract.Presenter> presenterProvider;

  public FeedbackActivity_MembersInjector(Provider<FeedbackContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FeedbackActivity> create(Provider<FeedbackContract.Presenter> presenterProvider) {
    return new FeedbackActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FeedbackActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(FeedbackActivity instance, FeedbackContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
