/*
 * Gives typed access to the views of one multi-download list row, including its checkbox, preview
 * and rename control. inflate builds the row from its layout and hands the root to bind, which
 * resolves six children by id in a fixed order and returns the binding only if all are present.
 * The first missing view ends binding with a NullPointerException naming its resource; otherwise
 * every public field holds a non-null view for the binding's lifetime.
 */
package video.downloader.saver.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import video.downloader.saver.story.R;

public final class ItemMultidownloadListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView downloadTitleTv;

  /**
   * Typed as plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View holderBg;

  @NonNull
  public final ImageView holderImg;

  @NonNull
  public final CheckBox itemCheckBox;

  /**
   * Same object as the root view rather than a separate child.
   */
  @NonNull
  public final LinearLayout itemRootLL;

  @NonNull
  public final ImageView previewImg;

  @NonNull
  public final TextView renameBtn;

  private ItemMultidownloadListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView downloadTitleTv, @NonNull View holderBg, @NonNull ImageView holderImg,
      @NonNull CheckBox itemCheckBox, @NonNull LinearLayout itemRootLL,
      @NonNull ImageView previewImg, @NonNull TextView renameBtn) {
    this.rootView = rootView;
    this.downloadTitleTv = downloadTitleTv;
    this.holderBg = holderBg;
    this.holderImg = holderImg;
    this.itemCheckBox = itemCheckBox;
    this.itemRootLL = itemRootLL;
    this.previewImg = previewImg;
    this.renameBtn = renameBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultidownloadListBinding inflate(@NonNull LayoutInflater inflater) {
    // A row built this way has no parent and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultidownloadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation so the root gets parent-based layout params without
    // being added; adding happens below only on request.
    View root = inflater.inflate(R.layout.item_multidownload_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultidownloadListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // Lookups run in the order written and stop at the first null, so only the earliest missing id
    // is reported even if several are absent.
    missingId: {
      id = R.id.downloadTitle_tv;
      TextView downloadTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (downloadTitleTv == null) {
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

      // Taken from the root by cast, not looked up, so it cannot trigger the missing-id path.
      LinearLayout itemRootLL = (LinearLayout) rootView;

      id = R.id.previewImg;
      ImageView previewImg = ViewBindings.findChildViewById(rootView, id);
      if (previewImg == null) {
        break missingId;
      }

      id = R.id.rename_btn;
      TextView renameBtn = ViewBindings.findChildViewById(rootView, id);
      if (renameBtn == null) {
        break missingId;
      }

      return new ItemMultidownloadListBinding((LinearLayout) rootView, downloadTitleTv, holderBg,
          holderImg, itemCheckBox, itemRootLL, previewImg, renameBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
