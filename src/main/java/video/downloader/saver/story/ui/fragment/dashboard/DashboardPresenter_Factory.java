/*
 * Dagger factory for the presenter: get builds a new presenter on every call, while create returns
 * one shared factory from a holder class loaded on first use.
 */
package video.downloader.saver.story.ui.fragment.dashboard;

import dagger.internal.Factory;

public final class DashboardPresenter_Factory implements Factory<DashboardPresenter> {
  @Override
  public DashboardPresenter get() {
    return newInstance();
  }

  public static DashboardPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DashboardPresenter newInstance() {
    return new DashboardPresenter();
  }

  private static final class InstanceHolder {
    private static final DashboardPresenter_Factory INSTANCE = new DashboardPresenter_Factory();
  }
}
