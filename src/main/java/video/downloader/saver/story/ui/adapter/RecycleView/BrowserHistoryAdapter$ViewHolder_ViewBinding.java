/*
 * Wires the five row views of a browser history item into the holder's fields, and clears them
 * again on unbind. The constructor looks up each view by id under the source view and casts it to
 * the field's type, which fails with an exception if a view is absent or has another type.
 * unbind() drops the holder reference first, so a second call is detected.
 */
package video.downloader.saver.story.ui.adapter.RecycleView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import video.downloader.saver.story.R;

public class BrowserHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BrowserHistoryAdapter.ViewHolder target;

  public BrowserHistoryAdapter$ViewHolder_ViewBinding(BrowserHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemRootLL = Utils.findRequiredViewAsType(source, R.id.itemRootLL, "field 'itemRootLL'", LinearLayout.class);
    target.previewImg = Utils.findRequiredViewAsType(source, R.id.previewImg, "field 'previewImg'", ImageView.class);
    target.urlTitle_tv = Utils.findRequiredViewAsType(source, R.id.urlTitle_tv, "field 'urlTitle_tv'", TextView.class);
    target.url_tv = Utils.findRequiredViewAsType(source, R.id.url_tv, "field 'url_tv'", TextView.class);
    target.itemMenuBtn_iv = Utils.findRequiredViewAsType(source, R.id.itemMenuBtn_iv, "field 'itemMenuBtn_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    BrowserHistoryAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRootLL = null;
    target.previewImg = null;
    target.urlTitle_tv = null;
    target.url_tv = null;
    target.itemMenuBtn_iv = null;
  }
}
