/*
 * ffmpeg-kit log callback tied to a DownloadPartCompletedJob; apply lower-cases each message and
 * tests it for "duration:", changing no state.
 */
package video.downloader.saver.story;

import com.arthenica.ffmpegkit.Log;
import com.arthenica.ffmpegkit.LogCallback;

final class DurationLogCallback implements LogCallback {
    final DownloadPartCompletedJob parentJob;
    DurationLogCallback(DownloadPartCompletedJob downloadPartCompletedJob) {
        parentJob = downloadPartCompletedJob;
    }

    public void apply(Log log) {
        log.getMessage().toLowerCase().contains("duration:");
    }
}
