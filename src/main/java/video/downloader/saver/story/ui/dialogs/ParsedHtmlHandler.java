/*
 * Receives the outcome of an HTML fetch for the dialog's URL. On success it saves the HTML on the
 * dialog and starts UrlParseJob in the background; on error it cancels the pending updateFbLinks
 * retry and counts the latch down, so a background thread blocked on it can continue.
 */
package video.downloader.saver.story.ui.dialogs;

import com.arasthel.asyncjob.AsyncJob;

import video.downloader.saver.story.interfaces.OnSuccessOrErrorHandler;

class ParsedHtmlHandler implements OnSuccessOrErrorHandler
{
    final PreloadAdCallback adCallback;

    ParsedHtmlHandler(PreloadAdCallback adCallback) {
        this.adCallback = adCallback;
    }

    @Override
    public void onSuccess(Object somedata) {
        adCallback.job.dialog.finalHtml_ = (String) somedata;

        AsyncJob.doInBackground(new UrlParseJob(this));
    }

    @Override
    public void onError(Object somedata) {
        adCallback.job.dialog.parseHandler.removeCallbacks(adCallback.job.dialog.updateFbLinks);
        // Releases a thread waiting in UrlParseJob on countDownLatch.await(); without it that
        // thread would stay blocked.
        adCallback.job.dialog.countDownLatch.countDown();
    }
}
