/*
 * Runs on the UI thread to point the dialog's hidden WebView at a Facebook button's target URL. It
 * first blanks the WebView, then hands the load to ReloadBlankRunnable.
 */
package video.downloader.saver.story.ui.dialogs;

import android.os.Handler;

import com.arasthel.asyncjob.AsyncJob;

import video.downloader.saver.story.data.entity.facebook.DownloadFBMediaButtonModel;

class MainThreadLoadJob implements AsyncJob.OnMainThreadJob {

    final UrlParseJob outerCallback;
    final DownloadFBMediaButtonModel fbMediaButtonModel;

    MainThreadLoadJob(UrlParseJob callback, DownloadFBMediaButtonModel fbMediaButtonModel) {
        this.outerCallback = callback;
        this.fbMediaButtonModel = fbMediaButtonModel;
    }

    @Override
    public void doInUIThread() {
        // Clear the hidden browser first, then load the target URL after a short delay
        outerCallback.handler.adCallback.job.dialog.hiddenBrowser_wv.loadUrl("about:blank");
        // new Handler() binds to the current thread's Looper, here the UI thread, so the delayed
        // load also runs there after 2000 ms.
        new Handler().postDelayed(new ReloadBlankRunnable(this), 2000);
    }
}
