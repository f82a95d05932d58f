/*
 * Binds the dialog_select_storage layout to typed fields, including the AppCompatSpinner
 * storageSpinner and the commitBtn TextView. Inflating through either inflate overload ends in
 * bind. bind fetches the five required children by id and only then constructs the holder, so
 * every public field is non-null once an instance exists. The fields are public and final, so
 * callers reach the views directly for the lifetime of the holder.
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
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import video.downloader.saver.story.R;

public final class DialogSelectStorageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backTopbtn;

  @NonNull
  public final ImageView closeDialogBtnIv;

  @NonNull
  public final TextView commitBtn;

  @NonNull
  public final AppCompatSpinner storageSpinner;

  @NonNull
  public final TextView toolbarTitle;

  private DialogSelectStorageBinding(@NonNull LinearLayout rootView, @NonNull ImageView backTopbtn,
      @NonNull ImageView closeDialogBtnIv, @NonNull TextView commitBtn,
      @NonNull AppCompatSpinner storageSpinner, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backTopbtn = backTopbtn;
    this.closeDialogBtnIv = closeDialogBtnIv;
    this.commitBtn = commitBtn;
    this.storageSpinner = storageSpinner;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectStorageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_storage, parent, false);
    // Attaching by hand after a detached inflate keeps the return value as the layout root. A null
    // parent with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectStorageBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a single exit: each failed lookup breaks to the code after it,
    // which reads the id stored just before that lookup.
    missingId: {
      id = R.id.back_topbtn;
      ImageView backTopbtn = ViewBindings.findChildViewById(rootView, id);
      if (backTopbtn == null) {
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

      id = R.id.storageSpinner;
      // The generic result of findChildViewById is cast to AppCompatSpinner at this assignment. A
      // view with this id of another type therefore fails with a ClassCastException rather than
      // taking the missing-view path.
      AppCompatSpinner storageSpinner = ViewBindings.findChildViewById(rootView, id);
      if (storageSpinner == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new DialogSelectStorageBinding((LinearLayout) rootView, backTopbtn, closeDialogBtnIv,
          commitBtn, storageSpinner, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws with the missing view's resource name rather than its numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
