/*
 * Holds typed references to the views of the dialog_insta_auth layout, so callers avoid repeated
 * id lookups. Either inflate overload inflates the layout and hands its root to bind, which finds
 * five child views by id and builds the instance through the private constructor. bind can also be
 * called directly on a root that was inflated elsewhere. All references are final and set once, so
 * each holder stays tied to the one view tree it was bound to.
 */
package video.downloader.saver.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import video.downloader.saver.story.R;
import video.downloader.saver.story.ui.utils.ExtendedWebView;

public final class DialogInstaAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backTopbtn;

  @NonNull
  public final ExtendedWebView browserWv;

  @NonNull
  public final ImageView closeDialogBtnIv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView toolbarTitle;

  private DialogInstaAuthBinding(@NonNull LinearLayout rootView, @NonNull ImageView backTopbtn,
      @NonNull ExtendedWebView browserWv, @NonNull ImageView closeDialogBtnIv,
      @NonNull ProgressBar progressBar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backTopbtn = backTopbtn;
    this.browserWv = browserWv;
    this.closeDialogBtnIv = closeDialogBtnIv;
    this.progressBar = progressBar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInstaAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInstaAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params for the root. It
    // also means inflate returns the layout's own root rather than parent, which is what bind
    // needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_insta_auth, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInstaAuthBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its resource id in id, so breaking out of this block leaves id
    // naming the first view that was not found. Views after that one are never searched.
    missingId: {
      id = R.id.back_topbtn;
      ImageView backTopbtn = ViewBindings.findChildViewById(rootView, id);
      if (backTopbtn == null) {
        break missingId;
      }

      id = R.id.browser_wv;
      ExtendedWebView browserWv = ViewBindings.findChildViewById(rootView, id);
      if (browserWv == null) {
        break missingId;
      }

      id = R.id.closeDialogBtn_iv;
      ImageView closeDialogBtnIv = ViewBindings.findChildViewById(rootView, id);
      if (closeDialogBtnIv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new DialogInstaAuthBinding((LinearLayout) rootView, backTopbtn, browserWv,
          closeDialogBtnIv, progressBar, toolbarTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
