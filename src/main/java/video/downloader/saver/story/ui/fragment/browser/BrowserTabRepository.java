/*
 * Stores the current tab's URL through the static BrowserTabsPrefsDAO call and keeps no state of
 * its own.
 */
package video.downloader.saver.story.ui.fragment.browser;

import video.downloader.saver.story.data.database.BrowserTabsPrefsDAO;

public class BrowserTabRepository implements BrowserTabContract.Repository {
    @Override
    public void updateCurrentUrlOfCurrentTab(String url) {
        BrowserTabsPrefsDAO.updateCurrentTabsUrl(url);
    }
}
