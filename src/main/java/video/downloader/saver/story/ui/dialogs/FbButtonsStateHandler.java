/*
 * Takes Facebook parse results for the dialog and decides whether to stop waiting or poll again.
 * Each result is stored in the dialog's fbContainers. The latch is signalled when the first
 * container has buttons, on error, or once tryCount reaches 10. Otherwise tryParsheHtmlRunnable is
 * posted again one second later.
 */
package video.downloader.saver.story.ui.dialogs;

import java.util.List;

import video.downloader.saver.story.data.entity.facebook.FBContainerModel;
import video.downloader.saver.story.data.entity.instagram.InstaPostModel;
import video.downloader.saver.story.data.entity.youtube.DownloadYTVideoButtonModel;
import video.downloader.saver.story.interfaces.ui.webview.ButtonsIntegratingStateHandler;

class FbButtonsStateHandler implements ButtonsIntegratingStateHandler {

    final UrlParseJob outerCallback;

    FbButtonsStateHandler(UrlParseJob callback) {
        outerCallback = callback;
    }

    @Override
    public void OnComplete_FB(List<FBContainerModel> models) {
        // The result is stored even when it is empty, so later readers always see the latest
        // parse.
        outerCallback.handler.adCallback.job.dialog.fbContainers = models;

        if (models.size() > 0 && models.get(0).getDownloadButtons().size() > 0) {
            outerCallback.handler.adCallback.job.dialog.countDownLatch.countDown();
        } else if (outerCallback.handler.adCallback.job.dialog.tryCount >= 10) {
            outerCallback.handler.adCallback.job.dialog.parseHandler.removeCallbacks(
                    outerCallback.handler.adCallback.job.dialog.tryParsheHtmlRunnable
            );
            outerCallback.handler.adCallback.job.dialog.countDownLatch.countDown();
        } else {
            // Example: with tryCount 3 and no buttons, the parse runs again after 1000 ms and the
            // latch stays untouched.
            outerCallback.handler.adCallback.job.dialog.parseHandler.postDelayed(
                    outerCallback.handler.adCallback.job.dialog.tryParsheHtmlRunnable,
                    1000
            );
        }

    }

    @Override
    public void OnComplete_Insta(List<InstaPostModel> models) {

    }

    @Override
    public void OnComplete_YT(String title, List<DownloadYTVideoButtonModel> videoButtons, List<DownloadYTVideoButtonModel> audioButtons, DownloadYTVideoButtonModel additional) {

    }

    @Override
    public void OnError(String errorMessage) {
        outerCallback.handler.adCallback.job.dialog.countDownLatch.countDown();
    }
}
