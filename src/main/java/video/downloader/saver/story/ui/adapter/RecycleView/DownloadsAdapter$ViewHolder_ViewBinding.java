/*
 * Butter Knife view binding for a download row holder. The constructor finds each of the holder's
 * bound views in the inflated row by id and stores it on the holder. unbind later sets every one
 * of those fields to null. A binding must exist before the holder's views are used, and unbind may
 * run only once per binding.
 */
package video.downloader.saver.story.ui.adapter.RecycleView;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import video.downloader.saver.story.R;

public class DownloadsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private DownloadsAdapter.ViewHolder target;

  /**
   * Each lookup is required: if an id is absent from source or its view has another type, Butter
   * Knife throws an exception naming the field given in the description string. The row layout
   * must therefore contain all of these views.
   */
  public DownloadsAdapter$ViewHolder_ViewBinding(DownloadsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemRootLL = Utils.findRequiredViewAsType(source, R.id.itemRootLL, "field 'itemRootLL'", LinearLayout.class);
    target.progressInfo_ll = Utils.findRequiredViewAsType(source, R.id.progressInfo_ll, "field 'progressInfo_ll'", LinearLayout.class);
    target.bottomBtn = Utils.findRequiredViewAsType(source, R.id.bottomBtn, "field 'bottomBtn'", LinearLayout.class);
    target.bottomBtnTitle_tv = Utils.findRequiredViewAsType(source, R.id.bottomBtnTitle_tv, "field 'bottomBtnTitle_tv'", TextView.class);
    target.bottomBtnImg = Utils.findRequiredViewAsType(source, R.id.bottomBtnImg, "field 'bottomBtnImg'", ImageView.class);
    // holderBg is declared as a plain View, so it is looked up without a type check.
    target.holderBg = Utils.findRequiredView(source, R.id.holderBg, "field 'holderBg'");
    target.holderImg = Utils.findRequiredViewAsType(source, R.id.holderImg, "field 'holderImg'", ImageView.class);
    target.previewImg = Utils.findRequiredViewAsType(source, R.id.previewImg, "field 'previewImg'", ImageView.class);
    target.downloadTitle_tv = Utils.findRequiredViewAsType(source, R.id.downloadTitle_tv, "field 'downloadTitle_tv'", TextView.class);
    target.downloadUrl_tv = Utils.findRequiredViewAsType(source, R.id.downloadUrl_tv, "field 'downloadUrl_tv'", TextView.class);
    target.fileSize_tv = Utils.findRequiredViewAsType(source, R.id.fileSize_tv, "field 'fileSize_tv'", TextView.class);
    target.speed_tv = Utils.findRequiredViewAsType(source, R.id.speed_tv, "field 'speed_tv'", TextView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.downloadProgress = Utils.findRequiredViewAsType(source, R.id.downloadProgress, "field 'downloadProgress'", ProgressBar.class);
    target.downloadMenuBtn_iv = Utils.findRequiredViewAsType(source, R.id.downloadMenuBtn_iv, "field 'downloadMenuBtn_iv'", ImageView.class);
    target.itemCheckBox = Utils.findRequiredViewAsType(source, R.id.itemCheckBox, "field 'itemCheckBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    DownloadsAdapter.ViewHolder target = this.target;
    // A second call fails with an exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the holder's views, so the binding no longer keeps the holder
    // reachable.
    this.target = null;

    target.itemRootLL = null;
    target.progressInfo_ll = null;
    target.bottomBtn = null;
    target.bottomBtnTitle_tv = null;
    target.bottomBtnImg = null;
    target.holderBg = null;
    target.holderImg = null;
    target.previewImg = null;
    target.downloadTitle_tv = null;
    target.downloadUrl_tv = null;
    target.fileSize_tv = null;
    target.speed_tv = null;
    target.time_tv = null;
    target.downloadProgress = null;
    target.downloadMenuBtn_iv = null;
    target.itemCheckBox = null;
  }
}
