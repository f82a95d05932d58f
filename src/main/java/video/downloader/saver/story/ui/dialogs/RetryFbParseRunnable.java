/*
 * Makes one refresh attempt for a Facebook button's links. It counts the try in the dialog's
 * shared tryCount, then fetches the page HTML. The FinalHtmlHandler it passes carries this
 * runnable's domain and button onward.
 */
package video.downloader.saver.story.ui.dialogs;

import video.downloader.saver.story.data.entity.facebook.DownloadFBMediaButtonModel;

class RetryFbParseRunnable implements Runnable {

    final UrlParseJob outerCallback;
    final String domain;
    final DownloadFBMediaButtonModel fbMediaButtonModel;

    RetryFbParseRunnable(UrlParseJob callback, String domain, DownloadFBMediaButtonModel fbMediaButtonModel) {
        this.outerCallback = callback;
        this.domain = domain;
        this.fbMediaButtonModel = fbMediaButtonModel;
    }

    @Override
    public void run() {
        // Incrementing before the fetch is what lets FbContainersHandler's limit of 5 end polling.
        outerCallback.handler.adCallback.job.dialog.tryCount++;
        outerCallback.handler.adCallback.job.dialog.getFinalHtmlFromUrl(new FinalHtmlHandler(this));
    }
}
