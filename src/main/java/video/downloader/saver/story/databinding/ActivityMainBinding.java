/*
 * Binds the views of the activity_main layout into one object. inflate builds the layout, and bind
 * finds the bottom navigation bar and the pager under the root. bind stores them with the root in
 * final fields, and getRoot hands the root back to be used as the content view. If a required view
 * is absent, bind throws rather than return a partial binding.
 */
package video.downloader.saver.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import video.downloader.saver.story.R;
import video.downloader.saver.story.ui.utils.WebViewPager;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final LinearLayout mainLL;

  @NonNull
  public final WebViewPager mainPager;

  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull LinearLayout mainLL,
      @NonNull WebViewPager mainPager) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.mainLL = mainLL;
    this.mainPager = mainPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true, so parent only supplies
    // layout parameters. The attach is done by hand below, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      // Not looked up: the root itself is cast. A root that is not a LinearLayout throws
      // ClassCastException here, after the navigation bar check has passed.
      LinearLayout mainLL = (LinearLayout) rootView;

      id = R.id.mainPager;
      WebViewPager mainPager = ViewBindings.findChildViewById(rootView, id);
      if (mainPager == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, bottomNavigation, mainLL, mainPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The labeled block is left only by break, so this line runs only when a lookup returned null.
    // The message carries the full resource name of that first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
