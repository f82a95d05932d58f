/*
 * Has no state; an instance signals by its type alone.
 */
package video.downloader.saver.story.data.event;

public class ShowRatingPopupEvent {


    public ShowRatingPopupEvent() {
    }
}
