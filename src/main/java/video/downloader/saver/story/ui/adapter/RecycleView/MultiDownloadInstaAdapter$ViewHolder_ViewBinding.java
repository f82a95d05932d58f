/*
 * Wires the row views of MultiDownloadInstaAdapter.ViewHolder to its fields by layout id and
 * clears them again on unbind, in the form ButterKnife uses for each @BindView holder.
 */
package video.downloader.saver.story.ui.adapter.RecycleView;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import video.downloader.saver.story.R;

public class MultiDownloadInstaAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MultiDownloadInstaAdapter.ViewHolder target;

  /**
   * Each lookup throws an exception naming the field if the id is missing from source or the view
   * has another type, so the holder never gets a null field here.
   */
  public MultiDownloadInstaAdapter$ViewHolder_ViewBinding(MultiDownloadInstaAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemRootLL = Utils.findRequiredViewAsType(source, R.id.itemRootLL, "field 'itemRootLL'", LinearLayout.class);
    target.itemCheckBox = Utils.findRequiredViewAsType(source, R.id.itemCheckBox, "field 'itemCheckBox'", CheckBox.class);
    target.previewImg = Utils.findRequiredViewAsType(source, R.id.previewImg, "field 'previewImg'", ImageView.class);
    target.downloadTitle_tv = Utils.findRequiredViewAsType(source, R.id.downloadTitle_tv, "field 'downloadTitle_tv'", TextView.class);
    target.rename_btn = Utils.findRequiredViewAsType(source, R.id.rename_btn, "field 'rename_btn'", TextView.class);
  }

  @Override
  public void unbind() {
    MultiDownloadInstaAdapter.ViewHolder target = this.target;
    // A second unbind call throws, since target is set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRootLL = null;
    target.itemCheckBox = null;
    target.previewImg = null;
    target.downloadTitle_tv = null;
    target.rename_btn = null;
  }
}
