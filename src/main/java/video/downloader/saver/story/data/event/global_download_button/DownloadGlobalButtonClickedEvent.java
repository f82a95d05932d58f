/*
 * Field-free marker object whose type alone conveys the signal.
 */
package video.downloader.saver.story.data.event.global_download_button;

public class DownloadGlobalButtonClickedEvent {


    public DownloadGlobalButtonClickedEvent() {
    }
}
