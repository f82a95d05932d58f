/*
 * ffmpeg-kit statistics callback that keeps its DownloadPartCompletedJob but does nothing with the
 * statistics it receives.
 */
package video.downloader.saver.story;

import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;

final class EmptyStatisticsCallback implements StatisticsCallback {
    final DownloadPartCompletedJob parentJob;
    EmptyStatisticsCallback(DownloadPartCompletedJob downloadPartCompletedJob) {
        parentJob = downloadPartCompletedJob;
    }

    public void apply(Statistics statistics) {
    }
}
