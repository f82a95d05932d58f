/*
 * Contains no state, so every instance carries the same signal.
 */
package video.downloader.saver.story.data.event.ui_events;

public class ShowTutorEvent {


    public ShowTutorEvent() {
    }
}
