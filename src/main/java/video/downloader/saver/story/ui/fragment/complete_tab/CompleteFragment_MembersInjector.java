/*
 * Fills a CompleteFragment's presenter for Dagger: the injector holds a presenter provider, and
 * each injectMembers call takes one presenter from it and hands it to injectPresenter, which
 * stores it in the fragment's field.
 */
package video.downloader.saver.story.ui.fragment.complete_tab;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field of a CompleteFragment, which is why that field cannot be private.
 */
public final class CompleteFragment_MembersInjector implements MembersInjector<CompleteFragment> {
  private final Provider<CompleteContract.Presenter> presenterProvider;

  public CompleteFragment_MembersInjector(Provider<CompleteContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CompleteFragment> create(Provider<CompleteContract.Presenter> presenterProvider) {
    return new CompleteFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CompleteFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so the field can also be set without an injector, with a presenter obtained elsewhere.
   */
  public static void injectPresenter(CompleteFragment instance, CompleteContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
