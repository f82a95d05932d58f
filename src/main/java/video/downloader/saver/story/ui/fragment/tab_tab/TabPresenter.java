/*
 * Handles the browser tab screen by passing each user or web-view event to the repository and then
 * pushing the resulting tab state to the view. Adding, closing and selecting tabs change storage
 * first and then update the tab strip and counter. URL actions change the current tab's history
 * and then redraw that tab. Back and forward moves report their outcome through a
 * CurrentUrlOfTabChangeHandler, and only the callbacks that matter for each direction do any work.
 */
package video.downloader.saver.story.ui.fragment.tab_tab;

import javax.annotation.Nullable;
import javax.inject.Inject;

import video.downloader.saver.story.base.mvp.BasePresenter;
import video.downloader.saver.story.data.entity.browser.BrowserTabModel;
import video.downloader.saver.story.data.entity.browser.BrowserTabUrlModel;
import video.downloader.saver.story.interfaces.ui.browser_tabs.CurrentUrlOfTabChangeHandler;
import video.downloader.saver.story.interfaces.ui.browser_tabs.OnNoPreviousUrlHandler;

public class TabPresenter extends BasePresenter<TabContract.View, TabContract.Repository> implements TabContract.Presenter {

    @Inject
    public TabPresenter() {
    }

    @Override
    public void onUpdateTabsFully() {
        // Reads the full tab list from storage so the view rebuilds every tab, then refreshes the
        // counter.
        getView().setupTabs(getRepo().getBrowserTabs());
        getView().updateTabsCounter();
    }

    @Override
    public void onSelectEarlySelectedTab() {
        getView().selectTab(getRepo().getEarlySelectedTabIndex());
    }

    @Override
    public void onSelectTab(int tabIndex) {
        getRepo().selectTab(tabIndex);
        getView().selectTab(tabIndex);
    }

    @Override
    public void onTabClose(int tabIndex) {
        // The same index goes to storage and to the view, so it must be the tab's position before
        // removal.
        getRepo().removeTabFromMemory(tabIndex);
        getView().onTabClosed(tabIndex);
        getView().updateTabsCounter();
    }

    @Override
    public void onNewTab() {
        int lastTabIndex = getRepo().addNewTab();
        // getLastTab is read after addNewTab so the view receives the tab that was just appended
        // along with its index.
        getView().onTabAdded(lastTabIndex, getRepo().getLastTab());
        getView().updateTabsCounter();
    }

    @Override
    public BrowserTabModel getCurrentTab() {
        return getRepo().getCurrentTab();
    }

    @Override
    public void onGoUrlOrSearch(String text) {
        getRepo().addNewUrl(text);
        // The view loads the URL model read back from storage, not the raw text, so it gets
        // whatever model addNewUrl built from that text.
        getView().loadNewUrl(getRepo().getCurrentUrlOfCurrentTab());
    }

    @Override
    public void onGoUrlFromWebViewChanges(BrowserTabUrlModel newUrl) {
        getRepo().addNewUrlFromWebViewSurfing(newUrl);
        // Unlike onGoUrlOrSearch, this redraws the current tab's data without calling loadNewUrl.
        getView().updateCurrentTabData(getCurrentTab());
    }

    @Override
    public void onUpdateUrlOfCurrentTab(BrowserTabUrlModel updatedUrlModel, int urlIndex) {
        // The index is forwarded unchanged; the URL is replaced in the current tab, and the view is
        // refreshed with that tab.
        getRepo().updateUrl(updatedUrlModel, urlIndex);
        getView().updateCurrentTabData(getCurrentTab());
    }

    @Override
    public void onPreviousUrl(@Nullable OnNoPreviousUrlHandler handler) {
        // Of the six callbacks, three act here: a previous URL set, an empty previous history and
        // the dashboard being shown. The next-URL and no-tabs outcomes do nothing.
        getRepo().goPreviousUrl(new CurrentUrlOfTabChangeHandler() {
            @Override
            public void OnPreviousUrlSetup(BrowserTabModel updatedTabModel) {
                if(handler != null)
                    handler.OnHavePreviousUrls();

                getView().updateCurrentTabData(updatedTabModel);
                getView().selectTab(getRepo().getEarlySelectedTabIndex());
            }

            @Override
            public void OnNoTabs() {
            }

            @Override
            public void OnPreviousUrlsEmpty() {
                if(handler != null)
                    handler.OnPreviousUrlsEmpty();
            }

            @Override
            public void OnNextUrlSetup(BrowserTabModel currentTabModel) {
            }

            // This outcome passes no tab model, so the current tab is read from storage before
            // redrawing.
            @Override
            public void OnShowDashboard() {
                getView().updateCurrentTabData(getRepo().getCurrentTab());
                getView().selectTab(getRepo().getEarlySelectedTabIndex());
            }

            @Override
            public void OnNextUrlsEmpty() {
            }
        });
    }

    @Override
    public void onNextUrl() {
        // Only OnNextUrlSetup acts. If there is no next URL, or there are no tabs, the call ends
        // without any change to the view.
        getRepo().goNextUrl(new CurrentUrlOfTabChangeHandler() {
            @Override
            public void OnPreviousUrlSetup(BrowserTabModel updatedTabModel) {
            }

            @Override
            public void OnNoTabs() {
            }

            @Override
            public void OnPreviousUrlsEmpty() {
            }

            @Override
            public void OnNextUrlSetup(BrowserTabModel updatedTabModel) {
                getView().updateCurrentTabData(updatedTabModel);
                getView().selectTab(getRepo().getEarlySelectedTabIndex());
            }

            @Override
            public void OnShowDashboard() {
            }

            @Override
            public void OnNextUrlsEmpty() {
            }
        });
    }

    @Override
    public void onRefreshCurrentUrl() {
        // Refresh leaves storage unchanged and only re-selects the stored selected tab in the
        // view.
        getView().selectTab(getRepo().getEarlySelectedTabIndex());
    }

    @Override
    public void onGoToDashboardOnCurrentTab() {
        // Follows the same view steps as the OnShowDashboard callback in onPreviousUrl, but is
        // triggered directly and uses no handler.
        getRepo().goToDashboardOnCurrentTab();
        getView().updateCurrentTabData(getRepo().getCurrentTab());
        getView().selectTab(getRepo().getEarlySelectedTabIndex());
    }


}
