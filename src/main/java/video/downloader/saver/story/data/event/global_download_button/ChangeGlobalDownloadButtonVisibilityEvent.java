/*
 * One fixed value per message: visible is set at construction, true to show the button and false
 * to hide it.
 */
package video.downloader.saver.story.data.event.global_download_button;

/**
 * Shows or hides the global download button.
 */
public class ChangeGlobalDownloadButtonVisibilityEvent {
    private final boolean visible;

    public ChangeGlobalDownloadButtonVisibilityEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
