/*
 * Supplies TabPresenter instances for Dagger. create returns one shared factory held in a lazily
 * loaded holder class, while get and newInstance build a new presenter on every call.
 */
package video.downloader.saver.story.ui.fragment.tab_tab;

import dagger.internal.Factory;

public final class TabPresenter_Factory implements Factory<TabPresenter> {
  @Override
  public TabPresenter get() {
    return newInstance();
  }

  public static TabPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TabPresenter newInstance() {
    return new TabPresenter();
  }

  private static final class InstanceHolder {
    private static final TabPresenter_Factory INSTANCE = new TabPresenter_Factory();
  }
}
