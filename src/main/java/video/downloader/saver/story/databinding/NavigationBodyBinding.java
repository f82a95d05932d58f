/*
 * Gives typed access to a scrolling navigation body: a NestedScrollView root with a
 * LinearLayoutCompat and a RecyclerView found beneath it. inflate builds it from its layout and
 * passes the root to bind, which looks up the two children by id and fails with a
 * NullPointerException naming the first one missing.
 */
package video.downloader.saver.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import video.downloader.saver.story.R;

public final class NavigationBodyBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView itemsListRv;

  @NonNull
  public final LinearLayoutCompat llCompat;

  /**
   * Same object as the root; bind fills it by casting the root rather than by a lookup.
   */
  @NonNull
  public final NestedScrollView nestedScroll;

  private NavigationBodyBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView itemsListRv, @NonNull LinearLayoutCompat llCompat,
      @NonNull NestedScrollView nestedScroll) {
    this.rootView = rootView;
    this.itemsListRv = itemsListRv;
    this.llCompat = llCompat;
    this.nestedScroll = nestedScroll;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; parent only provides layout params, and addView below attaches
    // the root when requested.
    View root = inflater.inflate(R.layout.navigation_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationBodyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // The list is looked up before the compat layout, so if both are missing the error names
    // itemsList_rv.
    missingId: {
      id = R.id.itemsList_rv;
      RecyclerView itemsListRv = ViewBindings.findChildViewById(rootView, id);
      if (itemsListRv == null) {
        break missingId;
      }

      id = R.id.ll_compat;
      LinearLayoutCompat llCompat = ViewBindings.findChildViewById(rootView, id);
      if (llCompat == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a NestedScrollView; by this point
      // both lookups have succeeded.
      NestedScrollView nestedScroll = (NestedScrollView) rootView;

      return new NavigationBodyBinding((NestedScrollView) rootView, itemsListRv, llCompat,
          nestedScroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
