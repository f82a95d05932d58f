/*
 * Wraps one DownloadModel reference, passed to the constructor and exposed by getter and setter;
 * the reference is stored as is, so later changes to that model show through.
 */
package video.downloader.saver.story.data.event.downloads;

import video.downloader.saver.story.data.entity.common.DownloadModel;

public class DownloadStateChangedEvent {

    private DownloadModel downloadModel;

    public DownloadStateChangedEvent(DownloadModel downloadModel) {
        this.downloadModel = downloadModel;
    }

    public DownloadModel getDownloadModel() {
        return downloadModel;
    }

    public void setDownloadModel(DownloadModel downloadModel) {
        this.downloadModel = downloadModel;
    }
}
