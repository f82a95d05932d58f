/*
 * No fields; an instance carries meaning only through its type.
 */
package video.downloader.saver.story.data.event.downloads;

public class DownloadCreatedEvent {


    public DownloadCreatedEvent() {
    }
}
