/*
 * When the user commits a title, starts a Facebook download in the dialog using the first button
 * of the first stored container. This requires fbContainers to hold at least one container that
 * has a button.
 */
package video.downloader.saver.story.ui.dialogs;

import video.downloader.saver.story.interfaces.dialogs.FileSimpleDownloadHandler;

class FbDownloadHandler implements FileSimpleDownloadHandler {

    final UrlParseJob outerCallback;

    FbDownloadHandler(UrlParseJob callback) {
        outerCallback = callback;
    }

    @Override
    public void OnCommit(String finalTitle) {
        outerCallback.handler.adCallback.job.dialog.createFBDownload(
                finalTitle, outerCallback.handler.adCallback.job.dialog.fbContainers.get(0).getDownloadButtons().get(0)
        );
    }

    @Override
    public void OnCancel() {

    }
}
