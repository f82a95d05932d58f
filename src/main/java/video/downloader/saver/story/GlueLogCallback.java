/*
 * Logs each FFmpeg message during a merge and picks out the first duration reported, converting it
 * to whole seconds via setTotalAudioDuration for GlueStatisticsCallback's percentage. A message
 * containing "duration:" sets a flag, and a later message arriving while the stored duration text
 * is still empty is taken as that duration.
 */
package video.downloader.saver.story;

import com.arthenica.ffmpegkit.Log;
import com.arthenica.ffmpegkit.LogCallback;

import video.downloader.saver.story.helpers.LogHelper;

final class GlueLogCallback implements LogCallback {
    final GlueBackgroundJob glueJob;
    GlueLogCallback(GlueBackgroundJob glueBackgroundJob) {
        glueJob = glueBackgroundJob;
    }

    public void apply(Log log) {
        LogHelper.info(App.class, "codec_log_row: " + log.getMessage());
        if (log.getMessage().toLowerCase().contains("duration:")) {
            glueJob.parentJob.downloadModel.setPrevAudioDurationWord(true);
        } else if (glueJob.parentJob.downloadModel.isPrevAudioDurationWord() && glueJob.parentJob.downloadModel.getAudioDuration().isEmpty()) {
            glueJob.parentJob.downloadModel.setAudioDuration(log.getMessage());
            if (glueJob.parentJob.downloadModel.getAudioDuration() != null && glueJob.parentJob.downloadModel.getAudioDuration().contains(".")) {
                // Example: "00:03:25.41" is cut to "00:03:25", giving 0*3600 + 3*60 + 25 = 205
                // seconds. An unknown duration ("N/A") has no "." and is not read.
                glueJob.parentJob.downloadModel.setAudioDuration(glueJob.parentJob.downloadModel.getAudioDuration().substring(0, glueJob.parentJob.downloadModel.getAudioDuration().indexOf(".")));
                String[] durationArr = glueJob.parentJob.downloadModel.getAudioDuration().split(":");
                int hours = Integer.parseInt(durationArr[0]);
                int minutes = Integer.parseInt(durationArr[1]);
                int seconds = Integer.parseInt(durationArr[2]);
                glueJob.parentJob.downloadModel.setTotalAudioDuration(hours * 3600L + minutes * 60L + seconds);
            }
        }
    }
}
