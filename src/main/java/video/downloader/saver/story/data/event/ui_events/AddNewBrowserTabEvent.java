/*
 * Pairs a URL string with an openPage flag, both given to the constructor and mutable later; the
 * URL is stored unchecked, so null or malformed text passes through unchanged.
 */
package video.downloader.saver.story.data.event.ui_events;

public class AddNewBrowserTabEvent {
    private String url;
    private boolean openPage;

    public AddNewBrowserTabEvent(String url, boolean openPage) {
        this.url = url;
        this.openPage = openPage;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isOpenPage() {
        return openPage;
    }

    public void setOpenPage(boolean openPage) {
        this.openPage = openPage;
    }
}
