/*
 * Callback for a simple download dialog: committed URL or cancel.
 */
package video.downloader.saver.story.interfaces.dialogs;

public interface FileSimpleDownloadHandler {
    void OnCommit(String url);
    void OnCancel();
}
