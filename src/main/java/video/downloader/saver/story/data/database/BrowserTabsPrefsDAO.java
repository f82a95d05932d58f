/*
 * Keeps the browser's tab state and its visit history as two JSON strings in preferences, under
 * the keys "BrowserState" and "BrowserHistory". Every method reads the whole structure through
 * getBrowserState or the history key, changes that in-memory copy, and writes it back with
 * setBrowserState or Preferences.setValue, so nothing is cached between calls. Each tab holds a
 * list of visited urls and a current index into it, where -1 means the tab shows the dashboard
 * rather than a page. Back, forward and new-url navigation report their outcome through a
 * CurrentUrlOfTabChangeHandler, and adding a new url also prepends an entry to the history list.
 */
package video.downloader.saver.story.data.database;

import android.graphics.Bitmap;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.ListIterator;

import video.downloader.saver.story.App;
import video.downloader.saver.story.data.entity.browser.BrowserHistoryUrlModel;
import video.downloader.saver.story.data.entity.browser.BrowserRootModel;
import video.downloader.saver.story.data.entity.browser.BrowserTabModel;
import video.downloader.saver.story.data.entity.browser.BrowserTabUrlModel;
import video.downloader.saver.story.helpers.HelpFuncs;
import video.downloader.saver.story.helpers.Preferences;
import video.downloader.saver.story.interfaces.ui.browser_tabs.CurrentUrlOfTabChangeHandler;

public class BrowserTabsPrefsDAO {
    /**
     * When nothing is stored yet, a default BrowserRootModel is created and saved at once so later
     * reads start from the same state; otherwise the JSON is parsed into a new object on each
     * call, so edits to the returned object are lost unless passed to setBrowserState.
     */
    public static BrowserRootModel getBrowserState() {
        String json = Preferences.getValue(App.getContext(), "BrowserState", "");
        if(json.isEmpty()) {
            BrowserRootModel model = new BrowserRootModel();
            BrowserTabsPrefsDAO.setBrowserState(model);
            return model;
        }
        return HelpFuncs.Gson().fromJson(json, BrowserRootModel.class);
    }

    public static void setBrowserState(BrowserRootModel model) {
        String json = HelpFuncs.Gson().toJson(model);
        Preferences.setValue(App.getContext(), "BrowserState", json);
    }

    /**
     * Returns null when the current tab shows the dashboard (index -1); the last viewed tab index
     * must lie inside the tab list or get throws.
     */
    public static BrowserTabUrlModel getCurrentUrlOfCurrentTab() {
        BrowserRootModel obj = BrowserTabsPrefsDAO.getBrowserState();
        BrowserTabModel tab_obj = obj.getTabs().get(obj.getLastViewedTabIndex());
        if(tab_obj.getCurrentUrlIndex() == -1) return null;
        return tab_obj.getUrls().get(tab_obj.getCurrentUrlIndex());
    }

    /**
     * Steps the current tab back: index 2 becomes 1 and the tab goes to OnPreviousUrlSetup, index
     * 0 becomes -1 and OnShowDashboard is called, -1 reports OnPreviousUrlsEmpty, and no tabs at
     * all reports OnNoTabs.
     */
    public static void goPreviousUrlOfCurrentTab(CurrentUrlOfTabChangeHandler handler) {
        BrowserRootModel obj = BrowserTabsPrefsDAO.getBrowserState();
        if(obj.getTabs().size() > 0) {
            BrowserTabModel tab_obj = obj.getTabs().get(obj.getLastViewedTabIndex());
            if(tab_obj.getCurrentUrlIndex() < 0) {
                handler.OnPreviousUrlsEmpty();
            }
            else if(tab_obj.getCurrentUrlIndex() == 0) {
                tab_obj.setCurrentUrlIndex(-1);
                BrowserTabsPrefsDAO.setBrowserState(obj);
                handler.OnShowDashboard();
            }
            else {
                BrowserTabUrlModel url_obj = tab_obj.getUrls().get(tab_obj.getCurrentUrlIndex() - 1);
                // The test looks at the entry one step back, lowercased, so the shorts path
                // matches in any letter case.
                if(url_obj.getUrl().toLowerCase().contains("youtube.com/shorts/")) {
                    // Going back into shorts resets the tab history to the mobile YouTube start page
                    tab_obj.getUrls().clear();
                    final BrowserTabUrlModel new_item = new BrowserTabUrlModel();
                    new_item.setUrl("https://m.youtube.com/");
                    new_item.setTitle("Youtube");
                    new_item.setUpdatedAfterLoad(false);
                    tab_obj.getUrls().add(new_item);
                    // After the reset the tab holds only the start page at index 0, so the earlier
                    // entries are gone and another back step leads to the dashboard.
                    tab_obj.setCurrentUrlIndex(0);
                    BrowserTabsPrefsDAO.setBrowserState(obj);
                    handler.OnPreviousUrlSetup(tab_obj);
                }
                else {
                    tab_obj.setCurrentUrlIndex(tab_obj.getCurrentUrlIndex() - 1);
                    BrowserTabsPrefsDAO.setBrowserState(obj);
                    handler.OnPreviousUrlSetup(tab_obj);
                }
            }
        }
        else handler.OnNoTabs();
    }

