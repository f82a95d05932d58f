/*
 * Stateless marker object; every instance is interchangeable with any other.
 */
package video.downloader.saver.story.data.event;

public class ShowShareAppDialogEvent {


    public ShowShareAppDialogEvent() {
    }
}
