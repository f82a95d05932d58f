/*
 * Holds nothing; instances differ from each other only by identity.
 */
package video.downloader.saver.story.data.event.ui_events;

public class LeftNavigationDrawerStateChangeEvent {


    public LeftNavigationDrawerStateChangeEvent() {
    }
}
