/*
 * Holds no state of its own. Each method forwards to a static BrowserTabsPrefsDAO call, so the
 * history lives wherever that class keeps it.
 */
package video.downloader.saver.story.ui.activity.history;

import java.util.ArrayList;

import video.downloader.saver.story.data.database.BrowserTabsPrefsDAO;
import video.downloader.saver.story.data.entity.browser.BrowserHistoryUrlModel;

public class BrowserHistoryRepository implements BrowserHistoryContract.Repository {

    @Override
    public ArrayList<BrowserHistoryUrlModel> getHistory() {
        // Called on every full refresh, which includes the one after each removal, and after each
        // clear.
        return BrowserTabsPrefsDAO.getBrowserHistory();
    }

    @Override
    public void removePage(int position) {
        BrowserTabsPrefsDAO.removeUrlFromHistory(position);
    }

    @Override
    public void clearHistory() {
        BrowserTabsPrefsDAO.clearHistory();
    }
}
