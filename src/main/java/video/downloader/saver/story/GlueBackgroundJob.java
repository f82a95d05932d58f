/*
 * Starts the FFmpeg merge of a pair from a background thread, using the argument array built by
 * DownloadPartCompletedJob. executeWithArgumentsAsync returns at once; the complete, log and
 * statistics callbacks reach the record and the temp file through this object.
 */
package video.downloader.saver.story;

import com.arasthel.asyncjob.AsyncJob;
import com.arthenica.ffmpegkit.FFmpegKit;

import java.io.File;

final class GlueBackgroundJob implements AsyncJob.OnBackgroundJob {
    final DownloadPartCompletedJob parentJob;
    final String[] cmd;
    final File tempTargetFile;
    GlueBackgroundJob(DownloadPartCompletedJob downloadPartCompletedJob, String[] cmd, File tempTargetFile) {
        parentJob = downloadPartCompletedJob;
        this.cmd = cmd;
        this.tempTargetFile = tempTargetFile;
    }

    public void doOnBackground() {
        FFmpegKit.executeWithArgumentsAsync(cmd, new GlueCompleteCallback(this), new GlueLogCallback(this), new GlueStatisticsCallback(this));
    }
}
