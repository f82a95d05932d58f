/*
 * Event that carries an ExtendedWebView reference. The constructor or the setter stores it and the
 * getter returns the same instance. The field has no initializer, so it is null only if null was
 * passed in.
 */
package video.downloader.saver.story.data.event.webview.webview_state;

import video.downloader.saver.story.ui.utils.ExtendedWebView;

/**
 * Срабатывает когда наш webview загрузился
 */
public class OnWebViewLoadedEvent {
    private ExtendedWebView webView;

    public OnWebViewLoadedEvent(ExtendedWebView webView) {
        this.webView = webView;
    }

    public ExtendedWebView getWebView() {
        return webView;
    }

    public void setWebView(ExtendedWebView webView) {
        this.webView = webView;
    }
}
