/*
 * Wraps the dialog_custom_confirm layout, a LinearLayout root holding three ImageViews and four
 * TextViews, so callers reach each child through a typed final field instead of repeated
 * findViewById calls. Both inflate overloads build the view tree and pass it to bind. Bind looks
 * up every required child in a fixed order and throws if any one is absent. It can also be called
 * directly on a tree inflated elsewhere. After construction the object only holds references and
 * never searches again, so any change to the layout's ids or view types must be matched here.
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

public final class DialogCustomConfirmBinding implements ViewBinding {
  /**
   * Private and typed as LinearLayout; outside code reaches it only through getRoot, which returns
   * the same instance on every call.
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

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so instances come only from bind, after every argument has been found and checked
   * against null.
   */
  private DialogCustomConfirmBinding(@NonNull LinearLayout rootView, @NonNull ImageView backTopbtn,
      @NonNull TextView cancelBtn, @NonNull ImageView closeDialogBtnIv,
      @NonNull TextView commitBtn, @NonNull ImageView imgView, @NonNull TextView messageText,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backTopbtn = backTopbtn;
    this.cancelBtn = cancelBtn;
    this.closeDialogBtnIv = closeDialogBtnIv;
    this.commitBtn = commitBtn;
    this.imgView = imgView;
    this.messageText = messageText;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater creates no layout params from the root's XML layout_
    // attributes, so whichever container later receives getRoot decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, because inflating with attach set to true returns the
    // parent rather than the layout's root, and bind would then search and cast the wrong view. An
    // attachToParent of true needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_custom_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomConfirmBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a failed lookup can name it.
    int id;
    // Each step sets id before its search, and a null result breaks out of this block, skipping
    // the constructor and falling through to the throw; only finding all seven views reaches the
    // return. For example, if cancel_btn and message_text are both absent, the search stops at
    // cancel_btn and only that name is reported.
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

      id = R.id.imgView;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, as when bind is
      // handed the root of some other layout.
      return new DialogCustomConfirmBinding((LinearLayout) rootView, backTopbtn, cancelBtn,
          closeDialogBtnIv, commitBtn, imgView, messageText, toolbarTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the error names
    // the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
