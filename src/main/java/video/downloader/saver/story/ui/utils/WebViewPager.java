package video.downloader.saver.story.ui.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Main screen pager that leaves horizontal drags on the current page's web view to the page, so
 * swiping inside a site does not switch the app's pages.
 */
public class WebViewPager extends ViewPager {

    private ExtendedWebView currentPageWebView;

    public WebViewPager(Context context) {
        super(context);
    }

    public WebViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentPageWebView(ExtendedWebView webView) {
        // Null leaves only ViewPager's own scroll check.
        currentPageWebView = webView;
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // Reporting the web view as scrollable stops the pager from taking horizontal drags that
        // start over it. Other views get the default check.
        return (currentPageWebView != null && v == currentPageWebView) || super.canScroll(v, checkV, dx, x, y);
    }
}
