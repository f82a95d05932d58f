/*
 * Binds the dialog_download_params layout, whose LinearLayout root holds a RadioGroup, two
 * RadioButtons, an EditText, an AppCompatSpinner, two ImageViews and two TextViews. inflate builds
 * the tree and bind fills one public final field per child. Bind checks all nine children in a
 * fixed order and throws on the first one missing. Only lookup happens here: bind sets no adapter,
 * selection, checked state or text. All of that is left to the code holding the binding, which
 * must rely on the layout's ids and view types matching the field types declared here.
 */
package video.downloader.saver.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import video.downloader.saver.story.R;

public final class DialogDownloadParamsBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot; the cast in bind is what guarantees it is a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton audioRadio;

  @NonNull
  public final ImageView backTopbtn;

  @NonNull
  public final ImageView closeDialogBtnIv;

  @NonNull
  public final TextView commitBtn;

  /**
   * Typed as EditText, so its text can be edited, and getText returns an Editable.
   */
  @NonNull
  public final EditText fileNameTv;

  /**
   * Bind only finds this spinner; any items and the current selection have to be supplied by the
   * caller.
   */
  @NonNull
  public final AppCompatSpinner formatsSpinner;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final RadioButton videoRadio;

  /**
   * Only bind calls this, passing ten references that have each been found already.
   */
  private DialogDownloadParamsBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton audioRadio, @NonNull ImageView backTopbtn,
      @NonNull ImageView closeDialogBtnIv, @NonNull TextView commitBtn,
      @NonNull EditText fileNameTv, @NonNull AppCompatSpinner formatsSpinner,
      @NonNull RadioGroup radioGroup, @NonNull TextView toolbarTitle,
      @NonNull RadioButton videoRadio) {
    this.rootView = rootView;
    this.audioRadio = audioRadio;
    this.backTopbtn = backTopbtn;
    this.closeDialogBtnIv = closeDialogBtnIv;
    this.commitBtn = commitBtn;
    this.fileNameTv = fileNameTv;
    this.formatsSpinner = formatsSpinner;
    this.radioGroup = radioGroup;
    this.toolbarTitle = toolbarTitle;
    this.videoRadio = videoRadio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadParamsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params are built from the root's XML layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater would make it return the parent instead of this layout's
    // root, so attachment is always false here and is done by hand when asked. When attachToParent
    // is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_download_params, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadParamsBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a failed lookup can name it.
    int id;
    // Nine lookups run in the order below, and the first null breaks straight to the throw,
    // leaving later views unchecked. For example, if both fileName_tv and video_radio are missing,
    // only fileName_tv appears in the message.
    missingId: {
      id = R.id.audio_radio;
      RadioButton audioRadio = ViewBindings.findChildViewById(rootView, id);
      if (audioRadio == null) {
        break missingId;
      }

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

      id = R.id.fileName_tv;
      EditText fileNameTv = ViewBindings.findChildViewById(rootView, id);
      if (fileNameTv == null) {
        break missingId;
      }

      id = R.id.formatsSpinner;
      // The result is assigned to an AppCompatSpinner, so a view of another class under this id
      // throws ClassCastException here instead of returning null.
      AppCompatSpinner formatsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (formatsSpinner == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.video_radio;
      RadioButton videoRadio = ViewBindings.findChildViewById(rootView, id);
      if (videoRadio == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind was given a view whose root is not a
      // LinearLayout.
      return new DialogDownloadParamsBinding((LinearLayout) rootView, audioRadio, backTopbtn,
          closeDialogBtnIv, commitBtn, fileNameTv, formatsSpinner, radioGroup, toolbarTitle,
          videoRadio);
    }
    // The failing id is turned into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
