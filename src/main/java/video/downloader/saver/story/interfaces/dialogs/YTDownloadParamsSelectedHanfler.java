/*
 * Callback receiving the chosen YouTube download option and a name, or a cancel.
 */
package video.downloader.saver.story.interfaces.dialogs;

import video.downloader.saver.story.data.entity.youtube.DownloadDataModel;

public interface YTDownloadParamsSelectedHanfler {
    void OnSelect(DownloadDataModel downloadDataModel, String name);
    void OnCancel();
}
