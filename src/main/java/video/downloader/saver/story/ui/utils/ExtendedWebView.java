package video.downloader.saver.story.ui.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The app's WebView, used by the browser tabs and the hidden parsing browsers.
 */
public class ExtendedWebView extends WebView {

    /**
     * For web views built in code.
     */
    public ExtendedWebView(Context context) {
        super(context);
    }

    /**
     * For web views inflated from a layout.
     */
    public ExtendedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
