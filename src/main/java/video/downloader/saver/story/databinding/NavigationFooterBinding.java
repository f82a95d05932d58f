/*
 * Gives typed access to a navigation footer bar: back, next, home and add-tab icons, a favicon
 * container, a favorite-sites container and a title label. inflate builds the bar from its layout
 * and passes the root to bind, which looks up all seven children by id and only then constructs
 * the binding. If any is absent, the first one in lookup order is reported by resource name in a
 * NullPointerException, so a returned binding never has a null field.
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

public final class NavigationFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addTabBtn;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout faviconLl;

  @NonNull
  public final LinearLayout favoriteSitesBtnLl;

  @NonNull
  public final ImageView homeBtn;

  @NonNull
  public final ImageView nextBtn;

  @NonNull
  public final TextView urlTitleTv;

  /**
   * Unlike the row bindings, this one has no field aliasing the root; getRoot is the only way to
   * reach it.
   */
  private NavigationFooterBinding(@NonNull LinearLayout rootView, @NonNull ImageView addTabBtn,
      @NonNull ImageView backBtn, @NonNull LinearLayout faviconLl,
      @NonNull LinearLayout favoriteSitesBtnLl, @NonNull ImageView homeBtn,
      @NonNull ImageView nextBtn, @NonNull TextView urlTitleTv) {
    this.rootView = rootView;
    this.addTabBtn = addTabBtn;
    this.backBtn = backBtn;
    this.faviconLl = faviconLl;
    this.favoriteSitesBtnLl = favoriteSitesBtnLl;
    this.homeBtn = homeBtn;
    this.nextBtn = nextBtn;
    this.urlTitleTv = urlTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached footer with no parent and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; parent only shapes layout params, and addView below attaches
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.navigation_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationFooterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // Lookups go in the written order and stop at the first null, e.g. a layout missing home_btn
    // and next_btn reports home_btn.
    missingId: {
      id = R.id.addTab_btn;
      ImageView addTabBtn = ViewBindings.findChildViewById(rootView, id);
      if (addTabBtn == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.favicon_ll;
      LinearLayout faviconLl = ViewBindings.findChildViewById(rootView, id);
      if (faviconLl == null) {
        break missingId;
      }

      id = R.id.favoriteSitesBtn_ll;
      LinearLayout favoriteSitesBtnLl = ViewBindings.findChildViewById(rootView, id);
      if (favoriteSitesBtnLl == null) {
        break missingId;
      }

      id = R.id.home_btn;
      ImageView homeBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeBtn == null) {
        break missingId;
      }

      id = R.id.next_btn;
      ImageView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.urlTitle_tv;
      TextView urlTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (urlTitleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout; it comes last, after
      // all lookups pass.
      return new NavigationFooterBinding((LinearLayout) rootView, addTabBtn, backBtn, faviconLl,
          favoriteSitesBtnLl, homeBtn, nextBtn, urlTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
