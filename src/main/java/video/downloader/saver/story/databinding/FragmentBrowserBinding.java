/*
 * Binds the fragment_browser layout to typed references for two ExtendedWebViews, a
 * SwipeRefreshLayout and a second FrameLayout. Its root is a FrameLayout rather than the
 * LinearLayout used by the dialog layouts. inflate inflates the layout detached, optionally adds
 * it to parent, then calls bind, which finds the four children by id in order before constructing
 * the holder. getRoot() returns the FrameLayout root.
 */
package video.downloader.saver.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import video.downloader.saver.story.R;
import video.downloader.saver.story.ui.utils.ExtendedWebView;

public final class FragmentBrowserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ExtendedWebView browserWv;

  @NonNull
  public final ExtendedWebView hiddenBrowserWv;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final FrameLayout webFullTargetView;

  private FragmentBrowserBinding(@NonNull FrameLayout rootView,
      @NonNull ExtendedWebView browserWv, @NonNull ExtendedWebView hiddenBrowserWv,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull FrameLayout webFullTargetView) {
    this.rootView = rootView;
    this.browserWv = browserWv;
    this.hiddenBrowserWv = hiddenBrowserWv;
    this.swipeRefresh = swipeRefresh;
    this.webFullTargetView = webFullTargetView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller must place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_browser, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowserBinding bind(@NonNull View rootView) {
    int id;
    // browserWv and hiddenBrowserWv have separate ids and are looked up separately. Storing each
    // id before its lookup lets the exception below name whichever one is absent.
    missingId: {
      id = R.id.browser_wv;
      ExtendedWebView browserWv = ViewBindings.findChildViewById(rootView, id);
      if (browserWv == null) {
        break missingId;
      }

      id = R.id.hiddenBrowser_wv;
      ExtendedWebView hiddenBrowserWv = ViewBindings.findChildViewById(rootView, id);
      if (hiddenBrowserWv == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.web_full_target_view;
      FrameLayout webFullTargetView = ViewBindings.findChildViewById(rootView, id);
      if (webFullTargetView == null) {
        break missingId;
      }

      // The root must be a FrameLayout here; both the constructor and getRoot() depend on this
      // cast.
      return new FragmentBrowserBinding((FrameLayout) rootView, browserWv, hiddenBrowserWv,
          swipeRefresh, webFullTargetView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name from getResourceName, so a missing swipeRefresh is
    // reported by name, not by number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
