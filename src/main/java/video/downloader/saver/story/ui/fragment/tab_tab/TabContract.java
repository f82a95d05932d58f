/*
 * Defines the contract for the browser tab screen. The presenter takes user and web-view events,
 * writes tab and URL changes through the repository, and then tells the view what to redraw. Each
 * presenter call is expected to change the repository first and then read state back from it, so
 * the view renders only what the repository already holds.
 */
package video.downloader.saver.story.ui.fragment.tab_tab;

import java.util.ArrayList;

import javax.annotation.Nullable;

import video.downloader.saver.story.base.mvp.BaseContract;
import video.downloader.saver.story.data.entity.browser.BrowserTabModel;
import video.downloader.saver.story.data.entity.browser.BrowserTabUrlModel;
import video.downloader.saver.story.interfaces.ui.browser_tabs.CurrentUrlOfTabChangeHandler;
import video.downloader.saver.story.interfaces.ui.browser_tabs.OnNoPreviousUrlHandler;

public interface TabContract {

    /**
     * addNewTab returns an index that the presenter pairs with getLastTab, so both must refer to
     * the same newly added tab.
     */
    interface Repository extends BaseContract.Repository {

        int addNewTab();
        ArrayList<BrowserTabModel> getBrowserTabs();
        BrowserTabModel getLastTab();
        BrowserTabModel getCurrentTab();
        int getEarlySelectedTabIndex();
        void selectTab(int tabIndex);
        void removeTabFromMemory(int tabIndex);

        void addNewUrl(String newUrl);
        void addNewUrlFromWebViewSurfing(BrowserTabUrlModel newUrl);
        void updateUrl(BrowserTabUrlModel updatedUrlModel, int urlIndex);
        BrowserTabUrlModel getCurrentUrlOfCurrentTab();

        /**
         * Outcomes arrive through handler callbacks rather than return values, such as a previous
         * URL being set, the history being empty or the dashboard being shown.
         */
        void goPreviousUrl(CurrentUrlOfTabChangeHandler handler);
        void goNextUrl(CurrentUrlOfTabChangeHandler handler);
        void goToDashboardOnCurrentTab();
    }

    interface View extends BaseContract.View {
        void setupTabs(ArrayList<BrowserTabModel> allTabsList);
        void updateTabsCounter();
        void selectTab(int tabIndex);
        void onTabClosed(int tabIndex);
        void onTabAdded(int tabIndex, BrowserTabModel model);
        void loadNewUrl(BrowserTabUrlModel model);
        void updateCurrentTabData(BrowserTabModel currentTab);
    }

    interface Presenter extends BaseContract.Presenter<TabContract.View, TabContract.Repository> {

        void onUpdateTabsFully();
        void onSelectEarlySelectedTab();
        void onSelectTab(int tabIndex);
        void onTabClose(int tabIndex);
        void onNewTab();
        BrowserTabModel getCurrentTab();

        void onGoUrlOrSearch(String text);
        void onGoUrlFromWebViewChanges(BrowserTabUrlModel newUrl);
        void onUpdateUrlOfCurrentTab(BrowserTabUrlModel updatedUrlModel, int urlIndex);

        /**
         * The handler may be null. A caller that passes one is told whether a previous URL existed
         * or the history was empty.
         */
        void onPreviousUrl(@Nullable OnNoPreviousUrlHandler handler);
        void onNextUrl();
        void onRefreshCurrentUrl();
        void onGoToDashboardOnCurrentTab();
    }

}
