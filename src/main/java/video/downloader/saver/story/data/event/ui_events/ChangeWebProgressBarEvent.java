/*
 * Wraps one int progress value from the constructor; any int, negative or large, is accepted
 * without clamping to a range, and the zero default is always overwritten.
 */
package video.downloader.saver.story.data.event.ui_events;

public class ChangeWebProgressBarEvent {
    private int progressValue = 0;

    public ChangeWebProgressBarEvent(int progressValue) {
        this.progressValue = progressValue;
    }

    public int getProgressValue() {
        return progressValue;
    }

    public void setProgressValue(int progressValue) {
        this.progressValue = progressValue;
    }
}
