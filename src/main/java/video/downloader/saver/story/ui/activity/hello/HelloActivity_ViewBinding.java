/*
 * Connects the three view fields of HelloActivity to their views by id, and clears them again on
 * unbind.
 */
package video.downloader.saver.story.ui.activity.hello;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import video.downloader.saver.story.R;

public class HelloActivity_ViewBinding implements Unbinder {
  private HelloActivity target;

  @UiThread
  public HelloActivity_ViewBinding(HelloActivity target) {
    // When no root is given, the search starts at the window's decor view, which covers the whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelloActivity_ViewBinding(HelloActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // name is used in that error message.
    target.helloImg = Utils.findRequiredViewAsType(source, R.id.helloImg, "field 'helloImg'", ImageView.class);
    target.next_btn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'next_btn'", TextView.class);
    target.agree_tv = Utils.findRequiredViewAsType(source, R.id.agree_tv, "field 'agree_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelloActivity target = this.target;
    // A second unbind call fails here because the target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.helloImg = null;
    target.next_btn = null;
    target.agree_tv = null;
  }
}
