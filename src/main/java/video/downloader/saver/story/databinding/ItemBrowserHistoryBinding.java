/*
 * Gives typed access to the views of one browser-history row. inflate builds the row from its
 * layout and passes the root to bind, which looks up each required child by id and constructs the
 * binding only when every lookup succeeds. The resulting object never changes its views, and
 * getRoot and itemRootLL both return the row's top-level LinearLayout.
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

public final class ItemBrowserHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemMenuBtnIv;

  @NonNull
  public final LinearLayout itemRootLL;

  @NonNull
  public final ImageView previewImg;

  @NonNull
  public final TextView urlTitleTv;

  @NonNull
  public final TextView urlTv;

  private ItemBrowserHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemMenuBtnIv, @NonNull LinearLayout itemRootLL,
      @NonNull ImageView previewImg, @NonNull TextView urlTitleTv, @NonNull TextView urlTv) {
    this.rootView = rootView;
    this.itemMenuBtnIv = itemMenuBtnIv;
    this.itemRootLL = itemRootLL;
    this.previewImg = previewImg;
    this.urlTitleTv = urlTitleTv;
    this.urlTv = urlTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrowserHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrowserHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params for the root, and
    // addView below attaches it when attachToParent is true.
    View root = inflater.inflate(R.layout.item_browser_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrowserHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // A failed lookup breaks out of this block with id still set to the failed id, e.g. a missing
    // url_tv leaves id at R.id.url_tv for the message below.
    missingId: {
      id = R.id.itemMenuBtn_iv;
      ImageView itemMenuBtnIv = ViewBindings.findChildViewById(rootView, id);
      if (itemMenuBtnIv == null) {
        break missingId;
      }

      // No lookup: the row's root is itself itemRootLL, and the cast throws ClassCastException if
      // the root is not a LinearLayout.
      LinearLayout itemRootLL = (LinearLayout) rootView;

      id = R.id.previewImg;
      ImageView previewImg = ViewBindings.findChildViewById(rootView, id);
      if (previewImg == null) {
        break missingId;
      }

      id = R.id.urlTitle_tv;
      TextView urlTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (urlTitleTv == null) {
        break missingId;
      }

      id = R.id.url_tv;
      TextView urlTv = ViewBindings.findChildViewById(rootView, id);
      if (urlTv == null) {
        break missingId;
      }

      return new ItemBrowserHistoryBinding((LinearLayout) rootView, itemMenuBtnIv, itemRootLL,
          previewImg, urlTitleTv, urlTv);
    }
    // Turns the numeric id into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
