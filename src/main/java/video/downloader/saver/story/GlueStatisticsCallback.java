/*
 * Turns FFmpeg merge statistics into a percent on the pair's record, saving it and posting a state
 * event on each update. Nothing happens until GlueLogCallback has stored a positive total
 * duration, which also keeps the division below from using zero.
 */
package video.downloader.saver.story;

import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;

import org.greenrobot.eventbus.EventBus;

import video.downloader.saver.story.data.database.DownloadsDAO;
import video.downloader.saver.story.data.event.downloads.DownloadStateChangedEvent;

final class GlueStatisticsCallback implements StatisticsCallback {
    final GlueBackgroundJob glueJob;
    GlueStatisticsCallback(GlueBackgroundJob glueBackgroundJob) {
        glueJob = glueBackgroundJob;
    }

    public void apply(Statistics statistics) {
        if (glueJob.parentJob.downloadModel.getTotalAudioDuration() > 0) {
            // statistics.getTime() is in milliseconds and the total in seconds: 102,500 ms becomes
            // 102 s, and 102 * 100 / 205 = 49 with integer division.
            long progress = ((statistics.getTime() / 1000) * 100) / glueJob.parentJob.downloadModel.getTotalAudioDuration();
            glueJob.parentJob.downloadModel.setProgressInPercent((int) progress);
            glueJob.parentJob.downloadModel.setTimeLeftInMilliSeconds(0L);
            DownloadsDAO.updateDownload(glueJob.parentJob.downloadModel);
            EventBus.getDefault().post(new DownloadStateChangedEvent(glueJob.parentJob.downloadModel));
        }
    }
}
