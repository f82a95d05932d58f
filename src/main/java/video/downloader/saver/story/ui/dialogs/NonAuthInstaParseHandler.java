/*
 * Turns Instagram media found without login into one post and sends it on for download. Each
 * DownloadModel becomes a download button in a single InstaPostModel, the queued
 * tryParsheHtmlRunnable is cancelled, the dialog is dismissed and a MultiDownloadEvent is posted
 * on the default EventBus. An empty result sets useOldMethodForAuthInsta and reposts
 * tryParsheHtmlRunnable one second later. An error cancels that runnable and dismisses the dialog
 * without posting anything.
 */
package video.downloader.saver.story.ui.dialogs;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import video.downloader.saver.story.data.entity.common.DownloadModel;
import video.downloader.saver.story.data.entity.instagram.DownloadInstaMediaButtonModel;
import video.downloader.saver.story.data.entity.instagram.InstaPostModel;
import video.downloader.saver.story.data.enums.MediaTypeIdent;
import video.downloader.saver.story.data.event.downloads.MultiDownloadEvent;
import video.downloader.saver.story.helpers.HelpFuncs;
import video.downloader.saver.story.helpers.insta.InstaNonAuthUrlParser;

class NonAuthInstaParseHandler implements InstaNonAuthUrlParser.OnNonAuthInstaParseHandler {

    final UrlParseJob outerCallback;

    NonAuthInstaParseHandler(UrlParseJob callback) {
        outerCallback = callback;
    }

    @Override
    public void onSuccess(ArrayList<DownloadModel> models) {
        if (models.size() > 0) {

            List<InstaPostModel> instaPostModelsToForward = new ArrayList<>();
            InstaPostModel postFromHtml = new InstaPostModel();

            List<DownloadInstaMediaButtonModel> buttons = new ArrayList<>();
            // The mapping matches the logged-in handler. Example: two videos give two VIDEO
            // buttons, both with id 0, each carrying its own thumbnail as poster.
            for (DownloadModel downloadModel : models) {
                DownloadInstaMediaButtonModel downloadButton = new DownloadInstaMediaButtonModel();
                downloadButton.setButton_id(0);
                downloadButton.setTargetURL(downloadModel.getDownloadUrl());
                downloadButton.setMediaTitle(downloadModel.getTitle());
                // The extension comes from the download URL, not from the media type.
                downloadButton.setFileExtention(HelpFuncs.getExtentionFromUrl(downloadModel.getDownloadUrl()));
                downloadButton.setFileSize(downloadModel.getFileSize());

                // A media type other than IMAGE or VIDEO never reaches setMediaType, but the
                // button is still added.
                if (downloadModel.getMediaType() == MediaTypeIdent.IMAGE) {
                    downloadButton.setMediaType(DownloadInstaMediaButtonModel.InstaMediaType.IMAGE);
                } else if (downloadModel.getMediaType() == MediaTypeIdent.VIDEO) {
                    downloadButton.setMediaType(DownloadInstaMediaButtonModel.InstaMediaType.VIDEO);
                    downloadButton.setVideoPosterUrl(downloadModel.getDownloadThumbUrl());
                    downloadButton.setVideoMimeType("");
                }

                buttons.add(downloadButton);
            }
            // The post receives a new list copied from buttons.
            postFromHtml.setDownloadButtons(new ArrayList<>(buttons));
            instaPostModelsToForward.add(postFromHtml);

            // Cancelling before dismissing keeps a queued retry from parsing again after the
            // dialog closes.
            outerCallback.handler.adCallback.job.dialog.parseHandler.removeCallbacks(
                    outerCallback.handler.adCallback.job.dialog.tryParsheHtmlRunnable
            );
            outerCallback.handler.adCallback.job.dialog.alertDialog.dismiss();

            // The single post is forwarded with null and an empty list as the other arguments and
            // INSTAGRAM as the target.
            EventBus.getDefault().post(
                    new MultiDownloadEvent(
                            instaPostModelsToForward.get(0),
                            null,
                            new ArrayList<>(), MultiDownloadEvent.MultiDownloadTarget.INSTAGRAM
                    )
            );
        } else {
            // Nothing found without auth: fall back to the old parsing method and retry
            outerCallback.handler.adCallback.job.dialog.useOldMethodForAuthInsta = true;
            // The flag is set before the repost, so the retry one second later already sees it.
            outerCallback.handler.adCallback.job.dialog.parseHandler.postDelayed(
                    outerCallback.handler.adCallback.job.dialog.tryParsheHtmlRunnable,
                    1000
            );
        }
    }

    @Override
    public void onError() {
        // On error nothing is forwarded: the retry is dropped and the dialog closes.
        outerCallback.handler.adCallback.job.dialog.parseHandler.removeCallbacks(
                outerCallback.handler.adCallback.job.dialog.tryParsheHtmlRunnable
        );
        outerCallback.handler.adCallback.job.dialog.alertDialog.dismiss();
    }
}
