/*
 * Callbacks reporting whether previous URLs exist or that none remain.
 */
package video.downloader.saver.story.interfaces.ui.browser_tabs;

public interface OnNoPreviousUrlHandler {
    void OnHavePreviousUrls();
    void OnPreviousUrlsEmpty();
}
