/*
 * Binds the dialog_feedback layout, a LinearLayout root holding three ImageViews, four TextViews
 * and a CustomRatingBar from the app's own ui.utils package. The two inflate overloads create the
 * tree and pass it to bind. Bind resolves each of the eight children in order and throws at the
 * first absent one. Unlike the other dialogs here, this layout has no back button or toolbar title
 * field. Every reference is set once in the private constructor, and getRoot exposes the root.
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
import video.downloader.saver.story.ui.utils.CustomRatingBar;

public final class DialogFeedbackBinding implements ViewBinding {
  /**
   * Exposed through getRoot. Bind's cast makes sure it is a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowTo5;

  @NonNull
  public final ImageView closeDialogBtnIv;

  @NonNull
  public final TextView commitBtn;

  @NonNull
  public final ImageView emojiIv;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  /**
   * Declared as the app's CustomRatingBar, so the view under rateMeBar in the layout must be that
   * class or a subclass of it.
   */
  @NonNull
  public final CustomRatingBar rateMeBar;

  /**
   * Private; bind is the only caller, and it passes only views it has found.
   */
  private DialogFeedbackBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowTo5,
      @NonNull ImageView closeDialogBtnIv, @NonNull TextView commitBtn, @NonNull ImageView emojiIv,
      @NonNull TextView label1, @NonNull TextView label2, @NonNull TextView label3,
      @NonNull CustomRatingBar rateMeBar) {
    this.rootView = rootView;
    this.arrowTo5 = arrowTo5;
    this.closeDialogBtnIv = closeDialogBtnIv;
    this.commitBtn = commitBtn;
    this.emojiIv = emojiIv;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.rateMeBar = rateMeBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout_ attributes produce no layout params at this
    // point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, because attaching would make it return the parent, and
    // bind must search from this layout's own root. Manual attachment follows only on request, and
    // needs a non-null parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a failed lookup can name it.
    int id;
    // A null from any of the eight lookups breaks to the throw below, so later views are never
    // searched. For example, if label2 and rateMeBar are both missing, only label2 is reported.
    missingId: {
      id = R.id.arrowTo5;
      ImageView arrowTo5 = ViewBindings.findChildViewById(rootView, id);
      if (arrowTo5 == null) {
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

      id = R.id.emoji_iv;
      ImageView emojiIv = ViewBindings.findChildViewById(rootView, id);
      if (emojiIv == null) {
        break missingId;
      }

      id = R.id.label1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label3;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.rateMeBar;
      // The lookup is generic, so the assignment casts to CustomRatingBar, and a different view
      // class under this id throws ClassCastException.
      CustomRatingBar rateMeBar = ViewBindings.findChildViewById(rootView, id);
      if (rateMeBar == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException when rootView is not a LinearLayout.
      return new DialogFeedbackBinding((LinearLayout) rootView, arrowTo5, closeDialogBtnIv,
          commitBtn, emojiIv, label1, label2, label3, rateMeBar);
    }
    // id holds the id of the lookup that failed, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
