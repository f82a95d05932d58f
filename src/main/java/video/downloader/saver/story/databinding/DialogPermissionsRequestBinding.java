/*
 * Gives typed access to the views in the dialog_permissions_request layout: the LinearLayout root
 * plus six child views, two ImageViews and four TextViews. Callers either inflate the layout
 * through one of the inflate overloads or pass an existing root to bind. Both paths end in bind,
 * which finds every child by id before the private constructor stores them. A layout lacking any
 * of the six ids cannot produce an instance.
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

public final class DialogPermissionsRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backTopbtn;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final ImageView closeDialogBtnIv;

  @NonNull
  public final TextView commitBtn;

  @NonNull
  public final TextView edittextLabel;

  @NonNull
  public final TextView toolbarTitle;

  private DialogPermissionsRequestBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backTopbtn, @NonNull TextView cancelBtn,
      @NonNull ImageView closeDialogBtnIv, @NonNull TextView commitBtn,
      @NonNull TextView edittextLabel, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backTopbtn = backTopbtn;
    this.cancelBtn = cancelBtn;
    this.closeDialogBtnIv = closeDialogBtnIv;
    this.commitBtn = commitBtn;
    this.edittextLabel = edittextLabel;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionsRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionsRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so that inflate returns the layout's root rather than
    // parent, which bind needs. attachToParent is honoured by the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_permissions_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionsRequestBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first null. When several ids are missing, only
    // the first one in this order is reported.
    missingId: {
      id = R.id.back_topbtn;
      ImageView backTopbtn = ViewBindings.findChildViewById(rootView, id);
      if (backTopbtn == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.closeDialogBtn_iv;
      ImageView closeDialogBtnIv = ViewBindings.findChildViewById(rootView, id);
      if (closeDialogBtnIv == null) {
        break missingId;
      }

      id = R.id.commit_btn;
      TextView commitBtn = ViewBindings.findChildViewById(rootView, id);
      if (commitBtn == null) {
        break missingId;
      }

      id = R.id.edittextLabel;
      TextView edittextLabel = ViewBindings.findChildViewById(rootView, id);
      if (edittextLabel == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new DialogPermissionsRequestBinding((LinearLayout) rootView, backTopbtn, cancelBtn,
          closeDialogBtnIv, commitBtn, edittextLabel, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException carrying the resource name; for example, a
    // missing commit_btn is reported by a name ending in id/commit_btn.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
