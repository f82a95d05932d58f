/*
 * Background job that takes a finished Fetch download and finds the DownloadModel it belongs to:
 * first by the download's own id, then, for a grouped download, by asking Fetch for the group and
 * waiting until DownloadLookupCallback has searched it. A found record goes on to
 * DownloadPartCompletedJob; otherwise the Fetch entry and its file are deleted and any record
 * under the id removed.
 */
package video.downloader.saver.story;

import com.arasthel.asyncjob.AsyncJob;
import com.tonyodev.fetch2.Download;

import java.util.concurrent.CountDownLatch;

import video.downloader.saver.story.data.database.DownloadsDAO;
import video.downloader.saver.story.data.entity.common.DownloadModel;
import video.downloader.saver.story.helpers.LogHelper;

final class CompletedDownloadJob implements AsyncJob.OnBackgroundJob {
    final App app;
    final Download download;
    CompletedDownloadJob(App app, Download download) {
        this.app = app;
        this.download = download;
    }

    public void doOnBackground() {
        final DownloadModel[] downloadVideoModel = new DownloadModel[]{DownloadsDAO.getDownload(download.getId())};
        if (downloadVideoModel[0] == null) {
            if (download.getGroup() != 0) {
                // The latch holds this background thread until Fetch delivers the group list,
                // because the lookup fills the shared array asynchronously. An interrupt ends the
                // wait early and leaves whatever was found so far.
                final CountDownLatch countDownLatch = new CountDownLatch(1);
                App.getFetch().getDownloadsInGroup(download.getGroup(), new DownloadLookupCallback(downloadVideoModel, countDownLatch));
                try {
                    countDownLatch.await();
                } catch (InterruptedException ignored) {
                }
            }
        }

        if (downloadVideoModel[0] != null) {
            LogHelper.info(App.class, "Завершен процесс скачивания файла:\n"
                    + downloadVideoModel[0].getVideoPartPath() + "\n" + downloadVideoModel[0].getAudioPartPath() + "\n" +
                    "videoUrl: " + downloadVideoModel[0].getVideoPartUrl() + "\n" +
                    "audioUrl: " + downloadVideoModel[0].getAudioPartUrl() + "\n" +
                    "fullYouTubeUrl: " + downloadVideoModel[0].getDownloadUrl());

            AsyncJob.doInBackground(new DownloadPartCompletedJob(this, downloadVideoModel[0]));
        } else {
            App.getFetch().delete(download.getId());
            DownloadsDAO.removeDownload(download.getId());
        }
    }
}
