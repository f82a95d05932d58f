/*
 * Wraps the dialog_login_insta layout in typed view references that are found once, when the
 * holder is built. The inflate overloads inflate the layout and pass its root to bind, which looks
 * up four child views by id in a fixed order and throws on the first one that is absent. Unlike
 * the other fields, infoFrame is not looked up: bind reuses the root itself for it, so infoFrame
 * and getRoot() return the same LinearLayout.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import video.downloader.saver.story.R;

public final class DialogLoginInstaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backTopbtn;

  @NonNull
  public final ImageView closeDialogBtnIv;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final LinearLayout infoFrame;

  @NonNull
  public final CardView logInInstaBtn;

  @NonNull
  public final TextView toolbarTitle;

  private DialogLoginInstaBinding(@NonNull LinearLayout rootView, @NonNull ImageView backTopbtn,
      @NonNull ImageView closeDialogBtnIv, @NonNull ImageView imgView,
      @NonNull LinearLayout infoFrame, @NonNull CardView logInInstaBtn,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backTopbtn = backTopbtn;
    this.closeDialogBtnIv = closeDialogBtnIv;
    this.imgView = imgView;
    this.infoFrame = infoFrame;
    this.logInInstaBtn = logInInstaBtn;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginInstaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached, and nothing adds it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginInstaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens in the next step, so the view
    // passed to bind is always the layout root.
    View root = inflater.inflate(R.layout.dialog_login_insta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginInstaBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, after a break, it holds the id of the view that
    // was missing.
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

      id = R.id.imgView;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      // There is no lookup for infoFrame: the root view is cast and reused, so this step can never
      // break out of the block.
      LinearLayout infoFrame = (LinearLayout) rootView;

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

      return new DialogLoginInstaBinding((LinearLayout) rootView, backTopbtn, closeDialogBtnIv,
          imgView, infoFrame, logInInstaBtn, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reaching here means some lookup returned null; the thrown message carries that view's
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
