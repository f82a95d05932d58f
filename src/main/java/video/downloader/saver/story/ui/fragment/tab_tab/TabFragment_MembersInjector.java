/*
 * Sets the presenter field of a TabFragment from a Dagger provider. injectMembers asks the
 * provider for a presenter on each call and passes it to injectPresenter, which writes the field
 * directly, so that field must stay visible to this package.
 */
package video.downloader.saver.story.ui.fragment.tab_tab;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabFragment_MembersInjector implements MembersInjector<TabFragment> {
  private final Provider<TabContract.Presenter> presenterProvider;

  public TabFragment_MembersInjector(Provider<TabContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TabFragment> create(
      Provider<TabContract.Presenter> presenterProvider) {
    return new TabFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TabFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TabFragment instance, TabContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
