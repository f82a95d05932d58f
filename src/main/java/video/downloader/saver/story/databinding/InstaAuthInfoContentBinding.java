/*
 * Binds the insta_auth_info_content layout, a LinearLayout root with two TextViews and a CardView,
 * to typed fields. inflate inflates the layout and delegates to bind. bind resolves the three
 * children by id, throws on the first one it cannot find, and otherwise builds the binding through
 * the private constructor.
 */
package video.downloader.saver.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import video.downloader.saver.story.R;

public final class InstaAuthInfoContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commitBtn;

  /**
   * Not a child view: bind assigns the root itself here, so instaInfoLL and getRoot() are the same
   * object.
   */
  @NonNull
  public final LinearLayout instaInfoLL;

  @NonNull
  public final CardView logInInstaBtn;

  @NonNull
  public final TextView toolbarTitle;

  private InstaAuthInfoContentBinding(@NonNull LinearLayout rootView, @NonNull TextView commitBtn,
      @NonNull LinearLayout instaInfoLL, @NonNull CardView logInInstaBtn,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.commitBtn = commitBtn;
    this.instaInfoLL = instaInfoLL;
    this.logInInstaBtn = logInInstaBtn;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstaAuthInfoContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstaAuthInfoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflated root. The attach, if requested,
    // happens in the addView call below.
    View root = inflater.inflate(R.layout.insta_auth_info_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in the order commit_btn, logInInsta_btn, toolbarTitle. When several views are
   * missing, the first one in that order is the one reported.
   */
  @NonNull
  public static InstaAuthInfoContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first; a missing view breaks out and is reported by that id.
    int id;
    missingId: {
      id = R.id.commit_btn;
      TextView commitBtn = ViewBindings.findChildViewById(rootView, id);
      if (commitBtn == null) {
        break missingId;
      }

      // The root cast happens only after commit_btn has been found. A root of another class throws
      // a ClassCastException here, before the remaining lookups run.
      LinearLayout instaInfoLL = (LinearLayout) rootView;

      id = R.id.logInInsta_btn;
      CardView logInInstaBtn = ViewBindings.findChildViewById(rootView, id);
      if (logInInstaBtn == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView and once as instaInfoLL.
      return new InstaAuthInfoContentBinding((LinearLayout) rootView, commitBtn, instaInfoLL,
          logInInstaBtn, toolbarTitle);
    }
    // Reached only through a break, so id holds the missing view's id. For example, if the
    // toolbarTitle lookup returned null, getResourceName turns R.id.toolbarTitle into the full
    // resource name carried by the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
