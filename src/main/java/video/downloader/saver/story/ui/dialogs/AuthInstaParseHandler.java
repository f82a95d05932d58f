/*
 * Turns Instagram media from the logged-in parser into one post and sends it on for download. Each
 * DownloadModel becomes a download button, and all buttons go into a single InstaPostModel. The
 * dialog's queued tryParsheHtmlRunnable is then cancelled, the dialog is dismissed and a
 * MultiDownloadEvent is posted on the default EventBus. An empty result only cancels and
 * dismisses.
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
import video.downloader.saver.story.helpers.insta.InstaAuthUrlParser;

class AuthInstaParseHandler implements InstaAuthUrlParser.OnAuthInstaParseHandler {

    final UrlParseJob outerCallback;

    AuthInstaParseHandler(UrlParseJob callback) {
        outerCallback = callback;
    }

    @Override
    public void onSuccess(ArrayList<DownloadModel> models) {
        if (models.size() > 0) {

            List<InstaPostModel> instaPostModelsToForward = new ArrayList<>();
            InstaPostModel postFromHtml = new InstaPostModel();

            List<DownloadInstaMediaButtonModel> buttons = new ArrayList<>();
            // Example: a video followed by an image gives two buttons in that order, both with id
            // 0, and only the video one also carries the thumbnail URL as its poster.
            for (DownloadModel downloadModel : models) {
                DownloadInstaMediaButtonModel downloadButton = new DownloadInstaMediaButtonModel();
                downloadButton.setButton_id(0);
                downloadButton.setTargetURL(downloadModel.getDownloadUrl());
                downloadButton.setMediaTitle(downloadModel.getTitle());
                // The extension is read from the download URL, not from the media type.
                downloadButton.setFileExtention(HelpFuncs.getExtentionFromUrl(downloadModel.getDownloadUrl()));
                downloadButton.setFileSize(downloadModel.getFileSize());

                // A media type other than IMAGE or VIDEO never reaches setMediaType, but the
                // button is still added.
                if (downloadModel.getMediaType() == MediaTypeIdent.IMAGE) {
                    downloadButton.setMediaType(DownloadInstaMediaButtonModel.InstaMediaType.IMAGE);
                } else if (downloadModel.getMediaType() == MediaTypeIdent.VIDEO) {
                    downloadButton.setMediaType(DownloadInstaMediaButtonModel.InstaMediaType.VIDEO);
                    downloadButton.setVideoPosterUrl(downloadModel.getDownloadThumbUrl());
                    // Video buttons get an empty MIME type string.
                    downloadButton.setVideoMimeType("");
                }

                buttons.add(downloadButton);
            }
            // The post receives a new list copied from buttons.
            postFromHtml.setDownloadButtons(new ArrayList<>(buttons));
            instaPostModelsToForward.add(postFromHtml);

            // Cancelling before dismissing keeps a queued parse retry from running after the
            // dialog has closed.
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
            outerCallback.handler.adCallback.job.dialog.parseHandler.removeCallbacks(
                    outerCallback.handler.adCallback.job.dialog.tryParsheHtmlRunnable
            );
            outerCallback.handler.adCallback.job.dialog.alertDialog.dismiss();
        }
    }

    @Override
    public void onError() {

    }
}
