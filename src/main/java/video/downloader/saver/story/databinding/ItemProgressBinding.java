/*
 * Gives typed access to the views of one download-progress row: title, URL, progress bar, size,
 * speed and time labels, a bottom button with icon and title, a menu icon, a checkbox and preview
 * images. inflate builds the row from its layout and passes the root to bind, which looks up
 * fifteen children by id before constructing the binding. Binding is all-or-nothing: the first
 * absent view raises a NullPointerException carrying its resource name, and no partial binding is
 * returned. All fields are final, so a binding keeps referring to the same views.
 */
package video.downloader.saver.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import video.downloader.saver.story.R;

public final class ItemProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout, so it is a container as well as the button; bottomBtnImg and bottomBtnTitleTv
   * are looked up separately from the same root.
   */
  @NonNull
  public final LinearLayout bottomBtn;

  @NonNull
  public final ImageView bottomBtnImg;

  @NonNull
  public final TextView bottomBtnTitleTv;

  @NonNull
  public final ImageView downloadMenuBtnIv;

  /**
   * Typed as ProgressBar, so callers can set progress on it directly without a cast.
   */
  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final TextView downloadTitleTv;

  @NonNull
  public final TextView downloadUrlTv;

  @NonNull
  public final TextView fileSizeTv;

  /**
   * Declared as plain View; only View methods are available on it without a cast.
   */
  @NonNull
  public final View holderBg;

  @NonNull
  public final ImageView holderImg;

  @NonNull
  public final CheckBox itemCheckBox;

  /**
   * Holds the root view itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout itemRootLL;

  @NonNull
  public final ImageView previewImg;

  @NonNull
  public final LinearLayout progressInfoLl;

  @NonNull
  public final TextView speedTv;

  @NonNull
  public final TextView timeTv;

  /**
   * Private: instances come only from bind, which supplies every argument already checked for
   * null.
   */
  private ItemProgressBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomBtn,
      @NonNull ImageView bottomBtnImg, @NonNull TextView bottomBtnTitleTv,
      @NonNull ImageView downloadMenuBtnIv, @NonNull ProgressBar downloadProgress,
      @NonNull TextView downloadTitleTv, @NonNull TextView downloadUrlTv,
      @NonNull TextView fileSizeTv, @NonNull View holderBg, @NonNull ImageView holderImg,
      @NonNull CheckBox itemCheckBox, @NonNull LinearLayout itemRootLL,
      @NonNull ImageView previewImg, @NonNull LinearLayout progressInfoLl,
      @NonNull TextView speedTv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.bottomBtn = bottomBtn;
    this.bottomBtnImg = bottomBtnImg;
    this.bottomBtnTitleTv = bottomBtnTitleTv;
    this.downloadMenuBtnIv = downloadMenuBtnIv;
    this.downloadProgress = downloadProgress;
    this.downloadTitleTv = downloadTitleTv;
    this.downloadUrlTv = downloadUrlTv;
    this.fileSizeTv = fileSizeTv;
    this.holderBg = holderBg;
    this.holderImg = holderImg;
    this.itemCheckBox = itemCheckBox;
    this.itemRootLL = itemRootLL;
    this.previewImg = previewImg;
    this.progressInfoLl = progressInfoLl;
    this.speedTv = speedTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent, when given, only lets the inflater build layout params for
    // the root, and addView below attaches it if requested.
    View root = inflater.inflate(R.layout.item_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // Fifteen lookups run in the written order and the first null exits the block, so with both
    // speed_tv and time_tv missing only speed_tv is reported.
    missingId: {
      id = R.id.bottomBtn;
      LinearLayout bottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn == null) {
        break missingId;
      }

      id = R.id.bottomBtnImg;
      ImageView bottomBtnImg = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnImg == null) {
        break missingId;
      }

      id = R.id.bottomBtnTitle_tv;
      TextView bottomBtnTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnTitleTv == null) {
        break missingId;
      }

      id = R.id.downloadMenuBtn_iv;
      ImageView downloadMenuBtnIv = ViewBindings.findChildViewById(rootView, id);
      if (downloadMenuBtnIv == null) {
        break missingId;
      }

      id = R.id.downloadProgress;
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.downloadTitle_tv;
      TextView downloadTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (downloadTitleTv == null) {
        break missingId;
      }

      id = R.id.downloadUrl_tv;
      TextView downloadUrlTv = ViewBindings.findChildViewById(rootView, id);
      if (downloadUrlTv == null) {
        break missingId;
      }

      id = R.id.fileSize_tv;
      TextView fileSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (fileSizeTv == null) {
        break missingId;
      }

      id = R.id.holderBg;
      View holderBg = ViewBindings.findChildViewById(rootView, id);
      if (holderBg == null) {
        break missingId;
      }

      id = R.id.holderImg;
      ImageView holderImg = ViewBindings.findChildViewById(rootView, id);
      if (holderImg == null) {
        break missingId;
      }

      id = R.id.itemCheckBox;
      CheckBox itemCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckBox == null) {
        break missingId;
      }

      // Not a lookup: the root itself becomes itemRootLL, so this step cannot reach the missing-id
      // path, though the cast fails if the root is not a LinearLayout.
      LinearLayout itemRootLL = (LinearLayout) rootView;

      id = R.id.previewImg;
      ImageView previewImg = ViewBindings.findChildViewById(rootView, id);
      if (previewImg == null) {
        break missingId;
      }

      id = R.id.progressInfo_ll;
      LinearLayout progressInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (progressInfoLl == null) {
        break missingId;
      }

      id = R.id.speed_tv;
      TextView speedTv = ViewBindings.findChildViewById(rootView, id);
      if (speedTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      return new ItemProgressBinding((LinearLayout) rootView, bottomBtn, bottomBtnImg,
          bottomBtnTitleTv, downloadMenuBtnIv, downloadProgress, downloadTitleTv, downloadUrlTv,
          fileSizeTv, holderBg, holderImg, itemCheckBox, itemRootLL, previewImg, progressInfoLl,
          speedTv, timeTv);
    }
    // id still holds the id of the lookup that failed, since each step assigns it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
