/*
 * Runs in the background for a YouTube URL. It first opens a connection to follow any redirect,
 * then passes the resulting URL to YoutubeParser. Found formats are offered on the main thread in
 * a YTDownloadParamsDialog, but only while the activity is not finishing. A selection is turned
 * into a DownloadModel with a sanitized, time-stamped file name and handed to App.createDownload.
 * An empty result, a parser error, a selection or a cancel each dismiss the waiting dialog.
 */
package video.downloader.saver.story.ui.dialogs;

import android.app.Activity;

import com.arasthel.asyncjob.AsyncJob;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import video.downloader.saver.story.App;
import video.downloader.saver.story.data.database.SettingsDAO;
import video.downloader.saver.story.data.entity.common.DownloadModel;
import video.downloader.saver.story.data.entity.youtube.DownloadDataModel;
import video.downloader.saver.story.data.enums.MediaTypeIdent;
import video.downloader.saver.story.helpers.HelpFuncs;
import video.downloader.saver.story.helpers.youtube.YoutubeParser;
import video.downloader.saver.story.interfaces.dialogs.YTDownloadParamsSelectedHanfler;
import video.downloader.saver.story.interfaces.youtube.YoutubePipedHandler;

class YoutubeParseJob implements AsyncJob.OnBackgroundJob
{
    final DialogSetupJob job;

    YoutubeParseJob(DialogSetupJob job) {
        this.job = job;
    }

    @Override
    public void doOnBackground() {
        final String startUrl = job.dialog.url;

        String finalUrl = startUrl;

        // If the connection is opened, its URL, which reflects any redirect followed, replaces the
        // start URL; on null the original is kept.
        URLConnection connection = WaitWhileParsingUrlDialog.connectURL(startUrl);
        if (connection != null) {
            finalUrl = connection.getURL().toString();
        }

        YoutubeParser youtubeParser = new YoutubeParser();
        youtubeParser.getVideoDataNEW(finalUrl, new YoutubePipedHandler() {
            @Override
            public void OnComplete(String videoTitle, String thumbUrl, List<DownloadDataModel> foundedDownloadParams) {
                if (foundedDownloadParams.size() > 0) {
                    // The selection dialog is UI work, so it is posted to the main thread from the
                    // parser callback.
                    AsyncJob.doOnMainThread(new AsyncJob.OnMainThreadJob() {
                        @Override
                        public void doInUIThread() {
                            try {
                                Activity dialogActivity = (Activity) job.dialog.context;
                                // Skips showing a dialog on an activity that is already closing,
                                // which would otherwise fail to attach a window.
                                if (!dialogActivity.isFinishing()) {
                                    YTDownloadParamsDialog ytDownloadParamsDialog = new YTDownloadParamsDialog();
                                    ytDownloadParamsDialog.selectDownloadParams(job.dialog.context, foundedDownloadParams, videoTitle, new YTDownloadParamsSelectedHanfler() {
                                        @Override
                                        public void OnSelect(DownloadDataModel selectedDownloadParamModel, String contentName) {
                                            String dateSuf = "_" + HelpFuncs.getTodayDateNormalConcat() + HelpFuncs.getCurrentTimeConcat();
                                            // Every character other than Latin or Cyrillic
                                            // letters, digits, dot or hyphen becomes "_", then the
                                            // date/time suffix is appended: "My clip!" becomes
                                            // "My_clip__" followed by the date and time.
                                            String baseFileName = contentName.replaceAll("[^a-zA-Zа-яА-ЯёЁ0-9\\.\\-]", "_") + dateSuf;
                                            String sufFileName = selectedDownloadParamModel.getQualityName().replaceAll("[^a-zA-Zа-яА-ЯёЁ0-9\\.\\-]", "_");

                                            // The download path is joined with no separator, so it
                                            // must already end with one; the name is base, "_",
                                            // sanitized quality, then the extension, e.g. base +
                                            // "_720p.mp4".
                                            File fileFinal = new File(SettingsDAO.getDownloadPath() + baseFileName + "_" + sufFileName + "." + selectedDownloadParamModel.getExtention());

                                            DownloadModel downloadModel = new DownloadModel(baseFileName + "_" + sufFileName, selectedDownloadParamModel.getDownloadURL(), fileFinal.getAbsolutePath());
                                            downloadModel.setFileNameWithoutExt(baseFileName);
                                            downloadModel.setFileSize(selectedDownloadParamModel.getFileSize());
                                            downloadModel.setMediaType(selectedDownloadParamModel.getMediaType());
                                            downloadModel.setMimeType(selectedDownloadParamModel.getMimeType());
                                            downloadModel.setDownloadThumbUrl(thumbUrl);

                                            // A video format is fetched as a separate video part
                                            // and audio part. With no AUDIO entry the video part
                                            // is downloaded alone.
                                            if (selectedDownloadParamModel.getMediaType() == MediaTypeIdent.VIDEO) {
                                                downloadModel.setPartlyDownload(true);
                                                downloadModel.setVideoPartUrl(selectedDownloadParamModel.getDownloadURL());
                                                downloadModel.setVideoPartExtention(selectedDownloadParamModel.getExtention());

                                                ArrayList<DownloadDataModel> audioDataModels = new ArrayList<>();
                                                for (DownloadDataModel downloadDataModel : foundedDownloadParams) {
                                                    if (downloadDataModel.getMediaType() == MediaTypeIdent.AUDIO) {
                                                        audioDataModels.add(downloadDataModel);
                                                    }
                                                }
                                                if (audioDataModels.isEmpty()) {
                                                    downloadModel.setPartlyDownload(false);
                                                } else {
                                                    // Picks the audio entry with the lowest
                                                    // getAudioQualityKbps; with 48, 128 and 160 it picks
                                                    // the 48 kbps entry, and indexOf returns the first
                                                    // entry equal to that minimum.
                                                    int positionToUse = audioDataModels.indexOf(Collections.min(audioDataModels, Comparator.comparing(DownloadDataModel::getAudioQualityKbps)));

                                                    downloadModel.setAudioPartUrl(audioDataModels.get(positionToUse).getDownloadURL());
                                                    downloadModel.setAudioPartExtention(audioDataModels.get(positionToUse).getExtention());
                                                }
                                            }

                                            // The waiting dialog is dismissed only after the
                                            // download has been handed to App.
                                            App.createDownload(downloadModel);
                                            job.dialog.alertDialog.dismiss();
                                        }

                                        @Override
                                        public void OnCancel() {
                                            job.dialog.alertDialog.dismiss();
                                        }
                                    });
                                }

                            } catch (Exception e) {
                            }
                        }
                    });
                } else {
                    // No formats found: the waiting dialog is closed and nothing is offered.
                    job.dialog.alertDialog.dismiss();
                }
            }

            @Override
            public void OnError(String errorMessage) {
                job.dialog.alertDialog.dismiss();
            }
        });
    }
}
