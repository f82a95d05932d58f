/*
 * Runs on the main thread to build and show a non-cancelable waiting dialog that holds a hidden
 * WebView, then starts an ad preload before any parsing begins. The WebView and the AlertDialog
 * are stored back on the WaitWhileParsingUrlDialog, so the other jobs and handlers in this package
 * share them through that object. The WebView's user agent is chosen from the dialog's URL before
 * the WebView and Chrome clients are attached. Whether the ad preload succeeds or fails,
 * PreloadAdCallback calls the dialog's doWork with the activity, so parsing always continues after
 * this job.
 */
package video.downloader.saver.story.ui.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.arasthel.asyncjob.AsyncJob;

import video.downloader.saver.story.R;
import video.downloader.saver.story.base.mvp.BaseActivity;

/**
 * Main-thread job that owns a reference to the dialog whose state it fills in.
 */
class DialogSetupJob implements AsyncJob.OnMainThreadJob
{
    /**
     * Shared state holder; this job writes hiddenBrowser_wv and alertDialog on it, and later jobs
     * read them through chains like adCallback.job.dialog.
     */
    final WaitWhileParsingUrlDialog dialog;

    DialogSetupJob(WaitWhileParsingUrlDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void doInUIThread() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(dialog.context);
        // With cancel disabled, back presses and outside taps cannot close the dialog, so it
        // closes only when a job calls alertDialog.dismiss().
        builder.setCancelable(false);

        LayoutInflater inflater = (LayoutInflater) dialog.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View rootLytout = inflater.inflate(R.layout.dialog_wait_parsing_url, null);
        builder.setView(rootLytout);

        // Stored on the dialog rather than kept local so later steps can load pages into the same
        // hidden WebView.
        dialog.hiddenBrowser_wv = rootLytout.findViewById(R.id.hiddenBrowser_wv);

        WebSettings webSettings = dialog.hiddenBrowser_wv.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setLoadsImagesAutomatically(true);

        webSettings.setAllowContentAccess(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setSupportMultipleWindows(false);

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSaveFormData(true);

        dialog.hiddenBrowser_wv.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setDomStorageEnabled(true);

        if (dialog.url != null) {
            if ((dialog.url.toLowerCase().contains("vimeo.com") || dialog.url.toLowerCase().contains("twitter.com") || dialog.url.toLowerCase().contains("vk.com")) && (dialog.url.contains("http://") || dialog.url.contains("https://"))) {
                dialog.hiddenBrowser_wv.getSettings().setUserAgentString(System.getProperty("Mozilla/5.0 (Linux; Android 8.0.0; Nexus 5X Build/OPR4.170623.006) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/67.0.3396.87 Mobile Safari/537.36"));
            } else {
                if (dialog.url.toLowerCase().contains("youtube.com") && (dialog.url.contains("http://") || dialog.url.contains("https://"))) {
                    dialog.hiddenBrowser_wv.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 13; SAMSUNG SM-S908N) AppleWebKit/537.36 (KHTML, like Gecko) SamsungBrowser/17.0 Chrome/96.0.4664.104 Mobile Safari/537.36");
                } else {
                    if ((dialog.url.toLowerCase().contains("facebook.com") || dialog.url.toLowerCase().contains("fb.watch")) && (dialog.url.contains("http://") || dialog.url.contains("https://"))) {
                        dialog.hiddenBrowser_wv.getSettings().setUserAgentString("Mozilla/5.0 (Macintosh; Intel Mac OS X 10_10_1) AppleWebKit/600.2.5 (KHTML, like Gecko) Version/8.0.2 Safari/600.2.5 (Amazonbot/0.1; +https://developer.amazon.com/support/amazonbot)");
                    } else {
                        dialog.hiddenBrowser_wv.getSettings().setUserAgentString("Mozilla/5.0 (iPhone; CPU iPhone OS 14_6 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/14.0.3 Mobile/15E148 Safari/604.1");
                    }
                }
            }
        } else {
            dialog.hiddenBrowser_wv.getSettings().setUserAgentString("Mozilla/5.0 (iPhone; CPU iPhone OS 14_6 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/14.0.3 Mobile/15E148 Safari/604.1");
        }

        // Both clients receive this job, giving them access to the dialog through its dialog
        // field.
        dialog.hiddenBrowser_wv.setWebViewClient(new DialogWebViewClient(this));
        dialog.hiddenBrowser_wv.setWebChromeClient(new DialogWebChromeClient(this));

        // The created dialog is saved so the parsing jobs can dismiss it when they finish or fail.
        dialog.alertDialog = builder.create();
        dialog.alertDialog.show();

        // грузим рекламу и дальше доделываем
        BaseActivity baseActivity = (BaseActivity) dialog.context;
        // The activity context is cast to BaseActivity, so this dialog must be created with a
        // BaseActivity as its context.
        baseActivity.preloadAd(false, new PreloadAdCallback(DialogSetupJob.this, baseActivity));
    }
}
