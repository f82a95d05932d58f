/*
 * Applies a fresh Facebook parse to a single media button during a link refresh. The new
 * containers supply the target URL and poster for the button held by the RetryFbParseRunnable,
 * which is reached through FinalHtmlHandler. Each branch that finishes cancels queued
 * updateFbLinks runs and signals the dialog's latch. An empty result instead polls again after one
 * second until tryCount reaches 5. An error only cancels queued refreshes.
 */
package video.downloader.saver.story.ui.dialogs;

import java.util.List;

import video.downloader.saver.story.data.entity.facebook.FBContainerModel;
import video.downloader.saver.story.data.entity.instagram.InstaPostModel;
import video.downloader.saver.story.data.entity.youtube.DownloadYTVideoButtonModel;
import video.downloader.saver.story.interfaces.ui.webview.ButtonsIntegratingStateHandler;

class FbContainersHandler implements ButtonsIntegratingStateHandler {


    final FinalHtmlHandler outerWrapper;

    FbContainersHandler(FinalHtmlHandler handler) {
        this.outerWrapper = handler;
    }

    @Override
    public void OnComplete_FB(List<FBContainerModel> models) {
        // A single container is taken as the match for the button, whatever the button's position.
        // Its first button supplies both links, so get(0) requires that container to hold at least
        // one button.
        if (models.size() == 1) {
            outerWrapper.outerRunnable.fbMediaButtonModel.setTargetURL(models.get(0).getDownloadButtons().get(0).getTargetURL());
            outerWrapper.outerRunnable.fbMediaButtonModel.setVideoPosterUrl(models.get(0).getDownloadButtons().get(0).getVideoPosterUrl());
            outerWrapper.outerRunnable.outerCallback.handler.adCallback.job.dialog.parseHandler.removeCallbacks(
                    outerWrapper.outerRunnable.outerCallback.handler.adCallback.job.dialog.updateFbLinks
            );
            outerWrapper.outerRunnable.outerCallback.handler.adCallback.job.dialog.countDownLatch.countDown();
        } else if (models.size() > 1) {
            // With several containers, the button's position in the first stored container picks
            // the new container. For example, the third button (index 2) reads models.get(2).
            // indexOf matches by equals. A button not found, or past the last container, keeps its
            // links.
            int index = outerWrapper.outerRunnable.outerCallback.handler.adCallback.job.dialog.fbContainers.get(0).getDownloadButtons().indexOf(outerWrapper.outerRunnable.fbMediaButtonModel);
            if (index >= 0 && index < models.size()) {
                outerWrapper.outerRunnable.fbMediaButtonModel.setTargetURL(models.get(index).getDownloadButtons().get(0).getTargetURL());
                outerWrapper.outerRunnable.fbMediaButtonModel.setVideoPosterUrl(models.get(index).getDownloadButtons().get(0).getVideoPosterUrl());
            }
            // Cancel and signal run whether or not the index matched, so a miss still ends the
            // wait.
            outerWrapper.outerRunnable.outerCallback.handler.adCallback.job.dialog.parseHandler.removeCallbacks(
                    outerWrapper.outerRunnable.outerCallback.handler.adCallback.job.dialog.updateFbLinks
            );

            outerWrapper.outerRunnable.outerCallback.handler.adCallback.job.dialog.countDownLatch.countDown();
        } else {
            // RetryFbParseRunnable bumps tryCount before each fetch. If tryCount started at 0, the
            // fifth empty result stops polling and signals the latch.
            if (outerWrapper.outerRunnable.outerCallback.handler.adCallback.job.dialog.tryCount >= 5) {
                outerWrapper.outerRunnable.outerCallback.handler.adCallback.job.dialog.parseHandler.removeCallbacks(
                        outerWrapper.outerRunnable.outerCallback.handler.adCallback.job.dialog.updateFbLinks
                );
                outerWrapper.outerRunnable.outerCallback.handler.adCallback.job.dialog.countDownLatch.countDown();
            } else {
                // Retries after one second. The latch is not signalled on this path, so the wait
                // continues.
                outerWrapper.outerRunnable.outerCallback.handler.adCallback.job.dialog.parseHandler.postDelayed(
                        outerWrapper.outerRunnable.outerCallback.handler.adCallback.job.dialog.updateFbLinks,
                        1000
                );
            }
        }
    }

    @Override
    public void OnComplete_Insta(List<InstaPostModel> models) {

    }

    @Override
    public void OnComplete_YT(String title, List<DownloadYTVideoButtonModel> videoButtons, List<DownloadYTVideoButtonModel> audioButtons, DownloadYTVideoButtonModel additional) {

    }

    /**
     * Only queued refreshes are cancelled here. Unlike FinalHtmlHandler.onError, this method does
     * not count down the latch.
     */
    @Override
    public void OnError(String errorMessage) {
        outerWrapper.outerRunnable.outerCallback.handler.adCallback.job.dialog.parseHandler.removeCallbacks(
                outerWrapper.outerRunnable.outerCallback.handler.adCallback.job.dialog.updateFbLinks
        );
    }
}
