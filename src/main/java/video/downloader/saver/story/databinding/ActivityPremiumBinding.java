/*
 * Wraps the activity_premium layout in a binding that holds its toolbar, title text, back button
 * and five option rows, each in a final public field that bind fills once. Either inflate method
 * builds the view tree and passes its root to bind. bind finds each child by id in a fixed order
 * and stops with a NullPointerException that names the first id it cannot find. Callers use the
 * fields to reach the views and use getRoot as the content view.
 */
package video.downloader.saver.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import video.downloader.saver.story.R;

public final class ActivityPremiumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout alwaysBtn;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout cancelBtn;

  @NonNull
  public final LinearLayout month4Btn;

  @NonNull
  public final LinearLayout monthBtn;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final LinearLayout yearBtn;

  private ActivityPremiumBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout alwaysBtn,
      @NonNull ImageView backBtn, @NonNull LinearLayout cancelBtn,
      @NonNull LinearLayout month4Btn, @NonNull LinearLayout monthBtn, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull LinearLayout yearBtn) {
    this.rootView = rootView;
    this.alwaysBtn = alwaysBtn;
    this.backBtn = backBtn;
    this.cancelBtn = cancelBtn;
    this.month4Btn = month4Btn;
    this.monthBtn = monthBtn;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.yearBtn = yearBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps the inflated root as the
    // returned view. Inflating with attach set to true would return the parent instead, and bind
    // would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in declaration order, so when several views are missing only the first is
      // named. For example, if both toolbar and year_btn are absent, the message names toolbar.
      id = R.id.always_btn;
      LinearLayout alwaysBtn = ViewBindings.findChildViewById(rootView, id);
      if (alwaysBtn == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      LinearLayout cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.month_4_btn;
      LinearLayout month4Btn = ViewBindings.findChildViewById(rootView, id);
      if (month4Btn == null) {
        break missingId;
      }

      id = R.id.month_btn;
      LinearLayout monthBtn = ViewBindings.findChildViewById(rootView, id);
      if (monthBtn == null) {
        break missingId;
      }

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

      id = R.id.year_btn;
      LinearLayout yearBtn = ViewBindings.findChildViewById(rootView, id);
      if (yearBtn == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed. A root that is not a LinearLayout
      // throws ClassCastException here even though every child was found.
      return new ActivityPremiumBinding((LinearLayout) rootView, alwaysBtn, backBtn, cancelBtn,
          month4Btn, monthBtn, toolbar, toolbarTitle, yearBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
