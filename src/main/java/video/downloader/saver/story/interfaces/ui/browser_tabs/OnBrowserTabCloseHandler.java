package video.downloader.saver.story.interfaces.ui.browser_tabs;

/**
 * Notified with the list position of the tab that is being closed.
 */
public interface OnBrowserTabCloseHandler {
    void OnTabClose(int position);
}
