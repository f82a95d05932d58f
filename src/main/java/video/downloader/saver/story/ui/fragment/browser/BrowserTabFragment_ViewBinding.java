package video.downloader.saver.story.ui.fragment.browser;

import android.view.View;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import video.downloader.saver.story.R;
import video.downloader.saver.story.ui.utils.ExtendedWebView;

public class BrowserTabFragment_ViewBinding implements Unbinder {
  private BrowserTabFragment target;

  public BrowserTabFragment_ViewBinding(BrowserTabFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing from the layout or the view
    // is not of the given type. The quoted field name is used in that error message.
    target.browser_wv = Utils.findRequiredViewAsType(source, R.id.browser_wv, "field 'browser_wv'", ExtendedWebView.class);
    target.mWebFullTargetView = Utils.findRequiredViewAsType(source, R.id.web_full_target_view, "field 'mWebFullTargetView'", FrameLayout.class);
    target.hiddenBrowser_wv = Utils.findRequiredViewAsType(source, R.id.hiddenBrowser_wv, "field 'hiddenBrowser_wv'", ExtendedWebView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BrowserTabFragment target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.browser_wv = null;
    target.mWebFullTargetView = null;
    target.hiddenBrowser_wv = null;
    target.swipeRefresh = null;
  }
}
