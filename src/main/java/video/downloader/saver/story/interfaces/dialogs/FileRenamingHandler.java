/*
 * Callback for a rename dialog: receives the renamed download, or cancel.
 */
package video.downloader.saver.story.interfaces.dialogs;

import video.downloader.saver.story.data.entity.common.DownloadModel;

public interface FileRenamingHandler {
    void OnFileRenamed(DownloadModel downloadModel);
    void OnCancel();
}
