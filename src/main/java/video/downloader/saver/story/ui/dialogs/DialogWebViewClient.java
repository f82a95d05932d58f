/*
 * A WebViewClient with default behaviour that only stores the DialogSetupJob it was given.
 */
package video.downloader.saver.story.ui.dialogs;

import android.webkit.WebViewClient;

class DialogWebViewClient extends WebViewClient {

    final DialogSetupJob outerListener;

    DialogWebViewClient(DialogSetupJob listener) {
        outerListener = listener;
    }
}
