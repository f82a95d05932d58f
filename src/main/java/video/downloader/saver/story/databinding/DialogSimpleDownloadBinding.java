/*
 * Exposes the views of the dialog_simple_download layout: an EditText named customEdit, a label,
 * the commitBtn TextView, two ImageViews and the toolbar title. Both inflate overloads inflate the
 * layout detached and then call bind, the only path to the private constructor. bind finds the six
 * children by id one after another and fails fast on the first that is missing.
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

public final class DialogSimpleDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backTopbtn;

  @NonNull
  public final ImageView closeDialogBtnIv;

  @NonNull
  public final TextView commitBtn;

  @NonNull
  public final EditText customEdit;

  @NonNull
  public final TextView edittextLabel;

  @NonNull
  public final TextView toolbarTitle;

  private DialogSimpleDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backTopbtn, @NonNull ImageView closeDialogBtnIv,
      @NonNull TextView commitBtn, @NonNull EditText customEdit,
      @NonNull TextView edittextLabel, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backTopbtn = backTopbtn;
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
  public static DialogSimpleDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned unattached; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSimpleDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only lets the inflater build LayoutParams for the root. Attaching
    // is deferred to the check below.
    View root = inflater.inflate(R.layout.dialog_simple_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSimpleDownloadBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which id is reported. If custom_edit and toolbarTitle were both
    // absent, id would hold custom_edit at the break, because toolbarTitle is never reached.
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

      id = R.id.custom_edit;
      // The result is assigned to EditText, so a view with this id of another type throws
      // ClassCastException instead of taking the missing-view path.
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

      // The cast requires a LinearLayout root in the layout file.
      return new DialogSimpleDownloadBinding((LinearLayout) rootView, backTopbtn, closeDialogBtnIv,
          commitBtn, customEdit, edittextLabel, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // An absent view surfaces as a NullPointerException naming its resource, never as a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
