/*
 * Binds the activity_browser_history layout to typed view fields. Both inflate overloads end in
 * bind. bind looks up each required child by ID in a fixed order and builds the binding only if
 * every lookup succeeds. Otherwise it throws NullPointerException naming the first missing ID. The
 * private constructor means instances come only from inflate or bind.
 */
package video.downloader.saver.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import video.downloader.saver.story.R;

public final class ActivityBrowserHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView clearHistoryBtn;

  @NonNull
  public final RecyclerView itemsListRv;

  /**
   * This is the same object as rootView, taken from the root itself rather than found by ID.
   */
  @NonNull
  public final LinearLayoutCompat mainLL;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityBrowserHistoryBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView backBtn, @NonNull ImageView clearHistoryBtn,
      @NonNull RecyclerView itemsListRv, @NonNull LinearLayoutCompat mainLL,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.clearHistoryBtn = clearHistoryBtn;
    this.itemsListRv = itemsListRv;
    this.mainLL = mainLL;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowserHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowserHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This call never attaches the view. The parent, if given, only supplies layout params. The
    // view is added once, below, and only when attachToParent is true, so that case needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_browser_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowserHistoryBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break the throw reports exactly the view that was
    // absent. The checks run back_btn, clearHistory_btn, itemsList_rv, toolbar, toolbarTitle, so
    // if two views are missing only the earlier one is named.
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.clearHistory_btn;
      ImageView clearHistoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearHistoryBtn == null) {
        break missingId;
      }

      id = R.id.itemsList_rv;
      RecyclerView itemsListRv = ViewBindings.findChildViewById(rootView, id);
      if (itemsListRv == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat fails this cast with ClassCastException instead of
      // the missing-view error.
      LinearLayoutCompat mainLL = (LinearLayoutCompat) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ActivityBrowserHistoryBinding((LinearLayoutCompat) rootView, backBtn,
          clearHistoryBtn, itemsListRv, mainLL, toolbar, toolbarTitle);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
