/*
 * Connects the dialog's HTML fetch to the Facebook button parser during a link refresh. On success
 * the HTML is kept in finalHtml_ and parsed with the runnable's domain and the button's current
 * target URL, and FbContainersHandler then applies the result. On failure, queued refreshes are
 * cancelled and the latch is signalled.
 */
package video.downloader.saver.story.ui.dialogs;

import video.downloader.saver.story.helpers.ButtonsIntegrator;
import video.downloader.saver.story.interfaces.OnSuccessOrErrorHandler;

class FinalHtmlHandler implements OnSuccessOrErrorHandler {

    final RetryFbParseRunnable outerRunnable;

    FinalHtmlHandler(RetryFbParseRunnable runnable) {
        outerRunnable = runnable;
    }

    @Override
    public void onSuccess(Object output) {
        // The cast assumes the fetch delivers a String; any other type throws ClassCastException.
        outerRunnable.outerCallback.handler.adCallback.job.dialog.finalHtml_ = (String) output;
        new ButtonsIntegrator().integrateButtonsToFacebook(
                outerRunnable.outerCallback.handler.adCallback.job.dialog.finalHtml_,
                outerRunnable.domain,
                outerRunnable.fbMediaButtonModel.getTargetURL(),
                new FbContainersHandler(this)
        );
    }

    @Override
    public void onError(Object output) {
        outerRunnable.outerCallback.handler.adCallback.job.dialog.parseHandler.removeCallbacks(
                outerRunnable.outerCallback.handler.adCallback.job.dialog.updateFbLinks
        );
        outerRunnable.outerCallback.handler.adCallback.job.dialog.countDownLatch.countDown();
    }
}
