/*
 * Gives typed access to a notification layout with a title, a description and a preview image.
 * inflate builds it from its layout and hands the root to bind, which looks up the three views by
 * id and constructs the binding only if all exist; otherwise a NullPointerException names the
 * first missing resource. getRoot returns the layout's LinearLayout root.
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

public final class NotifiComebackYoutubeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notificationDesc;

  @NonNull
  public final TextView notificationTitle;

  @NonNull
  public final ImageView previewImg;

  private NotifiComebackYoutubeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView notificationDesc, @NonNull TextView notificationTitle,
      @NonNull ImageView previewImg) {
    this.rootView = rootView;
    this.notificationDesc = notificationDesc;
    this.notificationTitle = notificationTitle;
    this.previewImg = previewImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifiComebackYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifiComebackYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent provides layout params only; addView below attaches the root when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.notifi_comeback_youtube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifiComebackYoutubeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // Order matters for the error only: with both notification_desc and previewImg absent, the
    // message names notification_desc.
    missingId: {
      id = R.id.notification_desc;
      TextView notificationDesc = ViewBindings.findChildViewById(rootView, id);
      if (notificationDesc == null) {
        break missingId;
      }

      id = R.id.notification_title;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      id = R.id.previewImg;
      ImageView previewImg = ViewBindings.findChildViewById(rootView, id);
      if (previewImg == null) {
        break missingId;
      }

      // The root is cast only after all three lookups pass, so a non-LinearLayout root surfaces as
      // ClassCastException rather than a missing-id error.
      return new NotifiComebackYoutubeBinding((LinearLayout) rootView, notificationDesc,
          notificationTitle, previewImg);
    }
    // id still holds the failing lookup's id, because each step sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
