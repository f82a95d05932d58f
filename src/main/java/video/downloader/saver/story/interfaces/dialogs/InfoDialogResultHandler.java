/*
 * Callback for an info dialog: confirmation or cancellation only.
 */
package video.downloader.saver.story.interfaces.dialogs;

public interface InfoDialogResultHandler {
    void onSuccess();
    void onCancel();
}
