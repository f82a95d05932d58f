package video.downloader.saver.story.data.event.webview.page_loading;

import android.graphics.Bitmap;

/**
 * Posted when the current tab's page has loaded, with its title and favicon (either may be
 * null).
 */
public class OnUrlLoadedAtCurrentTabEvent {
    private final String pageTitle;
    /**
     * The Bitmap is held by reference, not copied, so every receiver shares the same instance.
     */
    private final Bitmap favicon;

    public OnUrlLoadedAtCurrentTabEvent(String pageTitle, Bitmap favicon) {
        this.pageTitle = pageTitle;
        this.favicon = favicon;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public Bitmap getFavicon() {
        return favicon;
    }
}
