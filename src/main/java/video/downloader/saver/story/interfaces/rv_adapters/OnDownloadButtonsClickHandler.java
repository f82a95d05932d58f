/*
 * Callbacks for the buttons on a download list row: open, rename, share, show in folder, pause,
 * resume and remove. Only removal also receives the row position.
 */
package video.downloader.saver.story.interfaces.rv_adapters;

import video.downloader.saver.story.data.entity.common.DownloadModel;

public interface OnDownloadButtonsClickHandler {
    void OnOpenDownloadedFile(DownloadModel downloadModel);
    void OnRenameDownloadedFile(DownloadModel downloadModel);
    void OnShareDownloadedFile(DownloadModel downloadModel);
    void OnShowDownloadedFileInFolder(DownloadModel downloadModel);
    void OnDownloadPause(DownloadModel downloadModel);
    void OnDownloadResume(DownloadModel downloadModel);
    void OnDownloadRemove(DownloadModel downloadModel, int position);
}
