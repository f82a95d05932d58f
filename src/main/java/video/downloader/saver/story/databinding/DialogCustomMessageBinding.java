/*
 * Binds the dialog_custom_message layout: a LinearLayout root with two ImageViews and five
 * TextViews, each exposed as a public final field. The inflate overloads create the tree and
 * delegate to bind. Bind resolves all seven children one after another and stops with an exception
 * at the first one it cannot find. Callers that already have the inflated root can skip inflate
 * and call bind directly. All references are fixed at construction, so this class and the layout's
 * ids must change together.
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

public final class DialogCustomMessageBinding implements ViewBinding {
  /**
   * Returned as-is by getRoot. Its LinearLayout type holds only because bind casts the root before
   * construction.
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
  public final TextView invisibleRigthBtn;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Reachable only from bind, so no instance exists with a null field.
   */
  private DialogCustomMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backTopbtn, @NonNull TextView cancelBtn,
      @NonNull ImageView closeDialogBtnIv, @NonNull TextView commitBtn,
      @NonNull TextView invisibleRigthBtn, @NonNull TextView messageText,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backTopbtn = backTopbtn;
    this.cancelBtn = cancelBtn;
    this.closeDialogBtnIv = closeDialogBtnIv;
    this.commitBtn = commitBtn;
    this.invisibleRigthBtn = invisibleRigthBtn;
    this.messageText = messageText;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the root then carries no layout
    // params taken from its XML layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so it returns the layout's own root for bind to
    // search; attaching is done separately on the next lines. Passing attachToParent as true with
    // a null parent ends in a NullPointerException from addView.
    View root = inflater.inflate(R.layout.dialog_custom_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomMessageBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a failed lookup can name it.
    int id;
    // The labelled block acts as a single exit for every failed lookup. Any null breaks to the
    // code after it, while success returns from inside and never reaches the throw.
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

      // invisibleRigthBtn is checked like every other field, so the layout must contain a TextView
      // with this id whatever visibility it is given, or binding fails.
      id = R.id.invisibleRigthBtn;
      TextView invisibleRigthBtn = ViewBindings.findChildViewById(rootView, id);
      if (invisibleRigthBtn == null) {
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

      // A root that is not a LinearLayout makes this cast throw ClassCastException, even after all
      // seven children were found.
      return new DialogCustomMessageBinding((LinearLayout) rootView, backTopbtn, cancelBtn,
          closeDialogBtnIv, commitBtn, invisibleRigthBtn, messageText, toolbarTitle);
    }
    // id still holds the last id tried, which is the one whose lookup returned null, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
