/*
 * Holds no fields, so only the type itself carries meaning for a receiver.
 */
package video.downloader.saver.story.data.event;

public class OnTryAppExitEvent {


    public OnTryAppExitEvent() {
    }
}
