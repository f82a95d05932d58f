/*
 * Callback for removing a browser history entry, passing the entry and its list position.
 */
package video.downloader.saver.story.interfaces.rv_adapters;

import video.downloader.saver.story.data.entity.browser.BrowserHistoryUrlModel;

public interface OnBrowserHistoryItemMenuBtnsClickHandler {
    void onItemRemove(BrowserHistoryUrlModel urlModel, int position);
}
