/*
 * Fetch callback doing the same group lookup as the progress branch in App's listener: among a
 * group's downloads, the first with a stored record receives the reporting download's percent, ETA
 * and speed, is saved and posted, and updates the notification through
 * App.updateProgressNotification. The found model is left in slot 0 of the shared array. If no
 * member has a record, the reporting download's Fetch entry is removed while its file stays.
 */
package video.downloader.saver.story;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2core.Func;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import video.downloader.saver.story.data.database.DownloadsDAO;
import video.downloader.saver.story.data.entity.common.DownloadModel;
import video.downloader.saver.story.data.event.downloads.DownloadStateChangedEvent;

final class GroupProgressCallback implements Func<List<Download>> {
    final App app;
    final DownloadModel[] downloadModel;
    final Download download;
    final long timeLeftInMilliSeconds;
    final long downloadedBytesPerSecond;
    GroupProgressCallback(App app, DownloadModel[] downloadModel, Download download, long timeLeftInMilliSeconds, long downloadedBytesPerSecond) {
        this.app = app;
        this.downloadModel = downloadModel;
        this.download = download;
        this.timeLeftInMilliSeconds = timeLeftInMilliSeconds;
        this.downloadedBytesPerSecond = downloadedBytesPerSecond;
    }

    public void call(List<Download> downloads) {
        for (Download downloadCycle : downloads) {
            downloadModel[0] = DownloadsDAO.getDownload(downloadCycle.getId());
            if (downloadModel[0] != null) {
                downloadModel[0].setProgressInPercent(download.getProgress());
                downloadModel[0].setTimeLeftInMilliSeconds(timeLeftInMilliSeconds);
                downloadModel[0].setDownloadedBytesPerSecond(downloadedBytesPerSecond);
                DownloadsDAO.updateDownload(downloadModel[0]);
                EventBus.getDefault().post(new DownloadStateChangedEvent(downloadModel[0]));
                App.updateProgressNotification(app, download.getProgress(), downloadModel[0].getTitle());
                break;
            }
        }
        // Slot 0 ends null only when every lookup missed or, with an empty list, when it already
        // was null beforehand.
        if (downloadModel[0] == null) {
            App.getFetch().remove(download.getId());
        }
    }
}
