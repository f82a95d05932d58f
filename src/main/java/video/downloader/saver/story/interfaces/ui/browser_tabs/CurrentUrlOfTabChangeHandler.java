/*
 * Callback contract for changes to a browser tab's current URL: no tabs, dashboard, or previous
 * and next URLs set up or exhausted.
 */
package video.downloader.saver.story.interfaces.ui.browser_tabs;

import video.downloader.saver.story.data.entity.browser.BrowserTabModel;

public interface CurrentUrlOfTabChangeHandler {
    void OnNoTabs();
    void OnShowDashboard();
    void OnPreviousUrlSetup(BrowserTabModel tabInfo);
    void OnPreviousUrlsEmpty();
    void OnNextUrlSetup(BrowserTabModel tabInfo);
    void OnNextUrlsEmpty();
}
