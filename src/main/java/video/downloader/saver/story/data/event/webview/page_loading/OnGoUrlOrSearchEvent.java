package video.downloader.saver.story.data.event.webview.page_loading;

/**
 * Posted when the user enters a URL or a search text to open in the current tab.
 */
public class OnGoUrlOrSearchEvent {
    /**
     * Raw input, which may be search words rather than an address.
     */
    private final String url;

    public OnGoUrlOrSearchEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
