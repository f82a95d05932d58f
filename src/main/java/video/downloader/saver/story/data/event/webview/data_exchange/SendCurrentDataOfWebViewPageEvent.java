/*
 * Event that carries one BrowserTabUrlModel. The constructor and the setter both store the
 * reference they are given, and the getter returns that same object.
 */
package video.downloader.saver.story.data.event.webview.data_exchange;

import video.downloader.saver.story.data.entity.browser.BrowserTabUrlModel;

public class SendCurrentDataOfWebViewPageEvent {
    /**
     * The constructor always replaces this default, so if null is passed the field holds null.
     */
    BrowserTabUrlModel tabUrlModel = new BrowserTabUrlModel();

    public SendCurrentDataOfWebViewPageEvent(BrowserTabUrlModel tabUrlModel) {
        this.tabUrlModel = tabUrlModel;
    }

    public BrowserTabUrlModel getTabUrlModel() {
        return tabUrlModel;
    }

    public void setTabUrlModel(BrowserTabUrlModel tabUrlModel) {
        this.tabUrlModel = tabUrlModel;
    }
}
