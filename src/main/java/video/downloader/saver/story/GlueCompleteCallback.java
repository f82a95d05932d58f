/*
 * Finishes a video and audio merge when its FFmpeg session ends. Success or cancellation is only
 * logged; any other result shows a toast and logs the pair's paths and URLs. Then it clears App's
 * pause flag, completes the download through App.setDownloadCompleted, which marks the group's
 * record completed and scans it, and deletes the audio part and the temporary video file.
 */
package video.downloader.saver.story;

import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.ReturnCode;

import java.io.File;

import video.downloader.saver.story.helpers.HelpFuncs;
import video.downloader.saver.story.helpers.LogHelper;

final class GlueCompleteCallback implements FFmpegSessionCompleteCallback {
    final GlueBackgroundJob glueJob;
    GlueCompleteCallback(GlueBackgroundJob glueBackgroundJob) {
        glueJob = glueBackgroundJob;
    }

    public void apply(FFmpegSession session) {
        session.getState();
        session.getReturnCode();
        if (ReturnCode.isSuccess(session.getReturnCode()) || ReturnCode.isCancel(session.getReturnCode())) {
            LogHelper.warning(App.class, "Склеивание: успешно");
        } else {
            HelpFuncs.showLongToastInMainThread(App.getContext(), "Audio glue err #1");
            final String videoPath = glueJob.parentJob.downloadModel.getVideoPartPath();
            final String audioPath = glueJob.parentJob.downloadModel.getAudioPartPath();
            final String videoUrl = glueJob.parentJob.downloadModel.getVideoPartUrl();
            final String audioUrl = glueJob.parentJob.downloadModel.getAudioPartUrl();
            LogHelper.warning(App.class, "Склеивание: ошибка. Информация:\n"
                    + videoPath + "\n" + audioPath + "\n" +
                    "videoUrl: " + videoUrl + "\n" +
                    "audioUrl: " + audioUrl + "\n" +
                    "fullYouTubeUrl: " + glueJob.parentJob.downloadModel.getDownloadUrl());
        }

        // These steps follow whatever the session's result was, so the download is completed and
        // its part files removed on every outcome.
        App.setPauseFetchForPartDwnld(false);
        App.completeDownload(glueJob.parentJob.parentJob.app, glueJob.parentJob.parentJob.download);
        final File audioPartFile = new File(glueJob.parentJob.downloadModel.getAudioPartPath());
        if (audioPartFile.exists()) {
            audioPartFile.delete();
        }
        if (glueJob.tempTargetFile.exists()) {
            glueJob.tempTargetFile.delete();
        }
    }

}
