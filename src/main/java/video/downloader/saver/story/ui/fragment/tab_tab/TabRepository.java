/*
 * Keeps browser tab state by delegating every call to static methods of BrowserTabsPrefsDAO, so
 * the repository holds no fields of its own. Reads, selection and history moves pass straight
 * through. addNewUrl is the only method that adds work, wrapping a plain string in a
 * BrowserTabUrlModel before storing it.
 */
package video.downloader.saver.story.ui.fragment.tab_tab;

import java.util.ArrayList;

import video.downloader.saver.story.data.database.BrowserTabsPrefsDAO;
import video.downloader.saver.story.data.entity.browser.BrowserTabModel;
import video.downloader.saver.story.data.entity.browser.BrowserTabUrlModel;
import video.downloader.saver.story.interfaces.ui.browser_tabs.CurrentUrlOfTabChangeHandler;

public class TabRepository implements TabContract.Repository {

    @Override
    public ArrayList<BrowserTabModel> getBrowserTabs() {
        return BrowserTabsPrefsDAO.getBrowserTabs();
    }

    @Override
    public int getEarlySelectedTabIndex() {
        return BrowserTabsPrefsDAO.getSelectedTabIndex();
    }

    @Override
    public void selectTab(int tabIndex) {
        BrowserTabsPrefsDAO.selectTab(tabIndex);
    }

    @Override
    public void removeTabFromMemory(int tabIndex) {
        BrowserTabsPrefsDAO.removeBrowserTabAtIndex(tabIndex);
    }

    @Override
    public int addNewTab() {
        return BrowserTabsPrefsDAO.addBrowserTab();
    }

    @Override
    public BrowserTabModel getLastTab() {
        return BrowserTabsPrefsDAO.getLastTab();
    }

    @Override
    public BrowserTabModel getCurrentTab() {
        return BrowserTabsPrefsDAO.getCurrentTab();
    }

    @Override
    public void addNewUrl(String newUrl) {
        // Only the url is set. Every other field of the model keeps the default that
        // BrowserTabUrlModel gives it.
        BrowserTabUrlModel model = new BrowserTabUrlModel();
        model.setUrl(newUrl);
        // Both URL-adding methods pass null as the second argument. They differ only in whether
        // the model is built here or supplied by the caller.
        BrowserTabsPrefsDAO.goNewUrlOfCurrentTab(model, null);
    }

    @Override
    public void addNewUrlFromWebViewSurfing(BrowserTabUrlModel newUrl) {
        BrowserTabsPrefsDAO.goNewUrlOfCurrentTab(newUrl, null);
    }

    @Override
    public void updateUrl(BrowserTabUrlModel updatedUrlModel, int urlIndex) {
        // urlIndex is the URL's place in the selected tab's history, forwarded as given.
        BrowserTabsPrefsDAO.updateCurrentTabsUrl(updatedUrlModel, urlIndex);
    }

    @Override
    public BrowserTabUrlModel getCurrentUrlOfCurrentTab() {
        return BrowserTabsPrefsDAO.getCurrentUrlOfCurrentTab();
    }

    @Override
    public void goPreviousUrl(CurrentUrlOfTabChangeHandler handler) {
        // The handler goes straight to the DAO, and which callback fires depends on the current
        // tab's stored history.
        BrowserTabsPrefsDAO.goPreviousUrlOfCurrentTab(handler);
    }

    @Override
    public void goNextUrl(CurrentUrlOfTabChangeHandler handler) {
        BrowserTabsPrefsDAO.goNextUrlOfCurrentTab(handler);
    }

    @Override
    public void goToDashboardOnCurrentTab() {
        BrowserTabsPrefsDAO.goDashboardOnCurrentTab();
    }


}
