/*
 * Dagger factory for BrowserTabPresenter. create returns one shared factory, built lazily through
 * the holder class on first use, while get and newInstance construct a new presenter on every
 * call.
 */
package video.downloader.saver.story.ui.fragment.browser;

import dagger.internal.Factory;

public final class BrowserTabPresenter_Factory implements Factory<BrowserTabPresenter> {
  @Override
  public BrowserTabPresenter get() {
    return newInstance();
  }

  public static BrowserTabPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BrowserTabPresenter newInstance() {
    return new BrowserTabPresenter();
  }

  private static final class InstanceHolder {
    private static final BrowserTabPresenter_Factory INSTANCE = new BrowserTabPresenter_Factory();
  }
}
