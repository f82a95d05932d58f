package video.downloader.saver.story.data.entity.browser;

import java.util.ArrayList;

/**
 * One tab's list of visited entries with a cursor into it; currentUrlIndex starts at -1, meaning
 * no current entry while the list is empty.
 */
public class BrowserTabModel {
    private ArrayList<BrowserTabUrlModel> urls = new ArrayList<>();
    private int currentUrlIndex = -1;

    public ArrayList<BrowserTabUrlModel> getUrls() {
        return urls;
    }

    public void setUrls(ArrayList<BrowserTabUrlModel> urls) {
        this.urls = urls;
    }

    public int getCurrentUrlIndex() {
        return currentUrlIndex;
    }

    public void setCurrentUrlIndex(int currentUrlIndex) {
        this.currentUrlIndex = currentUrlIndex;
    }
}
