package video.downloader.saver.story.ui.dialogs;

import video.downloader.saver.story.data.entity.facebook.DownloadFBMediaButtonModel;

/**
 * One refresh attempt for an FB button: counts the try, then fetches the page HTML.
 */
class RetryFbParseRunnable implements Runnable {

    final WaitWhileParsingUrlDialog$1$3$1$1 outerCallback;
    final String domain;
    final DownloadFBMediaButtonModel fbMediaButtonModel;

    RetryFbParseRunnable(WaitWhileParsingUrlDialog$1$3$1$1 callback, String domain, DownloadFBMediaButtonModel fbMediaButtonModel) {
        this.outerCallback = callback;
        this.domain = domain;
        this.fbMediaButtonModel = fbMediaButtonModel;
    }

    @Override
    public void run() {
        // Counted before the fetch. FbContainersHandler stops retrying once this reaches 5.
        outerCallback.outerStep.outerHandler.outerListener.dialog.tryCount++;
        outerCallback.outerStep.outerHandler.outerListener.dialog.getHtmlPageAsync(new FinalHtmlHandler(this));
    }
}
