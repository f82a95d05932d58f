/*
 * Binds the activity_hello layout to typed fields: two TextViews, an ImageView and the root
 * LinearLayout. Both inflate overloads delegate to bind, which looks up agree_tv, helloImg and
 * next_btn in that order. If any one is missing it throws NullPointerException with that ID's
 * name; if all are found it returns the binding.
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

public final class ActivityHelloBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreeTv;

  @NonNull
  public final ImageView helloImg;

  @NonNull
  public final LinearLayout mainLL;

  @NonNull
  public final TextView nextBtn;

  private ActivityHelloBinding(@NonNull LinearLayout rootView, @NonNull TextView agreeTv,
      @NonNull ImageView helloImg, @NonNull LinearLayout mainLL, @NonNull TextView nextBtn) {
    this.rootView = rootView;
    this.agreeTv = agreeTv;
    this.helloImg = helloImg;
    this.mainLL = mainLL;
    this.nextBtn = nextBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelloBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This call never attaches the view. The view is added only when attachToParent is true, and
    // then the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_hello, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelloBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup so that, after a break, the exception names the first
    // missing view in the order checked.
    int id;
    missingId: {
      id = R.id.agree_tv;
      TextView agreeTv = ViewBindings.findChildViewById(rootView, id);
      if (agreeTv == null) {
        break missingId;
      }

      id = R.id.helloImg;
      ImageView helloImg = ViewBindings.findChildViewById(rootView, id);
      if (helloImg == null) {
        break missingId;
      }

      // No lookup here: the root is reused as mainLL, and a root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout mainLL = (LinearLayout) rootView;

      id = R.id.next_btn;
      TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      return new ActivityHelloBinding((LinearLayout) rootView, agreeTv, helloImg, mainLL, nextBtn);
    }
    // Reached only through a break. The message uses the resource name, not the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
