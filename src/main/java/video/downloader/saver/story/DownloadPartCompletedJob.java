/*
 * Decides what a finished part means for its DownloadModel. A single-file download goes straight
 * to App's completion step. For a video and audio pair, the first finished part only marks the
 * video part downloaded; the second marks the audio part, moves the video file at the destination
 * to a temporary name and hands an FFmpeg merge of the two into the destination to
 * GlueBackgroundJob.
 */
package video.downloader.saver.story;

import com.arasthel.asyncjob.AsyncJob;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import video.downloader.saver.story.data.database.DownloadsDAO;
import video.downloader.saver.story.data.entity.common.DownloadModel;
import video.downloader.saver.story.data.event.downloads.DownloadStateChangedEvent;
import video.downloader.saver.story.helpers.HelpFuncs;
import video.downloader.saver.story.helpers.LogHelper;

final class DownloadPartCompletedJob implements AsyncJob.OnBackgroundJob {
    final CompletedDownloadJob parentJob;
    final DownloadModel downloadModel;
    DownloadPartCompletedJob(CompletedDownloadJob completedDownloadJob, DownloadModel downloadModel) {
        parentJob = completedDownloadJob;
        this.downloadModel = downloadModel;
    }

    public void doOnBackground() {
        if (downloadModel.isPartlyDownload()) {
            // The two parts may finish close together, each job with its own copy of the record,
            // so the stored record, read and marked under the DAO's lock, tells which came first.
            final boolean videoPartDownloaded;
            synchronized (DownloadsDAO.class) {
                DownloadModel stored = DownloadsDAO.getDownload(downloadModel.getDownload_id());
                // When the record is no longer stored, the job's own copy decides; the copy is
                // saved only by the first of the two jobs, so the second one reads the flag
                // already set.
                videoPartDownloaded = (stored != null ? stored : downloadModel).isVideoPartDownloaded();
                downloadModel.setVideoPartDownloaded(true);
                if (!videoPartDownloaded) DownloadsDAO.updateDownload(downloadModel);
            }
            if (!videoPartDownloaded) {
                EventBus.getDefault().post(new DownloadStateChangedEvent(downloadModel));
                LogHelper.warning(App.class, "Скачалась часть - видео: " + downloadModel.getVideoPartPath());
            } else {
                // Only the second completion gets here; its record is saved with both parts marked
                // downloaded before the merge starts.
                downloadModel.setAudioPartDownloaded(true);
                DownloadsDAO.updateDownload(downloadModel);
                LogHelper.warning(App.class, "Скачалась часть - audio: " + downloadModel.getAudioPartPath());

                EventBus.getDefault().post(new DownloadStateChangedEvent(downloadModel));
                LogHelper.info(App.class, "евент обновления прогресса 1");

                File tempTargetFile;
                final File targetFile = new File(downloadModel.getDownloadDestination());
                // The temporary name is built from the date and time inside the destination's
                // folder, so the rename stays within one directory.
                tempTargetFile = new File(targetFile.getParent() + File.separator + "tempVD_" + HelpFuncs.getTodayDateNormalConcat() + HelpFuncs.getCurrentTimeConcat());
                if (tempTargetFile.exists()) {
                    tempTargetFile.delete();
                }
                targetFile.renameTo(tempTargetFile);
                // Both input streams are copied into the output without re-encoding.
                // The paths go as separate arguments, so spaces in them stay theirs.
                final String[] cmd = {"-y", "-i", tempTargetFile.getAbsolutePath(), "-i", downloadModel.getAudioPartPath(), "-c", "copy", downloadModel.getDownloadDestination()};
                LogHelper.warning(App.class, "Склеивание: " + String.join(" ", cmd));
                LogHelper.info(App.class, "Склеивание. Информация на старте:\n"
                        + downloadModel.getVideoPartPath() + "\n" + downloadModel.getAudioPartPath() + "\n" +
                        "videoUrl: " + downloadModel.getVideoPartUrl() + "\n" +
                        "audioUrl: " + downloadModel.getAudioPartUrl() + "\n" +
                        "fullYouTubeUrl: " + downloadModel.getDownloadUrl());
                // The merge runs as a further background job; this job ends here, and completion,
                // cleanup and the duration reading all arrive through the callbacks that
                // GlueBackgroundJob registers.
                AsyncJob.doInBackground(new GlueBackgroundJob(this, cmd, tempTargetFile));
            }
        } else {
            App.completeDownload(parentJob.app, parentJob.download);
        }
    }
}
