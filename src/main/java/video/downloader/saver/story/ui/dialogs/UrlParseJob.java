/*
 * Runs in the background to turn the dialog's URL and fetched HTML into download choices.
 * Instagram URLs go to an authenticated or anonymous parser, depending on whether the WebView
 * cookie for instagram.com contains ds_user_id. Facebook URLs block this thread on the dialog's
 * countDownLatch while buttons are integrated, then reload some buttons one by one, each with its
 * own latch wait and a delayed retry runnable. At the end it sets media names and extensions, then
 * posts a multi-download event or opens a single-download dialog, depending on the button count.
 * Other URLs fall through with no action in this method.
 */
package video.downloader.saver.story.ui.dialogs;

import android.webkit.CookieManager;
import android.webkit.URLUtil;

import com.arasthel.asyncjob.AsyncJob;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import org.apache.commons.io.FilenameUtils;
import org.greenrobot.eventbus.EventBus;

import video.downloader.saver.story.data.entity.facebook.DownloadFBMediaButtonModel;
import video.downloader.saver.story.data.entity.facebook.FBContainerModel;
import video.downloader.saver.story.data.event.downloads.MultiDownloadEvent;
import video.downloader.saver.story.helpers.ButtonsIntegrator;
import video.downloader.saver.story.helpers.insta.InstaAuthUrlParser;
import video.downloader.saver.story.helpers.insta.InstaNonAuthUrlParser;

class UrlParseJob implements AsyncJob.OnBackgroundJob
{
    final ParsedHtmlHandler handler;

    UrlParseJob(ParsedHtmlHandler handler) {
        this.handler = handler;
    }

    @Override
    public void doOnBackground() {
        // доделываем данные
        //припасем и хост ссылки
        try
        {
            URL u = new URL(handler.adCallback.job.dialog.url);

            String hostUrl = u.getProtocol() + "://" + u.getHost();

            boolean instaAuthed = false;
            String cookies = CookieManager.getInstance().getCookie("https://www.instagram.com/");
            if (cookies != null && cookies.contains("ds_user_id")) {//этот параметр с цифрами появляется тогда, когда запрос на сайт сделан с логином
                instaAuthed = true;
            }

            if (handler.adCallback.job.dialog.url.toLowerCase().contains("instagram.com")) {
                if (!instaAuthed) {
                    InstaNonAuthUrlParser.parseInstaUrl(handler.adCallback.job.dialog.url, new NonAuthInstaParseHandler(this));
                } else {
                    InstaAuthUrlParser.parseInstaUrl(handler.adCallback.job.dialog.url, new AuthInstaParseHandler(this));
                }
            } else {
                if (handler.adCallback.job.dialog.url.toLowerCase().contains("facebook.com")) {
                    // A fresh latch of 1 per wait; the await below holds this background thread
                    // until some handler counts it down.
                    handler.adCallback.job.dialog.countDownLatch = new CountDownLatch(1);

                    new ButtonsIntegrator().integrateButtonsToFacebook(handler.adCallback.job.dialog.finalHtml_, hostUrl, handler.adCallback.job.dialog.url, new FbButtonsStateHandler(this));
                    try {
                        handler.adCallback.job.dialog.countDownLatch.await();

                        // Once the wait ends, the pending HTML-parse retry is removed so it cannot
                        // run after its result was used.
                        handler.adCallback.job.dialog.parseHandler.removeCallbacks(handler.adCallback.job.dialog.tryParsheHtmlRunnable);

                        if (handler.adCallback.job.dialog.fbContainers.size() > 0) { // Сперва нужно загрузить кнопки видеороликов
                            for (DownloadFBMediaButtonModel downloadButton : handler.adCallback.job.dialog.fbContainers.get(0).getDownloadButtons()) {
                                // Only buttons whose target URL contains "/posts/", "photo.php",
                                // "story.php" or "/photos/" are reloaded; a URL such as
                                // ".../watch/?v=1" is skipped.
                                if (!downloadButton.getTargetURL().toLowerCase().contains("/posts/") && !downloadButton.getTargetURL().toLowerCase().contains("photo.php") && !downloadButton.getTargetURL().toLowerCase().contains("story.php") && !downloadButton.getTargetURL().toLowerCase().contains("/photos/")) {
                                    continue;
                                }

                                // New latch and zeroed tryCount for each button, so the retry
                                // count for one button does not carry over to the next.
                                handler.adCallback.job.dialog.countDownLatch = new CountDownLatch(1);
                                handler.adCallback.job.dialog.tryCount = 0;

                                AsyncJob.doOnMainThread(new MainThreadLoadJob(this, downloadButton));

                                handler.adCallback.job.dialog.updateFbLinks = new RetryFbParseRunnable(this, hostUrl, downloadButton);
                                // The retry runnable fires after 3000 ms; the following await
                                // blocks until this button's load path counts the latch down.
                                handler.adCallback.job.dialog.parseHandler.postDelayed(handler.adCallback.job.dialog.updateFbLinks, 3000);
                                handler.adCallback.job.dialog.countDownLatch.await();
                            }
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    int totalDownloadButtons = 0;
                    if (handler.adCallback.job.dialog.fbContainers.size() > 0) {
                        for (FBContainerModel fbContainerModel : handler.adCallback.job.dialog.fbContainers) {
                            for (DownloadFBMediaButtonModel downloadButtonInPost : fbContainerModel.getDownloadButtons()) {
                                // URLUtil picks a file name from the URL, e.g. ".../clip.mp4"
                                // gives "clip.mp4", which is then split into extension "mp4" and
                                // title "clip".
                                downloadButtonInPost.setMediaTitle(URLUtil.guessFileName(downloadButtonInPost.getTargetURL(), null, null));
                                downloadButtonInPost.setFileExtention(FilenameUtils.getExtension(downloadButtonInPost.getMediaTitle()));
                                downloadButtonInPost.setMediaTitle(FilenameUtils.getBaseName(downloadButtonInPost.getMediaTitle()));

                                totalDownloadButtons++;
                            }
                        }
                    }

                    // More than one button across all containers opens multi-download for the
                    // first container only; exactly one shows the simple dialog with that first
                    // button's title; zero shows nothing.
                    if (totalDownloadButtons > 1) {
                        EventBus.getDefault().post(new MultiDownloadEvent(null, handler.adCallback.job.dialog.fbContainers.get(0), new ArrayList<>(), MultiDownloadEvent.MultiDownloadTarget.FACEBOOK));
                    } else {
                        if (totalDownloadButtons == 1) {
                            new SimpleDownloadDialog(handler.adCallback.job.dialog.context).show(handler.adCallback.job.dialog.fbContainers.get(0).getDownloadButtons().get(0).getMediaTitle(), new FbDownloadHandler(this));
                        }
                    }
                    // Reached after the Facebook branch whatever the button count, so the waiting
                    // dialog closes even when nothing was found.
                    handler.adCallback.job.dialog.alertDialog.dismiss();
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }
}