    /**
     * Steps forward only when a later url exists: with 3 urls index 1 becomes 2 and the state is
     * saved, while index 2 stays and reports OnNextUrlsEmpty. From the dashboard with urls kept,
     * -1 becomes 0.
     */
    public static void goNextUrlOfCurrentTab(CurrentUrlOfTabChangeHandler handler) {
        BrowserRootModel obj = BrowserTabsPrefsDAO.getBrowserState();
        if(obj.getTabs().size() > 0) {
            BrowserTabModel tab_obj = obj.getTabs().get(obj.getLastViewedTabIndex());
            // With an empty list size()-1 is -1, so a dashboard index of -1 already meets the
            // first test.
            if(tab_obj.getCurrentUrlIndex() == tab_obj.getUrls().size()-1 || (tab_obj.getCurrentUrlIndex() == -1 && tab_obj.getUrls().size() == 0)) {
                handler.OnNextUrlsEmpty();
            }
            else if(tab_obj.getCurrentUrlIndex() < tab_obj.getUrls().size()-1) {
                tab_obj.setCurrentUrlIndex(tab_obj.getCurrentUrlIndex() + 1);
                BrowserTabsPrefsDAO.setBrowserState(obj);
                handler.OnNextUrlSetup(tab_obj);
            }
        }
        else handler.OnNoTabs();
    }

    /**
     * Records a visit on the current tab: forward entries past the current index are dropped, then
     * the url is added only if the list is empty or it differs from the last entry. When added,
     * the index moves to the new last entry, the state is saved, a history entry is prepended and
     * OnNextUrlSetup is called; a repeat of the last url changes nothing and calls no handler. The
     * handler may be null.
     */
    public static void goNewUrlOfCurrentTab(BrowserTabUrlModel model, CurrentUrlOfTabChangeHandler handler) {
        BrowserRootModel obj = BrowserTabsPrefsDAO.getBrowserState();
        if(obj.getTabs().size() > 0) {
            BrowserTabModel tab_obj = obj.getTabs().get(obj.getLastViewedTabIndex());
            // Drop the forward history past the current url
            if(tab_obj.getCurrentUrlIndex() < tab_obj.getUrls().size() - 1) {
                // Starting the iterator at current index + 1 removes every later entry, e.g. [a,
                // b, c] at index 0 becomes [a]; from the dashboard (-1) it starts at 0 and clears
                // the whole list.
                ListIterator<BrowserTabUrlModel> iterator = tab_obj.getUrls().listIterator(tab_obj.getCurrentUrlIndex() + 1);
                while (iterator.hasNext()) {
                    iterator.next();
                    iterator.remove();
                }
            }
            // The history entry copies url, title and favicon now, though it is only stored if the
            // url is added below.
            BrowserHistoryUrlModel histModel = new BrowserHistoryUrlModel(model.getUrl());
            histModel.setFavicon(model.getFavicon());
            histModel.setTitle(model.getTitle());

            if(tab_obj.getUrls().size()-1 >= 0 && !model.getUrl().replace("http://", "").replace("https://", "").equalsIgnoreCase(tab_obj.getUrls().get(tab_obj.getUrls().size() - 1).getUrl().replace("http://", "").replace("https://", ""))) {
                tab_obj.getUrls().add(model);
                tab_obj.setCurrentUrlIndex(tab_obj.getUrls().size() - 1);
                BrowserTabsPrefsDAO.setBrowserState(obj);
                BrowserTabsPrefsDAO.addUrlToHistory(histModel);
                if(handler != null) handler.OnNextUrlSetup(tab_obj);
            }
            else if(tab_obj.getUrls().size() == 0) {
                tab_obj.getUrls().add(model);
                tab_obj.setCurrentUrlIndex(tab_obj.getUrls().size() - 1);
                BrowserTabsPrefsDAO.setBrowserState(obj);
                BrowserTabsPrefsDAO.addUrlToHistory(histModel);
                if(handler != null) handler.OnNextUrlSetup(tab_obj);
            }
        }
        else if(handler != null) handler.OnNoTabs();
    }

