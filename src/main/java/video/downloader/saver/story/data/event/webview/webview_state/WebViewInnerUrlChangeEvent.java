/*
 * Event that carries a BrowserTabUrlModel for a URL change inside a web view. The constructor and
 * the setter store the given reference, and the getter returns it unchanged.
 */
package video.downloader.saver.story.data.event.webview.webview_state;

import video.downloader.saver.story.data.entity.browser.BrowserTabUrlModel;

/**
 * Отправляется, когда внутри webview изменился url
 */

public class WebViewInnerUrlChangeEvent {
    /**
     * The constructor always replaces this default instance, so passing null makes the getter
     * return null.
     */
    BrowserTabUrlModel createdTabInnerUrl = new BrowserTabUrlModel();

    public WebViewInnerUrlChangeEvent(BrowserTabUrlModel createdTabInnerUrl) {
        this.createdTabInnerUrl = createdTabInnerUrl;
    }

    public BrowserTabUrlModel getCreatedTabInnerUrl() {
        return createdTabInnerUrl;
    }

    public void setCreatedTabInnerUrl(BrowserTabUrlModel createdTabInnerUrl) {
        this.createdTabInnerUrl = createdTabInnerUrl;
    }
}
