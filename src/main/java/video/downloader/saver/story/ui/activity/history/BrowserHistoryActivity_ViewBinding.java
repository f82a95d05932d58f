/*
 * Finds the RecyclerView and the clear button of BrowserHistoryActivity by id and assigns them to
 * its fields, and unbind resets both to null.
 */
package video.downloader.saver.story.ui.activity.history;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import video.downloader.saver.story.R;

public class BrowserHistoryActivity_ViewBinding implements Unbinder {
  private BrowserHistoryActivity target;

  @UiThread
  public BrowserHistoryActivity_ViewBinding(BrowserHistoryActivity target) {
    // Uses the decor view as the search root when no view is passed in.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrowserHistoryActivity_ViewBinding(BrowserHistoryActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the field named in the
    // message.
    target.itemsList_rv = Utils.findRequiredViewAsType(source, R.id.itemsList_rv, "field 'itemsList_rv'", RecyclerView.class);
    target.clearHistory_btn = Utils.findRequiredViewAsType(source, R.id.clearHistory_btn, "field 'clearHistory_btn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowserHistoryActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemsList_rv = null;
    target.clearHistory_btn = null;
  }
}
