/*
 * Binds the dialog_feedback_chooser layout, whose LinearLayout root holds two ImageViews, a
 * material FloatingActionButton, two nested LinearLayouts and a TextView. inflate builds the tree
 * and passes it to bind. Bind resolves all seven children in order, and the object is created only
 * if every one is found. Two fields named as buttons are held as LinearLayout, so only View and
 * ViewGroup methods are available on them without a further cast. The references never change once
 * set.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import video.downloader.saver.story.R;

public final class DialogFeedbackChooserBinding implements ViewBinding {
  /**
   * Private root returned by getRoot, cast to LinearLayout in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backTopbtn;

  @NonNull
  public final ImageView closeDialogBtnIv;

  /**
   * Held as the material FloatingActionButton type, so the view under email2_btn must be that
   * class or a subclass of it.
   */
  @NonNull
  public final FloatingActionButton email2Btn;

  /**
   * Typed as LinearLayout although named as a button; only View and ViewGroup methods are
   * available on it without a cast.
   */
  @NonNull
  public final LinearLayout emailBtn;

  @NonNull
  public final ImageView telegram2Btn;

  @NonNull
  public final LinearLayout telegramBtn;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so instances exist only after bind has found all seven views.
   */
  private DialogFeedbackChooserBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backTopbtn, @NonNull ImageView closeDialogBtnIv,
      @NonNull FloatingActionButton email2Btn, @NonNull LinearLayout emailBtn,
      @NonNull ImageView telegram2Btn, @NonNull LinearLayout telegramBtn,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backTopbtn = backTopbtn;
    this.closeDialogBtnIv = closeDialogBtnIv;
    this.email2Btn = email2Btn;
    this.emailBtn = emailBtn;
    this.telegram2Btn = telegram2Btn;
    this.telegramBtn = telegramBtn;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from its XML layout_ attributes yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the call returns this layout's root, not the parent; when
    // attachToParent is true the root is added by hand, and a null parent then throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_feedback_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackChooserBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a failed lookup can name it.
    int id;
    // The first null among the seven lookups breaks out here and skips the rest. For example, with
    // email_btn and toolbarTitle both absent, the message names email_btn.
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

      id = R.id.email2_btn;
      // The generic lookup is cast to FloatingActionButton on assignment, so a different class
      // under this id throws ClassCastException instead of taking the missing-view path.
      FloatingActionButton email2Btn = ViewBindings.findChildViewById(rootView, id);
      if (email2Btn == null) {
        break missingId;
      }

      id = R.id.email_btn;
      LinearLayout emailBtn = ViewBindings.findChildViewById(rootView, id);
      if (emailBtn == null) {
        break missingId;
      }

      id = R.id.telegram2_btn;
      ImageView telegram2Btn = ViewBindings.findChildViewById(rootView, id);
      if (telegram2Btn == null) {
        break missingId;
      }

      id = R.id.telegram_btn;
      LinearLayout telegramBtn = ViewBindings.findChildViewById(rootView, id);
      if (telegramBtn == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new DialogFeedbackChooserBinding((LinearLayout) rootView, backTopbtn, closeDialogBtnIv,
          email2Btn, emailBtn, telegram2Btn, telegramBtn, toolbarTitle);
    }
    // The failing id becomes a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
