/*
 * Fills the four view fields of a browser tab row holder from its inflated layout and nulls them
 * on unbind. Each lookup is by id under the source view and throws if the view is missing or not
 * of the declared type. unbind() clears its own target reference before the fields, so calling it
 * twice throws.
 */
package video.downloader.saver.story.ui.adapter.RecycleView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import video.downloader.saver.story.R;

public class BrowserTabsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BrowserTabsAdapter.ViewHolder target;

  public BrowserTabsAdapter$ViewHolder_ViewBinding(BrowserTabsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemRootLL = Utils.findRequiredViewAsType(source, R.id.itemRootLL, "field 'itemRootLL'", LinearLayout.class);
    target.favicon_img = Utils.findRequiredViewAsType(source, R.id.favicon_img, "field 'favicon_img'", ImageView.class);
    target.urlTitle_tv = Utils.findRequiredViewAsType(source, R.id.urlTitle_tv, "field 'urlTitle_tv'", TextView.class);
    target.closeTabBtn_iv = Utils.findRequiredViewAsType(source, R.id.closeTabBtn_iv, "field 'closeTabBtn_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    BrowserTabsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here is what lets the check above catch a repeat call.
    this.target = null;

    target.itemRootLL = null;
    target.favicon_img = null;
    target.urlTitle_tv = null;
    target.closeTabBtn_iv = null;
  }
}
