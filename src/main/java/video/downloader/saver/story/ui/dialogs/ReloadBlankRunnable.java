/*
 * Second step of MainThreadLoadJob: once the blanking delay has passed, loads the stored button's
 * target URL into the dialog's hidden WebView.
 */
package video.downloader.saver.story.ui.dialogs;

class ReloadBlankRunnable implements Runnable {

    final MainThreadLoadJob outerRunnable;

    ReloadBlankRunnable(MainThreadLoadJob job) {
        outerRunnable = job;
    }

    @Override
    public void run() {
        outerRunnable.outerCallback.handler.adCallback.job.dialog.hiddenBrowser_wv.loadUrl(outerRunnable.fbMediaButtonModel.getTargetURL());
    }
}
