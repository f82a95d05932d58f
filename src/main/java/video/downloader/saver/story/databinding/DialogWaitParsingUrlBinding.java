/*
 * Holds the LinearLayout root of the dialog_wait_parsing_url layout and its one required child,
 * the ExtendedWebView hiddenBrowserWv. The inflate overloads inflate the layout and pass the root
 * to bind. bind performs the single lookup and either builds the holder or throws.
 */
package video.downloader.saver.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import video.downloader.saver.story.R;
import video.downloader.saver.story.ui.utils.ExtendedWebView;

public final class DialogWaitParsingUrlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExtendedWebView hiddenBrowserWv;

  private DialogWaitParsingUrlBinding(@NonNull LinearLayout rootView,
      @NonNull ExtendedWebView hiddenBrowserWv) {
    this.rootView = rootView;
    this.hiddenBrowserWv = hiddenBrowserWv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWaitParsingUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWaitParsingUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so bind receives the layout root and not parent.
    View root = inflater.inflate(R.layout.dialog_wait_parsing_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWaitParsingUrlBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here always reports hiddenBrowser_wv.
    missingId: {
      id = R.id.hiddenBrowser_wv;
      ExtendedWebView hiddenBrowserWv = ViewBindings.findChildViewById(rootView, id);
      if (hiddenBrowserWv == null) {
        break missingId;
      }

      // Fails with ClassCastException if the inflated root is not a LinearLayout.
      return new DialogWaitParsingUrlBinding((LinearLayout) rootView, hiddenBrowserWv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
