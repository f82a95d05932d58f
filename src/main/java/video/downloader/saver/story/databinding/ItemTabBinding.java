/*
 * Gives typed access to the views of one tab row: a favicon, a title and a close icon. inflate
 * builds the row from its layout and hands the root to bind, which resolves the three children by
 * id and constructs the binding only when all are found; otherwise it throws a
 * NullPointerException naming the first missing resource.
 */
package video.downloader.saver.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import video.downloader.saver.story.R;

public final class ItemTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeTabBtnIv;

  @NonNull
  public final ImageView faviconImg;

  /**
   * Refers to the root itself; bind assigns it from the root, so it and getRoot return one object.
   */
  @NonNull
  public final LinearLayout itemRootLL;

  @NonNull
  public final TextView urlTitleTv;

  private ItemTabBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeTabBtnIv,
      @NonNull ImageView faviconImg, @NonNull LinearLayout itemRootLL,
      @NonNull TextView urlTitleTv) {
    this.rootView = rootView;
    this.closeTabBtnIv = closeTabBtnIv;
    this.faviconImg = faviconImg;
    this.itemRootLL = itemRootLL;
    this.urlTitleTv = urlTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent supplies layout params only; the view is added to it below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // Each failed lookup jumps past the return to the error path with id left at the failing id.
    missingId: {
      id = R.id.closeTabBtn_iv;
      ImageView closeTabBtnIv = ViewBindings.findChildViewById(rootView, id);
      if (closeTabBtnIv == null) {
        break missingId;
      }

      id = R.id.favicon_img;
      ImageView faviconImg = ViewBindings.findChildViewById(rootView, id);
      if (faviconImg == null) {
        break missingId;
      }

      // Assigned from the root by cast between two lookups; it needs no null check since the root
      // was passed in.
      LinearLayout itemRootLL = (LinearLayout) rootView;

      id = R.id.urlTitle_tv;
      TextView urlTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (urlTitleTv == null) {
        break missingId;
      }

      return new ItemTabBinding((LinearLayout) rootView, closeTabBtnIv, faviconImg, itemRootLL,
          urlTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
