/*
 * Empty marker class; the type name is its whole payload.
 */
package video.downloader.saver.story.data.event.ui_events;

public class OnRestartDownloadFromInstaUrlEvent {


    public OnRestartDownloadFromInstaUrlEvent() {
    }
}