    /**
     * Replaces the entry at url_index in the current tab, saves, then sets title and favicon on
     * every history entry with the same url; url_index must be inside the tab's url list or set
     * throws.
     */
    public static void updateCurrentTabsUrl(BrowserTabUrlModel model, int url_index) {
        BrowserRootModel obj = BrowserTabsPrefsDAO.getBrowserState();
        if(obj.getTabs().size() > 0) {
            BrowserTabModel tab_obj = obj.getTabs().get(obj.getLastViewedTabIndex());
            tab_obj.getUrls().set(url_index, model);
            BrowserTabsPrefsDAO.setBrowserState(obj);
            updateUrlInfoAtHistory(model.getUrl(), model.getTitle(), model.getFavicon());
        }
    }

    /**
     * Changes only the url string of the current entry, leaving its title, favicon and the history
     * list as they are; does nothing on the dashboard or when there are no tabs.
     */
    public static void updateCurrentTabsUrl(String url) {
        BrowserRootModel obj = BrowserTabsPrefsDAO.getBrowserState();
        if(obj.getTabs().size() > 0) {
            BrowserTabModel tab_obj = obj.getTabs().get(obj.getLastViewedTabIndex());
            if(tab_obj.getCurrentUrlIndex() >= 0) {
                BrowserTabUrlModel url_obj = tab_obj.getUrls().get(tab_obj.getCurrentUrlIndex());
                url_obj.setUrl(url);
                BrowserTabsPrefsDAO.setBrowserState(obj);
            }
        }
    }

    /**
     * Only the index becomes -1 and the url list is kept, so a later forward step returns to index
     * 0.
     */
    public static void goDashboardOnCurrentTab() {
        BrowserRootModel obj = BrowserTabsPrefsDAO.getBrowserState();
        if(obj.getTabs().size() > 0) {
            obj.getTabs().get(obj.getLastViewedTabIndex()).setCurrentUrlIndex(-1);
            BrowserTabsPrefsDAO.setBrowserState(obj);
        }
    }

    /**
     * The list comes from a fresh parse, so changing it does not change the stored state.
     */
    public static ArrayList<BrowserTabModel> getBrowserTabs() {
        return BrowserTabsPrefsDAO.getBrowserState().getTabs();
    }

    public static int getSelectedTabIndex() {
        return BrowserTabsPrefsDAO.getBrowserState().getLastViewedTabIndex();
    }

    /**
     * Appends an empty tab, makes it the last viewed tab and returns its index, e.g. 2 when two
     * tabs already exist.
     */
    public static int addBrowserTab() {
        BrowserRootModel new_model = BrowserTabsPrefsDAO.getBrowserState();
        BrowserTabModel new_tab_model = new BrowserTabModel();
        new_model.getTabs().add(new_tab_model);
        new_model.setLastViewedTabIndex(new_model.getTabs().size()-1);
        BrowserTabsPrefsDAO.setBrowserState(new_model);
        return new_model.getLastViewedTabIndex();
    }

    public static BrowserTabModel getLastTab() {
        // The state is parsed twice here, and get throws when the stored tab list is empty.
        return BrowserTabsPrefsDAO.getBrowserState().getTabs().get(BrowserTabsPrefsDAO.getBrowserState().getTabs().size()-1);
    }

    public static BrowserTabModel getCurrentTab() {
        return BrowserTabsPrefsDAO.getBrowserState().getTabs().get(getBrowserState().getLastViewedTabIndex());
    }

    /**
     * Only the upper bound is checked: an index at or past the tab count is ignored and nothing is
     * saved.
     */
    public static void selectTab(int tab_index) {
        BrowserRootModel obj = BrowserTabsPrefsDAO.getBrowserState();
        if(obj.getTabs().size() > 0 && tab_index < obj.getTabs().size()) {
            obj.setLastViewedTabIndex(tab_index);
            BrowserTabsPrefsDAO.setBrowserState(obj);
        }
    }

