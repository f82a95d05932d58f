/*
 * Carries no data; an instance acts purely as a signal through its type.
 */
package video.downloader.saver.story.data.event.downloads;

public class RefreshAllDownloadsEvent {


    public RefreshAllDownloadsEvent() {
    }
}
