/*
 * Looks up three views by id in the given tree and assigns them to MainActivity's fields, each
 * checked for presence and type, so a missing id or a wrong class fails during binding rather than
 * on later use. The one-argument constructor searches the window's decor view, so it needs
 * setContentView to have run.
 */
package video.downloader.saver.story.ui.activity.main;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import video.downloader.saver.story.R;
import video.downloader.saver.story.ui.utils.WebViewPager;

/**
 * Assigns MainActivity's view fields from a view tree and clears them again on unbind.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mainLL = Utils.findRequiredViewAsType(source, R.id.mainLL, "field 'mainLL'", LinearLayout.class);
    target.mainPager = Utils.findRequiredViewAsType(source, R.id.mainPager, "field 'mainPager'", WebViewPager.class);
    target.navigation = Utils.findRequiredViewAsType(source, R.id.bottomNavigation, "field 'navigation'", BottomNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLL = null;
    target.mainPager = null;
    target.navigation = null;
  }
}