    /**
     * Removes the tab and then always makes tab 0 the last viewed one; removing the only tab puts
     * a new empty tab in its place, so at least one tab remains. An index past the end makes
     * remove throw.
     */
    public static void removeBrowserTabAtIndex(int tab_index) {
        if(tab_index > -1) {
            BrowserRootModel obj = BrowserTabsPrefsDAO.getBrowserState();
            obj.getTabs().remove(tab_index);
            if (obj.getTabs().size() <= 0) {
                BrowserTabModel new_tab = new BrowserTabModel();
                obj.getTabs().add(new_tab);
            }
            obj.setLastViewedTabIndex(0);
            BrowserTabsPrefsDAO.setBrowserState(obj);
        }
    }

    /**
     * History is newest first because addUrlToHistory inserts at position 0; with nothing stored
     * an empty list is returned.
     */
    public static ArrayList<BrowserHistoryUrlModel> getBrowserHistory() {
        String json = Preferences.getValue(App.getContext(), "BrowserHistory", "");
        if(json.isEmpty()) return new ArrayList<BrowserHistoryUrlModel>();
        Type listType = new TypeToken<ArrayList<BrowserHistoryUrlModel>>(){}.getType();
        return HelpFuncs.Gson().fromJson(json, listType);
    }

    /**
     * Prepends without checking for duplicates, so visiting the same url again adds another entry.
     */
    public static void addUrlToHistory(BrowserHistoryUrlModel model) {
        ArrayList<BrowserHistoryUrlModel> retModel = new ArrayList<>();
        String json = Preferences.getValue(App.getContext(), "BrowserHistory", "");
        if(!json.isEmpty()) {
            Type listType = new TypeToken<ArrayList<BrowserHistoryUrlModel>>(){}.getType();
            retModel = HelpFuncs.Gson().fromJson(json, listType);
        }
        retModel.add(0, model);
        json = HelpFuncs.Gson().toJson(retModel);
        Preferences.setValue(App.getContext(), "BrowserHistory", json);
    }

    /**
     * position counts in newest-first order; an out-of-range position throws, including when no
     * history is stored.
     */
    public static void removeUrlFromHistory(int position) {
        ArrayList<BrowserHistoryUrlModel> retModel = new ArrayList<>();
        String json = Preferences.getValue(App.getContext(), "BrowserHistory", "");
        if(!json.isEmpty()) {
            Type listType = new TypeToken<ArrayList<BrowserHistoryUrlModel>>(){}.getType();
            retModel = HelpFuncs.Gson().fromJson(json, listType);
        }
        retModel.remove(position);
        json = HelpFuncs.Gson().toJson(retModel);
        Preferences.setValue(App.getContext(), "BrowserHistory", json);
    }

    /**
     * Writes an empty JSON list rather than deleting the key, so later reads parse it into an
     * empty list.
     */
    public static void clearHistory() {
        ArrayList<BrowserHistoryUrlModel> retModel = new ArrayList<>();
        String json = HelpFuncs.Gson().toJson(retModel);
        Preferences.setValue(App.getContext(), "BrowserHistory", json);
    }

    public static void updateUrlInfoAtHistory(String url, String title, Bitmap favicon) {
        ArrayList<BrowserHistoryUrlModel> retModel = new ArrayList<>();
        String json = Preferences.getValue(App.getContext(), "BrowserHistory", "");
        if(!json.isEmpty()) {
            Type listType = new TypeToken<ArrayList<BrowserHistoryUrlModel>>(){}.getType();
            retModel = HelpFuncs.Gson().fromJson(json, listType);
            boolean foundModel = false;
            for(BrowserHistoryUrlModel m : retModel) {
                if(m.getUrl().replace("http://", "").replace("https://", "").equalsIgnoreCase(url.replace("http://", "").replace("https://", ""))) {
                    m.setTitle(title);
                    m.setFavicon(favicon);
                    foundModel = true;
                }
            }
            if(foundModel) {
                json = HelpFuncs.Gson().toJson(retModel);
                Preferences.setValue(App.getContext(), "BrowserHistory", json);
            }
        }
    }
}
