/*
 * Passes WebView progress updates straight to the platform WebChromeClient and keeps the
 * DialogSetupJob it was given.
 */
package video.downloader.saver.story.ui.dialogs;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class DialogWebChromeClient extends WebChromeClient {

    final DialogSetupJob outerListener;

    DialogWebChromeClient(DialogSetupJob listener) {
        outerListener = listener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }
}
