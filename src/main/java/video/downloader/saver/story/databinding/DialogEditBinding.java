/*
 * Gives typed access to the dialog_edit layout: a LinearLayout root with an EditText, two
 * ImageViews and four TextViews. The inflate overloads create the views and pass the root to bind.
 * Bind finds each required child and either returns a fully populated instance or throws, naming
 * the first id it failed to find. The fields are final and set once, so the binding reflects the
 * tree it was built from and nothing else.
 */
package video.downloader.saver.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import video.downloader.saver.story.R;

public final class DialogEditBinding implements ViewBinding {
  /**
   * Private root, handed out through getRoot and cast to LinearLayout in bind before it gets here.
   */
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

  /**
   * The only editable field of this binding; getText on it returns an Editable.
   */
  @NonNull
  public final EditText customEdit;

  @NonNull
  public final TextView edittextLabel;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so every instance passes through the null checks in bind.
   */
  private DialogEditBinding(@NonNull LinearLayout rootView, @NonNull ImageView backTopbtn,
      @NonNull TextView cancelBtn, @NonNull ImageView closeDialogBtnIv, @NonNull TextView commitBtn,
      @NonNull EditText customEdit, @NonNull TextView edittextLabel, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backTopbtn = backTopbtn;
    this.cancelBtn = cancelBtn;
    this.closeDialogBtnIv = closeDialogBtnIv;
    this.commitBtn = commitBtn;
    this.customEdit = customEdit;
    this.edittextLabel = edittextLabel;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root gets no layout params from its XML layout_
    // attributes until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the value returned is the layout root that bind expects;
    // attaching is done by addView only when requested. attachToParent set to true with a null
    // parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a failed lookup can name it.
    int id;
    // Every lookup writes id first, so when a null sends control out of this block, id still names
    // the view that was missing. Seven lookups must all succeed to reach the return inside.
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

      id = R.id.custom_edit;
      // Assigning the result as EditText means a view of an unrelated type under custom_edit fails
      // with ClassCastException, not through the missing-view path.
      EditText customEdit = ViewBindings.findChildViewById(rootView, id);
      if (customEdit == null) {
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

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new DialogEditBinding((LinearLayout) rootView, backTopbtn, cancelBtn, closeDialogBtnIv,
          commitBtn, customEdit, edittextLabel, toolbarTitle);
    }
    // For example, if edittextLabel is the first id not found, the message ends with that id's
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
