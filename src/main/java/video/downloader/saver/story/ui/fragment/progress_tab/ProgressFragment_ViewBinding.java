/*
 * ButterKnife binding for ProgressFragment. The constructor looks up the list and the chat button
 * by id and type, and fails if either is missing. unbind nulls both fields and drops the target,
 * so a second unbind throws instead of passing silently.
 */
package video.downloader.saver.story.ui.fragment.progress_tab;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import video.downloader.saver.story.R;

public class ProgressFragment_ViewBinding implements Unbinder {
  private ProgressFragment target;

  public ProgressFragment_ViewBinding(ProgressFragment target, View source) {
    this.target = target;

    target.itemsList_rv = Utils.findRequiredViewAsType(source, R.id.itemsList_rv, "field 'itemsList_rv'", RecyclerView.class);
    target.chat_btn = Utils.findRequiredViewAsType(source, R.id.chat_btn, "field 'chat_btn'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProgressFragment target = this.target;
    // The target doubles as the bound flag: null means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemsList_rv = null;
    target.chat_btn = null;
  }
}
