package video.downloader.saver.story.data.entity.browser;

import java.util.ArrayList;

/**
 * Browser state: an ordered list of tabs plus the index of the last viewed one. The constructor
 * adds one empty tab, so a new root starts with index 0 pointing at a real tab.
 */
public class BrowserRootModel {
    private ArrayList<BrowserTabModel> tabs = new ArrayList<>();
    private int lastViewedTabIndex = 0;

    public BrowserRootModel() {
        getTabs().add(new BrowserTabModel());
    }

    public ArrayList<BrowserTabModel> getTabs() {
        return tabs;
    }

    public void setTabs(ArrayList<BrowserTabModel> tabs) {
        this.tabs = tabs;
    }

    public int getLastViewedTabIndex() {
        return lastViewedTabIndex;
    }

    public void setLastViewedTabIndex(int lastViewedTabIndex) {
        this.lastViewedTabIndex = lastViewedTabIndex;
    }
}
