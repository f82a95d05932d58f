/*
 * Fetch callback that scans a group's downloads for the first one with a stored record and leaves
 * it in slot 0 of the array shared with CompletedDownloadJob. If none has a record the slot ends
 * null, and an empty list leaves it untouched. The latch is counted down after the loop, so the
 * waiting job reads a finished result.
 */
package video.downloader.saver.story;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2core.Func;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import video.downloader.saver.story.data.database.DownloadsDAO;
import video.downloader.saver.story.data.entity.common.DownloadModel;

final class DownloadLookupCallback implements Func<List<Download>> {
    final DownloadModel[] downloadVideoModel;
    final CountDownLatch countDownLatch;
    DownloadLookupCallback(DownloadModel[] downloadModels, CountDownLatch countDownLatch) {
        downloadVideoModel = downloadModels;
        this.countDownLatch = countDownLatch;
    }

    public void call(List<Download> value) {
        for (Download downloadCycle : value) {
            downloadVideoModel[0] = DownloadsDAO.getDownload(downloadCycle.getId());
            if (downloadVideoModel[0] != null) {
                break;
            }
        }
        countDownLatch.countDown();
    }
}
