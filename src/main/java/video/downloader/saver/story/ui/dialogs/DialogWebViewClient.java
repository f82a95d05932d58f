package video.downloader.saver.story.ui.dialogs;

import android.webkit.WebViewClient;

/**
 * Adds no overrides to WebViewClient; only keeps the listener.
 */
class DialogWebViewClient extends WebViewClient {

    final WaitWhileParsingUrlDialog$1 outerListener;

    DialogWebViewClient(WaitWhileParsingUrlDialog$1 listener) {
        outerListener = listener;
    }
}
