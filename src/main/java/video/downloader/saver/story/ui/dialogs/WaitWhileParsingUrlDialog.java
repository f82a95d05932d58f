/*
 * Shows a waiting dialog that holds a hidden WebView, then turns one pasted link into downloads by
 * one of three paths chosen from the link text. Links containing "youtu" go to YoutubeParser on a
 * background job and end in a quality picker and App.createDownload. Other links are loaded in the
 * hidden WebView and polled every second through getFinalHtmlFromUrl. Instagram links go to a
 * parser chosen by the session cookie, and Facebook links go to ButtonsIntegrator. Results leave
 * as a MultiDownloadEvent on EventBus or as a single-file name dialog. The polling runnables,
 * attempt counter, latest HTML, Facebook containers and latch are shared fields, so show must run
 * before doWork and one parse at a time uses them.
 */
package video.downloader.saver.story.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;

import androidx.appcompat.app.AlertDialog;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

import com.arasthel.asyncjob.AsyncJob;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.greenrobot.eventbus.EventBus;

import video.downloader.saver.story.App;
import video.downloader.saver.story.R;
import video.downloader.saver.story.base.mvp.BaseActivity;
import video.downloader.saver.story.data.database.SettingsDAO;
import video.downloader.saver.story.data.entity.common.DownloadModel;
import video.downloader.saver.story.data.entity.facebook.DownloadFBMediaButtonModel;
import video.downloader.saver.story.data.entity.facebook.FBContainerModel;
import video.downloader.saver.story.data.entity.instagram.DownloadInstaMediaButtonModel;
import video.downloader.saver.story.data.entity.instagram.InstaPostModel;
import video.downloader.saver.story.data.entity.youtube.DownloadDataModel;
import video.downloader.saver.story.data.entity.youtube.DownloadYTVideoButtonModel;
import video.downloader.saver.story.data.enums.AdPlaceType;
import video.downloader.saver.story.data.enums.MediaTypeIdent;
import video.downloader.saver.story.data.event.downloads.MultiDownloadEvent;
import video.downloader.saver.story.data.event.ui_events.OpenUrlEvent;
import video.downloader.saver.story.helpers.ButtonsIntegrator;
import video.downloader.saver.story.helpers.HelpFuncs;
import video.downloader.saver.story.helpers.insta.InstaAuthUrlParser;
import video.downloader.saver.story.helpers.insta.InstaNonAuthUrlParser;
import video.downloader.saver.story.helpers.youtube.YoutubeParser;
import video.downloader.saver.story.interfaces.OnSuccessOrErrorHandler;
import video.downloader.saver.story.interfaces.dialogs.FileSimpleDownloadHandler;
import video.downloader.saver.story.interfaces.dialogs.InfoDialogResultHandler;
import video.downloader.saver.story.interfaces.dialogs.YTDownloadParamsSelectedHanfler;
import video.downloader.saver.story.interfaces.ui.webview.ButtonsIntegratingStateHandler;
import video.downloader.saver.story.interfaces.youtube.YoutubePipedHandler;
import video.downloader.saver.story.ui.utils.ExtendedWebView;

/**
 * Owns the waiting dialog and all parse state for one link, from the first page load to the
 * hand-off of download models.
 */
public class WaitWhileParsingUrlDialog {

    /**
     * Bound from the inflated layout in show and null until inflation finishes; while it is null
     * the non-YouTube branch of doWork loads and schedules nothing.
     */
    ExtendedWebView hiddenBrowser_wv;
    Context context;
    AlertDialog alertDialog;
    /**
     * Reset to false before each loadUrl of the link in this class.
     */
    boolean firstPageLoadingCompleteSkiped = false;
    /**
     * Link being parsed; show sets it and every path reads it, including the lowercase substring
     * checks that pick the Instagram or Facebook branch.
     */
    String url = "";
    ButtonsIntegrator buttonsIntegrator = new ButtonsIntegrator();
    /**
     * Latest body HTML read from the hidden WebView; each poll overwrites it before parsing, so
     * the link-resolution stage replaces the first page's HTML with the HTML of the page it
     * loaded.
     */
    String finalHtml_ = "";
    /**
     * Counts polls across stages: the first Facebook stage stops at 10, each link-resolution stage
     * resets it to 0 and stops at 5, and the deprecated logged-in path also stops at 10.
     */
    int tryCount = 0;
    /**
     * Polling tasks posted to parseHandler; a retry reposts the same instance one second later and
     * the finishing paths remove it so a queued retry does not run after a result is handled.
     */
    Runnable updateFbLinks, tryParsheHtmlRunnable, tryParsheHtmlRunnable_instaAuth;
    /**
     * Created in doWork on the calling thread's Looper; every postDelayed and removeCallbacks for
     * the polling runnables goes through this one handler, including in processInstaWithAuth.
     */
    Handler parseHandler;
    /**
     * Result of the latest Facebook parse; it starts as an empty list, so the code after the wait
     * sees zero containers when the integrator only reported errors.
     */
    List<FBContainerModel> fbContainers = new ArrayList<>();
    /**
     * Recreated with a count of 1 for each wait; the background job blocks in await until a
     * callback, a retry limit or a failed read calls countDown.
     */
    CountDownLatch countDownLatch;
    /**
     * Set to true when the unauthenticated Instagram parse finds no media and the site's home page
     * is requested.
     */
    boolean useOldMethodForAuthInsta = false;

    /**
     * The context is cast to BaseActivity in show and to Activity in doWork, so it has to be an
     * activity that extends BaseActivity.
     */
    public WaitWhileParsingUrlDialog(Context context) {
        this.context = context;
    }

    /**
     * Stores the link, then on the main thread inflates the waiting layout without blocking,
     * creates and shows the dialog, binds the hidden WebView and passes doWork to loadAds as its
     * callback. Parsing therefore starts only when that callback runs, and the WebView field is
     * assigned before loadAds is called.
     */
    public void show(String url_)
    {
        url = url_;

        AsyncJob.doOnMainThread(new AsyncJob.OnMainThreadJob() {
            @Override
            public void doInUIThread() {

                AsyncLayoutInflater asyncLayoutInflater = new AsyncLayoutInflater(context);
                asyncLayoutInflater.inflate(
                        R.layout.dialog_parsing_waiting_layout,
                        null,
                        new AsyncLayoutInflater.OnInflateFinishedListener() {
                            @Override
                            public void onInflateFinished(View view, int i, ViewGroup viewGroup) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.LightDialog);
                                builder.setView(view);

                                // Kept in a field because every path closes it later, mostly from
                                // callbacks or background jobs.
                                alertDialog = builder.create();
                                if (!alertDialog.isShowing())
                                    alertDialog.show();

                                hiddenBrowser_wv = view.findViewById(R.id.hiddenBrowser_wv);

                                // Throws ClassCastException when the context is not a
                                // BaseActivity.
                                BaseActivity activity = (BaseActivity) context;
                                activity.loadAds(view.findViewById(R.id.adContainer),() -> {
                                    doWork(activity);
                                }, AdPlaceType.HALF_INTERSTITIAL);
                            }
                        }
                );
            }
        });
    }

    /**
     * Picks the path by substring: any link containing "youtu" goes to YoutubeParser on a
     * background job, and every other link is loaded in the hidden WebView and polled. The Handler
     * created at the end binds to the calling thread's Looper, so this must run on a thread that
     * has one.
     */
    final void doWork(BaseActivity activity)
    {
        //ниже идет парсинг
        if(url.contains("youtu"))
        {
            AsyncJob.doInBackground(new AsyncJob.OnBackgroundJob() {
                @Override
                public void doOnBackground() {

                    // connectURL returns null for a malformed link or an I/O failure, and the
                    // parser then gets the link unchanged; otherwise the string is read back from
                    // the connection's URL.
                    URLConnection ytConn_ = connectURL(url);
                    String finalURL = url;

                    if(ytConn_!=null)
                    {
                        finalURL = ytConn_.getURL().toString();
                    }

                    new YoutubeParser().getVideoData(finalURL, new YoutubePipedHandler() {
                        @Override
                        public void OnComplete(String videoTitle, String thumbURL, List<DownloadDataModel> foundedDownloadParams) {

                            // An empty list closes the wait dialog with no message; a non-empty
                            // one opens the quality picker on the main thread.
                            if(foundedDownloadParams.size()>0)
                            {
                                AsyncJob.doOnMainThread(new AsyncJob.OnMainThreadJob() {
                                    @Override
                                    public void doInUIThread() {

                                        //если нет выбираем и скачиваем
                                        try {
                                            // The picker opens only while the activity is not
                                            // finishing, and an exception while opening it is
                                            // caught and ignored.
                                            if(!( (Activity)context).isFinishing()) {

                                                new YTDownloadParamsDialog().selectDownloadParams(context, foundedDownloadParams, videoTitle, new YTDownloadParamsSelectedHanfler() {
                                                    @Override
                                                    public void OnSelect(DownloadDataModel downloadDataModel, final String videoTitle) {

                                                        // The date and time suffix gives two downloads of
                                                        // the same title at different moments different file
                                                        // names.
                                                        String suffix_ = "_" + HelpFuncs.getTodayDateNormalConcat() +  HelpFuncs.getCurrentTimeConcat();

                                                        // Every character other than Latin or Cyrillic
                                                        // letters, digits, dot and hyphen becomes an
                                                        // underscore, so "My clip: 1" becomes "My_clip__1"
                                                        // before the suffix is appended.
                                                        String title = videoTitle.replaceAll("[^a-zA-Zа-яА-ЯёЁ0-9\\.\\-]","_") + suffix_;
                                                        // File name is title, underscore, quality name, dot,
                                                        // extension; the download path is joined with no
                                                        // separator, so it has to end with one already.
                                                        File targetFile = new File(SettingsDAO.getDownloadPath() + title + "_"+ downloadDataModel.getQualityName() +"." + downloadDataModel.getExtention());

                                                        // The model takes the title with quality name, the
                                                        // stream URL and the absolute path; size, media type
                                                        // and MIME type come from the chosen parameters and
                                                        // the thumbnail from the parser result.
                                                        final DownloadModel downloadModel = new DownloadModel(title + "_"+ downloadDataModel.getQualityName(), downloadDataModel.getDownloadURL(), targetFile.getAbsolutePath());
                                                        downloadModel.setFileSize(downloadDataModel.getFileSize());
                                                        downloadModel.setMediaType(downloadDataModel.getMediaType());
                                                        downloadModel.setMimeType(downloadDataModel.getMimeType());
                                                        downloadModel.setDownloadThumbUrl(thumbURL);

                                                        // The wait dialog closes before the ad, once the
                                                        // user has picked a quality.
                                                        alertDialog.dismiss();

                                                        // App.createDownload is called from both onSuccess
                                                        // and onError, so the download is queued whether or
                                                        // not the ad is shown.
                                                        activity.chooseAndShowAd(new OnSuccessOrErrorHandler() {
                                                            @Override
                                                            public void onSuccess(Object data) {
                                                                App.createDownload(downloadModel);
                                                            }

                                                            @Override
                                                            public void onError(Object data) {
                                                                App.createDownload(downloadModel);
                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void OnCancel() {
                                                        alertDialog.dismiss();
                                                    }
                                                });
                                            }
                                        }
                                        catch (Exception ex)
                                        {

                                        }
                                    }
                                });

                            }
                            else
                            {
                                //закрываем до лучших времен
                                alertDialog.dismiss();
                            }
                        }



                        @Override
                        public void OnError(String errorMessage) {
                            // A parser error closes the wait dialog without a message.
                            alertDialog.dismiss();
                        }
                    });
                }
            });
        }
        else
        {
            // The flag is reset before the link is loaded; the first poll is queued one second
            // later at the end of this block.
            if(hiddenBrowser_wv!=null) {

                firstPageLoadingCompleteSkiped = false;
                hiddenBrowser_wv.loadUrl(url);

            // First-stage poll: each run reads the current page HTML and, on a background job,
            // dispatches by host. Retries repost this same runnable on parseHandler one second
            // later.
            tryParsheHtmlRunnable = new Runnable() {
                @Override
                public void run() {

                    // The same counter is checked against 10 by the Facebook branch below.
                    tryCount++;
                    getFinalHtmlFromUrl(new OnSuccessOrErrorHandler<String>() {
                        @Override
                        public void onSuccess(String data) {
                            finalHtml_ = data;

                            AsyncJob.doInBackground(new AsyncJob.OnBackgroundJob() {
                                @Override
                                public void doOnBackground() {

                                    try {
                                        URL url_ = new URL(url);
                                        String domain_ = url_.getProtocol() + "://" + url_.getHost();

                                        // Login is judged only by whether the cookie string for
                                        // the Instagram site contains the ds_user_id name; a null
                                        // cookie string counts as logged out.
                                        String cookies = android.webkit.CookieManager.getInstance().getCookie("https://www.instagram.com/");
                                        boolean isAuthorized = false;

                                        if(cookies!=null)
                                        {
                                            if(cookies.contains("ds_user_id"))
                                                isAuthorized = true;
                                        }

                                        // The whole lowercased link is searched, so the case of
                                        // the host does not matter.
                                        if(url.toLowerCase().contains("instagram.com"))
                                        {
                                            if(!isAuthorized) {
                                                //процессим инсту без авторизации
                                                InstaNonAuthUrlParser.parseInstaUrl(url, new InstaNonAuthUrlParser.OnNonAuthInstaParseHandler() {
                                                    @Override
                                                    public void onError() {
                                                        // Cancels any queued retry before closing, so no
                                                        // further poll runs for this link.
                                                        parseHandler.removeCallbacks(tryParsheHtmlRunnable);
                                                        alertDialog.dismiss();
                                                    }

                                                    @Override
                                                    public void onSuccess(ArrayList<DownloadModel> instMediaMediaModelList) {

                                                        // A non-empty result is turned into one
                                                        // InstaPostModel whose buttons map one to one onto
                                                        // the DownloadModels, in list order.
                                                        if (instMediaMediaModelList.size() > 0) {

                                                            List<InstaPostModel> instaPostModels = new ArrayList<>();
                                                            InstaPostModel instaPostModel = new InstaPostModel();
                                                            List<DownloadInstaMediaButtonModel> downloadInstaMediaButtonModels = new ArrayList<>();

                                                            for (DownloadModel downloadModel : instMediaMediaModelList) {
                                                                DownloadInstaMediaButtonModel downloadInstaMediaButtonModel = new DownloadInstaMediaButtonModel();
                                                                // Every button gets id 0.
                                                                downloadInstaMediaButtonModel.setButton_id(0);
                                                                downloadInstaMediaButtonModel.setTargetURL(downloadModel.getDownloadUrl());
                                                                downloadInstaMediaButtonModel.setMediaTitle(downloadModel.getTitle());
                                                                // The extension is derived from the download URL by
                                                                // HelpFuncs, not from the model's title.
                                                                downloadInstaMediaButtonModel.setFileExtention(HelpFuncs.getExtentionFromUrl(downloadModel.getDownloadUrl()));
                                                                downloadInstaMediaButtonModel.setFileSize(downloadModel.getFileSize());

                                                                // Media types other than IMAGE and VIDEO leave the
                                                                // button's type unset; videos also get the thumbnail
                                                                // URL as poster and an empty MIME type.
                                                                if (downloadModel.getMediaType() == MediaTypeIdent.IMAGE) {
                                                                    //download image
                                                                    downloadInstaMediaButtonModel.setMediaType(DownloadInstaMediaButtonModel.InstaMediaType.IMAGE);
                                                                } else if (downloadModel.getMediaType() == MediaTypeIdent.VIDEO) {
                                                                    downloadInstaMediaButtonModel.setMediaType(DownloadInstaMediaButtonModel.InstaMediaType.VIDEO);
                                                                    downloadInstaMediaButtonModel.setVideoPosterUrl(downloadModel.getDownloadThumbUrl());
                                                                    downloadInstaMediaButtonModel.setVideoMimeType("");
                                                                }

                                                                downloadInstaMediaButtonModels.add(downloadInstaMediaButtonModel);
                                                            }

                                                            // The buttons are copied into a new ArrayList before
                                                            // being stored in the post.
                                                            instaPostModel.setDownloadButtons(new ArrayList<>(downloadInstaMediaButtonModels));
                                                            instaPostModels.add(instaPostModel);

                                                            //ставим ожидание завер и закрываем
                                                            parseHandler.removeCallbacks(tryParsheHtmlRunnable);
                                                            alertDialog.dismiss();

                                                            // Only this one post is sent, with a null Facebook
                                                            // container and an empty list, targeted at
                                                            // INSTAGRAM.
                                                            EventBus.getDefault().post(new MultiDownloadEvent(instaPostModels.get(0), null, new ArrayList<>(), MultiDownloadEvent.MultiDownloadTarget.INSTAGRAM));

                                                        }
                                                        else
                                                        {
                                                            //пошли пробовать авторизоватся
                                                            useOldMethodForAuthInsta = true;

                                                            // An empty result is treated as a private post: the
                                                            // same poll is queued again in one second, so a
                                                            // later pass re-reads the cookie and takes the
                                                            // logged-in branch once ds_user_id is present.
                                                            parseHandler.postDelayed(tryParsheHtmlRunnable, 1000);

                                                            AsyncJob.doInBackground(new AsyncJob.OnBackgroundJob() {
                                                                @Override
                                                                public void doOnBackground() {
                                                                    // Opening the site's home page is requested through
                                                                    // EventBus from a background job, with the flag set
                                                                    // to true.
                                                                    EventBus.getDefault().post(new OpenUrlEvent("https://www.instagram.com/", true));
                                                                }
                                                            });
                                                            // The notice has only an OK button and both
                                                            // callbacks are empty, so it informs the user while
                                                            // the poll keeps running.
                                                            new CustomMessageDialog(context).show(context.getResources().getString(R.string.dialog_private_account_desc), new InfoDialogResultHandler() {
                                                                @Override
                                                                public void onSuccess() {

                                                                }

                                                                @Override
                                                                public void onCancel() {

                                                                }
                                                            },context.getResources().getString(R.string.ok),null);

                                                        }
                                                    }
                                                });
                                            }
                                            else
                                            {
                                                // With the session cookie present the logged-in
                                                // parser is used, and its result is converted into
                                                // buttons exactly as in the unauthenticated branch.
                                                InstaAuthUrlParser.parseInstaUrl(url, new InstaAuthUrlParser.OnAuthInstaParseHandler() {
                                                    @Override
                                                    public void onError() {

                                                    }

                                                    @Override
                                                    public void onSuccess(ArrayList<DownloadModel> instMediaMediaModelList) {
                                                        if (instMediaMediaModelList.size() > 0) {

                                                            List<InstaPostModel> instaPostModels = new ArrayList<>();
                                                            InstaPostModel instaPostModel = new InstaPostModel();
                                                            List<DownloadInstaMediaButtonModel> downloadInstaMediaButtonModels = new ArrayList<>();

                                                            for (DownloadModel downloadModel : instMediaMediaModelList) {
                                                                DownloadInstaMediaButtonModel downloadInstaMediaButtonModel = new DownloadInstaMediaButtonModel();
                                                                downloadInstaMediaButtonModel.setButton_id(0);
                                                                downloadInstaMediaButtonModel.setTargetURL(downloadModel.getDownloadUrl());
                                                                downloadInstaMediaButtonModel.setMediaTitle(downloadModel.getTitle());
                                                                downloadInstaMediaButtonModel.setFileExtention(HelpFuncs.getExtentionFromUrl(downloadModel.getDownloadUrl()));
                                                                downloadInstaMediaButtonModel.setFileSize(downloadModel.getFileSize());

                                                                if (downloadModel.getMediaType() == MediaTypeIdent.IMAGE) {
                                                                    //download image
                                                                    downloadInstaMediaButtonModel.setMediaType(DownloadInstaMediaButtonModel.InstaMediaType.IMAGE);
                                                                } else if (downloadModel.getMediaType() == MediaTypeIdent.VIDEO) {
                                                                    downloadInstaMediaButtonModel.setMediaType(DownloadInstaMediaButtonModel.InstaMediaType.VIDEO);
                                                                    downloadInstaMediaButtonModel.setVideoPosterUrl(downloadModel.getDownloadThumbUrl());
                                                                    downloadInstaMediaButtonModel.setVideoMimeType("");
                                                                }

                                                                downloadInstaMediaButtonModels.add(downloadInstaMediaButtonModel);
                                                            }

                                                            instaPostModel.setDownloadButtons(new ArrayList<>(downloadInstaMediaButtonModels));
                                                            instaPostModels.add(instaPostModel);

                                                            //ставим ожидание завер и закрываем
                                                            parseHandler.removeCallbacks(tryParsheHtmlRunnable);
                                                            alertDialog.dismiss();

                                                            EventBus.getDefault().post(new MultiDownloadEvent(instaPostModels.get(0), null, new ArrayList<>(), MultiDownloadEvent.MultiDownloadTarget.INSTAGRAM));
                                                        }
                                                        else
                                                        {

                                                            // Unlike the unauthenticated branch, an empty result
                                                            // here cancels polling and closes, with no login
                                                            // prompt.
                                                            parseHandler.removeCallbacks(tryParsheHtmlRunnable);
                                                            alertDialog.dismiss();

                                                        }
                                                    }
                                                });
                                            }
                                        }
                                        else if(url.toLowerCase().contains("facebook.com"))
                                        {
                                            //пошли обрабатывать штатно

                                            countDownLatch = new CountDownLatch(1);

                                            // Parses the HTML just read with the domain and the
                                            // original link; the fresh latch above lets this
                                            // background job block until one of the callbacks
                                            // releases it.
                                            new ButtonsIntegrator().integrateButtonsToFacebook(finalHtml_, domain_, url, new ButtonsIntegratingStateHandler() {
                                                @Override
                                                public void OnComplete_Insta(List<InstaPostModel> instaPostModels) {

                                                }

                                                @Override
                                                public void OnError(String errorDescr) {

                                                    // An error releases the wait with fbContainers
                                                    // unchanged, which on a first attempt is the empty
                                                    // initial list.
                                                    countDownLatch.countDown();

                                                }

                                                @Override
                                                public void OnComplete_FB(List<FBContainerModel> containers) {

                                                    fbContainers = containers;
                                                    // Success needs at least one container whose first
                                                    // entry has a button; later containers are not
                                                    // checked here.
                                                    if((fbContainers.size()>0)&&(fbContainers.get(0).getDownloadButtons().size()>0))
                                                    {
                                                        countDownLatch.countDown();

                                                    }
                                                    else
                                                    {
                                                        // On the tenth poll it stops retrying and releases
                                                        // the wait with whatever was found, possibly
                                                        // nothing; earlier polls queue another run one
                                                        // second later.
                                                        if(tryCount>=10)
                                                        {
                                                            parseHandler.removeCallbacks(tryParsheHtmlRunnable);

                                                            countDownLatch.countDown();
                                                        }
                                                        else
                                                        {
                                                            parseHandler.postDelayed(tryParsheHtmlRunnable,1000);
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void OnComplete_YT(String title, List<DownloadYTVideoButtonModel> videoButtonModelList, List<DownloadYTVideoButtonModel> audioButtonModelList, DownloadYTVideoButtonModel imageUriList) {

                                                }
                                            });

                                            try {
                                                // Blocks this background thread, not the UI thread,
                                                // until countDown; any first-stage poll still queued
                                                // is then cancelled.
                                                countDownLatch.await();

                                                parseHandler.removeCallbacks(tryParsheHtmlRunnable);

                                                if(fbContainers.size()>0) {
                                                    // Only the first container's buttons are checked for
                                                    // link resolution.
                                                    for (final DownloadFBMediaButtonModel fbMediaButtonModel : fbContainers.get(0).getDownloadButtons())
                                                    {
                                                            // Buttons whose lowercased target contains
                                                            // "/posts/", "photo.php", "story.php" or "/photos/"
                                                            // are opened in the hidden WebView and rewritten
                                                            // from what that page yields; other buttons keep
                                                            // their target.
                                                            if (fbMediaButtonModel.getTargetURL().toLowerCase().contains("/posts/") || fbMediaButtonModel.getTargetURL().toLowerCase().contains("photo.php") || fbMediaButtonModel.getTargetURL().toLowerCase().contains("story.php") || fbMediaButtonModel.getTargetURL().toLowerCase().contains("/photos/")) {

                                                                // Each matching button gets its own latch and a
                                                                // counter reset to 0, so it has up to five polls of
                                                                // its own.
                                                                countDownLatch = new CountDownLatch(1);
                                                                tryCount = 0;

                                                                AsyncJob.doOnMainThread(new AsyncJob.OnMainThreadJob() {
                                                                    @Override
                                                                    public void doInUIThread() {

                                                                        // The blank page goes first and the button's page
                                                                        // two seconds later, both on the main thread, so the
                                                                        // old page is cleared before the new one loads.
                                                                        hiddenBrowser_wv.loadUrl("about:blank");

                                                                        Handler mHandler = new Handler();

                                                                        mHandler.postDelayed(new Runnable() {
                                                                            @Override
                                                                            public void run() {

                                                                                // Loaded inside the delayed runnable, so the WebView
                                                                                // shows this button's page by the time its polls
                                                                                // begin.
                                                                                hiddenBrowser_wv.loadUrl(fbMediaButtonModel.getTargetURL());

                                                                            }
                                                                        }, 2000);
                                                                    }
                                                                });


                                                                // Second-stage poll for one button: reads the HTML,
                                                                // parses it against the button's own link, and
                                                                // rewrites the button's target URL and poster in
                                                                // place.
                                                                updateFbLinks = new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        tryCount++;

                                                                        getFinalHtmlFromUrl(new OnSuccessOrErrorHandler<String>() {
                                                                            @Override
                                                                            public void onSuccess(String data) {
                                                                                finalHtml_ = data;

                                                                                // Uses the domain of the original link with this
                                                                                // button's URL as the page address.
                                                                                new ButtonsIntegrator().integrateButtonsToFacebook(finalHtml_, domain_, fbMediaButtonModel.getTargetURL(), new ButtonsIntegratingStateHandler() {
                                                                                    @Override
                                                                                    public void OnComplete_Insta(List<InstaPostModel> instaPostModels) {

                                                                                    }

                                                                                    @Override
                                                                                    public void OnError(String errorDescr) {
                                                                                        parseHandler.removeCallbacks(updateFbLinks);
                                                                                    }

                                                                                    @Override
                                                                                    public void OnComplete_FB(List<FBContainerModel> containers) {
                                                                                        // With exactly one container, its first button's
                                                                                        // target and poster replace the button's link, and
                                                                                        // the wait is released.
                                                                                        if (containers.size() == 1)
                                                                                        {
                                                                                            //обновляем медиа
                                                                                            fbMediaButtonModel.setTargetURL(containers.get(0).getDownloadButtons().get(0).getTargetURL());
                                                                                            fbMediaButtonModel.setVideoPosterUrl(containers.get(0).getDownloadButtons().get(0).getVideoPosterUrl());

                                                                                            parseHandler.removeCallbacks(updateFbLinks);
                                                                                            countDownLatch.countDown();
                                                                                        }
                                                                                        else if (containers.size() > 1)
                                                                                        {
                                                                                            // The button's position among the first container's
                                                                                            // buttons selects the container at the same position
                                                                                            // in the new result. For example, the third button
                                                                                            // takes
                                                                                            // containers.get(2).getDownloadButtons().get(0).
                                                                                            // This relies on the reloaded page listing its
                                                                                            // containers in the same order. A result with fewer
                                                                                            // containers than that position leaves the button
                                                                                            // with its page link.
                                                                                            int indexOfItemToChage = fbContainers.get(0).getDownloadButtons().indexOf(fbMediaButtonModel);
                                                                                            if (indexOfItemToChage >= 0 && indexOfItemToChage < containers.size()) {
                                                                                                fbMediaButtonModel.setTargetURL(containers.get(indexOfItemToChage).getDownloadButtons().get(0).getTargetURL());
                                                                                                fbMediaButtonModel.setVideoPosterUrl(containers.get(indexOfItemToChage).getDownloadButtons().get(0).getVideoPosterUrl());
                                                                                            }

                                                                                            // Cancelling and counting down lets the loop move on
                                                                                            // to the next matching button.
                                                                                            parseHandler.removeCallbacks(updateFbLinks);
                                                                                            countDownLatch.countDown();
                                                                                        }
                                                                                        else
                                                                                        {
                                                                                            // With no containers it retries every second up to
                                                                                            // the fifth poll of this stage, then releases the
                                                                                            // wait with the button's link unchanged.
                                                                                            if (tryCount >= 5)
                                                                                            {
                                                                                                parseHandler.removeCallbacks(updateFbLinks);
                                                                                                countDownLatch.countDown();
                                                                                            }
                                                                                            else
                                                                                            {
                                                                                                parseHandler.postDelayed(updateFbLinks, 1000);
                                                                                            }
                                                                                        }
                                                                                    }

                                                                                    @Override
                                                                                    public void OnComplete_YT(String title, List<DownloadYTVideoButtonModel> videoButtonModelList, List<DownloadYTVideoButtonModel> audioButtonModelList, DownloadYTVideoButtonModel imageUriList) {

                                                                                    }
                                                                                });
                                                                            }

                                                                            @Override
                                                                            public void onError(Object data) {
                                                                                // A failed HTML read also releases the wait and
                                                                                // leaves the button unchanged.
                                                                                parseHandler.removeCallbacks(updateFbLinks);
                                                                                countDownLatch.countDown();
                                                                            }
                                                                        });


                                                                    }
                                                                };
                                                                // The first poll runs three seconds after
                                                                // scheduling, about one second after the delayed
                                                                // load of the button's page starts.
                                                                parseHandler.postDelayed(updateFbLinks, 3000);

                                                                // Waiting here makes the loop resolve matching
                                                                // buttons strictly one after another, each with its
                                                                // own page load in the hidden WebView.
                                                                countDownLatch.await();
                                                            }


                                                    }
                                                }
                                            } catch ( InterruptedException e) {
                                                // An interrupt leaves the resolution loop; the code
                                                // below still names and dispatches whatever
                                                // fbContainers holds.
                                                e.printStackTrace();
                                            }

                                            //если пошли готовые
                                            int fbMediaTotal = 0;
                                            // Every button in every container is renamed from its
                                            // URL: the guessed file name is split into extension
                                            // and base name, so a target whose path ends in
                                            // /v/clip.mp4?x=1 gets title "clip" and extension
                                            // "mp4".
                                            if (fbContainers.size() > 0)
                                            {
                                                for (FBContainerModel fbContainerModel : fbContainers)
                                                {


                                                    for (DownloadFBMediaButtonModel fbMediaButtonModel : fbContainerModel.getDownloadButtons())
                                                    {
                                                            fbMediaButtonModel.setMediaTitle(URLUtil.guessFileName(fbMediaButtonModel.getTargetURL(), null, null));
                                                            fbMediaButtonModel.setFileExtention(FilenameUtils.getExtension(fbMediaButtonModel.getMediaTitle()));
                                                            fbMediaButtonModel.setMediaTitle(FilenameUtils.getBaseName(fbMediaButtonModel.getMediaTitle()));
                                                            // The total counts buttons across all containers and
                                                            // decides the dispatch below: more than one sends
                                                            // the first container as a FACEBOOK
                                                            // MultiDownloadEvent, exactly one opens
                                                            // SimpleDownloadDialog with the derived name, and
                                                            // zero offers nothing.
                                                            fbMediaTotal++;

                                                    }

                                                }
                                            }


                                            //процессим фейс
                                            if (fbMediaTotal > 1) {
                                                //если значения множественные то загрузка штатна
                                                EventBus.getDefault().post(new MultiDownloadEvent(null, fbContainers.get(0), new ArrayList<>(), MultiDownloadEvent.MultiDownloadTarget.FACEBOOK));

                                            } else if (fbMediaTotal == 1) {
                                                //если одно значение то всплывает диалог выбора фаил нейм и скачать
                                                new SimpleDownloadDialog(context).show(fbContainers.get(0).getDownloadButtons().get(0).getMediaTitle(), new FileSimpleDownloadHandler() {
                                                    @Override
                                                    public void OnCommit(final String finalTitle) {

                                                        // The ad runs first and createFBDownload follows on
                                                        // either outcome, with the name from the dialog and
                                                        // the first button of the first container.
                                                        activity.chooseAndShowAd(new OnSuccessOrErrorHandler() {
                                                            @Override
                                                            public void onSuccess(Object data) {
                                                                createFBDownload(finalTitle, fbContainers.get(0).getDownloadButtons().get(0));
                                                            }

                                                            @Override
                                                            public void onError(Object data) {
                                                                createFBDownload(finalTitle, fbContainers.get(0).getDownloadButtons().get(0));
                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void OnCancel() {

                                                    }
                                                });
                                            }

                                            // Reached after either dispatch or none, so every
                                            // Facebook pass that gets here closes the wait dialog
                                            // from this background job.
                                            alertDialog.dismiss();
                                        }

                                    } catch (MalformedURLException e) {
                                        // A link that java.net.URL rejects ends the pass here with
                                        // a printed stack trace and no dispatch.
                                        e.printStackTrace();
                                    }
                                }
                            });

                        }

                        @Override
                        public void onError(Object data) {
                            parseHandler.removeCallbacks(updateFbLinks);
                            countDownLatch.countDown();
                        }
                    });

                }
            };
            // The handler binds to the current thread's Looper, and the first read waits one
            // second after loadUrl so the page has begun loading.
            parseHandler = new Handler();
            parseHandler.postDelayed(tryParsheHtmlRunnable, 1000);
            }
        }

    }

    /**
     * On the main thread it checks the session cookie, loads the link and polls through
     * integrateButtonsToInstagramWithAuth up to ten times. More than one button becomes an
     * INSTAGRAM MultiDownloadEvent and a single button goes to runInstaDownload. A missing cookie,
     * an integrator error or ten empty polls close the dialog. It uses parseHandler, so doWork
     * must have created it first.
     */
    @Deprecated
    private void processInstaWithAuth()
    {
        AsyncJob.doOnMainThread(new AsyncJob.OnMainThreadJob() {
            @Override
            public void doInUIThread() {

                String cookies = android.webkit.CookieManager.getInstance().getCookie("https://www.instagram.com/");
                boolean isAuthorized = false;

                if(cookies!=null)
                {
                    if(cookies.contains("ds_user_id"))
                        isAuthorized = true;
                }

                if(isAuthorized) {
                    firstPageLoadingCompleteSkiped = false;
                    hiddenBrowser_wv.loadUrl(url);

                    tryParsheHtmlRunnable_instaAuth = new Runnable() {
                        @Override
                        public void run() {
                            tryCount++;

                            getFinalHtmlFromUrl(new OnSuccessOrErrorHandler<String>() {
                                @Override
                                public void onSuccess(String data) {
                                    finalHtml_ = data;

                                    AsyncJob.doInBackground(new AsyncJob.OnBackgroundJob() {
                                        @Override
                                        public void doOnBackground() {

                                            try {
                                                URL url_ = new URL(url);
                                                String domain_ = url_.getProtocol() + "://" + url_.getHost();
                                                new ButtonsIntegrator().integrateButtonsToInstagramWithAuth(finalHtml_, domain_, url, new ButtonsIntegratingStateHandler() {
                                                    @Override
                                                    public void OnComplete_Insta(List<InstaPostModel> instaPostModels) {
                                                        if ((instaPostModels.size() > 0)) {
                                                            parseHandler.removeCallbacks(tryParsheHtmlRunnable_instaAuth);
                                                            //скачиваем все сразу

                                                            for (DownloadInstaMediaButtonModel instMediaModel : instaPostModels.get(0).getDownloadButtons()) {
                                                                // Titles and extensions come from the media URLs,
                                                                // split the same way as in the Facebook path.
                                                                instMediaModel.setMediaTitle(URLUtil.guessFileName(instMediaModel.getTargetURL(), null, null));
                                                                instMediaModel.setFileExtention(FilenameUtils.getExtension(instMediaModel.getMediaTitle()));
                                                                instMediaModel.setMediaTitle(FilenameUtils.getBaseName(instMediaModel.getMediaTitle()));
                                                            }

                                                            //скачиваем первое отображение
                                                            if (instaPostModels.get(0).getDownloadButtons().size() > 1) {
                                                                EventBus.getDefault().post(new MultiDownloadEvent(instaPostModels.get(0), null, new ArrayList<>(), MultiDownloadEvent.MultiDownloadTarget.INSTAGRAM));

                                                            } else if (instaPostModels.get(0).getDownloadButtons().size() == 1) {
                                                                //всплывающее какой файл и скачать
                                                                runInstaDownload(instaPostModels.get(0).getDownloadButtons().get(0));
                                                            }

                                                            alertDialog.dismiss();
                                                        } else {

                                                            // On the tenth empty poll it stops and closes;
                                                            // before that another run is queued one second
                                                            // later.
                                                            if (tryCount >= 10) {
                                                                parseHandler.removeCallbacks(tryParsheHtmlRunnable_instaAuth);

                                                                alertDialog.dismiss();
                                                            } else {
                                                                parseHandler.postDelayed(tryParsheHtmlRunnable_instaAuth, 1000);
                                                            }

                                                        }
                                                    }

                                                    @Override
                                                    public void OnError(String errorDescr) {
                                                        parseHandler.removeCallbacks(tryParsheHtmlRunnable_instaAuth);

                                                        alertDialog.dismiss();

                                                    }

                                                    @Override
                                                    public void OnComplete_FB(List<FBContainerModel> containers) {

                                                    }

                                                    @Override
                                                    public void OnComplete_YT(String title, List<DownloadYTVideoButtonModel> videoButtonModelList, List<DownloadYTVideoButtonModel> audioButtonModelList, DownloadYTVideoButtonModel imageUriList) {

                                                    }
                                                });
                                            } catch (Exception ex) {
                                                // An exception while building the domain or parsing
                                                // queues another poll one second later.
                                                parseHandler.postDelayed(tryParsheHtmlRunnable_instaAuth, 1000);
                                            }

                                        }
                                    });

                                }

                                @Override
                                public void onError(Object data) {
                                    // A failed HTML read also queues another poll one second
                                    // later.
                                    parseHandler.postDelayed(tryParsheHtmlRunnable_instaAuth, 1000);
                                }
                            });


                        }
                    };

                    parseHandler.postDelayed(tryParsheHtmlRunnable_instaAuth, 1000);
                }
                else
                {
                    // Without the session cookie it only cancels the poll and closes the dialog.
                    parseHandler.removeCallbacks(tryParsheHtmlRunnable_instaAuth);

                    alertDialog.dismiss();

                }
            }
        });


    }

    /**
     * Callable from any thread: the close is posted to the main thread, skipped when no dialog was
     * created yet, and any exception is printed.
     */
    public void dismiss()
    {
        AsyncJob.doOnMainThread(new AsyncJob.OnMainThreadJob() {
            @Override
            public void doInUIThread() {

                try
                {
                    if(alertDialog!=null)
                        alertDialog.dismiss();
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns an unconnected URLConnection, since openConnection sends no request until the caller
     * reads from it. A malformed link or an I/O failure yields null, which the YouTube path treats
     * as "use the original link".
     */
    static URLConnection connectURL(String strURL)
    {
        URLConnection conn = null;
        try
        {
            URL inputURL = new URL(strURL);
            conn = inputURL.openConnection();
        }
        catch(MalformedURLException e)
        {
        }
        catch(IOException ioe)
        {
        }
        return conn;
    }

    /**
     * Derives a base name and extension from the target URL, lets the user edit the name, and on
     * commit hands the edited name to createInstaDownload; cancelling does nothing.
     */
    @Deprecated
    private void runInstaDownload(final DownloadInstaMediaButtonModel downloadInstaMediaButtonModel)
    {
        downloadInstaMediaButtonModel.setMediaTitle(URLUtil.guessFileName(downloadInstaMediaButtonModel.getTargetURL(), null, null));
        downloadInstaMediaButtonModel.setFileExtention(FilenameUtils.getExtension(downloadInstaMediaButtonModel.getMediaTitle()));
        downloadInstaMediaButtonModel.setMediaTitle(FilenameUtils.getBaseName(downloadInstaMediaButtonModel.getMediaTitle()));

        new SimpleDownloadDialog(context).show(downloadInstaMediaButtonModel.getMediaTitle(), new FileSimpleDownloadHandler() {
            @Override
            public void OnCommit(final String finalTitle) {

                createInstaDownload(finalTitle, downloadInstaMediaButtonModel);
            }

            @Override
            public void OnCancel() {

            }
        });
    }

    /**
     * On a background job it sanitises the chosen name, appends a date and time suffix, writes the
     * new title back into the button, opens the media URL only to read its length, and queues the
     * download through App.createDownload.
     */
    private void createInstaDownload(final String finalTitle, final DownloadInstaMediaButtonModel downloadInstaMediaButtonModel) {

        AsyncJob.doInBackground(new AsyncJob.OnBackgroundJob() {
            @Override
            public void doOnBackground() {
                String suffix_ = "_" + HelpFuncs.getTodayDateNormalConcat() + HelpFuncs.getCurrentTimeConcat();
                // Same naming rule as the YouTube path, so "a b" becomes "a_b" followed by the
                // suffix.
                String title = finalTitle.replaceAll("[^a-zA-Zа-яА-ЯёЁ0-9\\.\\-]", "_") + suffix_;
                downloadInstaMediaButtonModel.setMediaTitle(title);

                // Path is download folder, title, dot and the button's extension, joined with no
                // separator.
                File targetFile = new File(SettingsDAO.getDownloadPath() + title + "." + downloadInstaMediaButtonModel.getFileExtention());
                final DownloadModel downloadModel = new DownloadModel(title, downloadInstaMediaButtonModel.getTargetURL(), targetFile.getAbsolutePath());

                try
                {
                    URL url_ = new URL(downloadInstaMediaButtonModel.getTargetURL());

                    URLConnection urlConnection = url_.openConnection();
                    urlConnection.connect();

                    // getContentLength is -1 when the length is unknown; only a positive value is
                    // stored, formatted by commons-io, so 5242880 bytes becomes "5 MB".
                    int fileLength = urlConnection.getContentLength();

                    if(fileLength > 0)
                        downloadModel.setFileSize(FileUtils.byteCountToDisplaySize(fileLength));
                    // IOUtils.close releases the connection once the length has been read.
                    IOUtils.close(urlConnection);
                }
                catch (IOException ex)
                {
                    // A failed size lookup is printed and the download is still created, without a
                    // size.
                    ex.printStackTrace();
                }


                downloadModel.setFileSize(downloadModel.getFileSize());
                // Anything not VIDEO is recorded as IMAGE; videos use their poster as thumbnail
                // and images use their own URL.
                downloadModel.setMediaType(downloadInstaMediaButtonModel.getMediaType() == DownloadInstaMediaButtonModel.InstaMediaType.VIDEO ? MediaTypeIdent.VIDEO : MediaTypeIdent.IMAGE);
                downloadModel.setMimeType(downloadInstaMediaButtonModel.getVideoMimeType());
                downloadModel.setDownloadThumbUrl(downloadInstaMediaButtonModel.getMediaType() == DownloadInstaMediaButtonModel.InstaMediaType.VIDEO ? downloadInstaMediaButtonModel.getVideoPosterUrl() : downloadInstaMediaButtonModel.getTargetURL());

                App.createDownload(downloadModel);
            }
        });
    }

    /**
     * Facebook counterpart of createInstaDownload with the same naming, size lookup and type
     * rules, reading from a DownloadFBMediaButtonModel and queuing through App.createDownload on a
     * background job.
     */
    void createFBDownload(final String finalTitle, final DownloadFBMediaButtonModel downloadFBMediaButtonModel)
    {
        AsyncJob.doInBackground(new AsyncJob.OnBackgroundJob() {
            @Override
            public void doOnBackground() {
                String suffix_ = "_" + HelpFuncs.getTodayDateNormalConcat() + HelpFuncs.getCurrentTimeConcat();
                String title = finalTitle.replaceAll("[^a-zA-Zа-яА-ЯёЁ0-9\\.\\-]", "_") + suffix_;
                downloadFBMediaButtonModel.setMediaTitle(title);

                File targetFile = new File(SettingsDAO.getDownloadPath() + title + "." + downloadFBMediaButtonModel.getFileExtention());
                final DownloadModel downloadModel = new DownloadModel(title, downloadFBMediaButtonModel.getTargetURL(), targetFile.getAbsolutePath());

                try
                {
                    URL url_ = new URL(downloadFBMediaButtonModel.getTargetURL());

                    URLConnection urlConnection = url_.openConnection();
                    urlConnection.connect();

                    int fileLength = urlConnection.getContentLength();

                    // Same rule as above: a missing or unknown length leaves the size unset.
                    if(fileLength > 0)
                        downloadModel.setFileSize(FileUtils.byteCountToDisplaySize(fileLength));
                    IOUtils.close(urlConnection);
                }
                catch (IOException ex)
                {
                    ex.printStackTrace();
                }


                downloadModel.setFileSize(downloadModel.getFileSize());
                downloadModel.setMediaType(downloadFBMediaButtonModel.getMediaType() == DownloadFBMediaButtonModel.FBMediaType.VIDEO ? MediaTypeIdent.VIDEO : MediaTypeIdent.IMAGE);
                downloadModel.setMimeType(downloadFBMediaButtonModel.getVideoMimeType());
                downloadModel.setDownloadThumbUrl(downloadFBMediaButtonModel.getMediaType() == DownloadFBMediaButtonModel.FBMediaType.VIDEO ? downloadFBMediaButtonModel.getVideoPosterUrl() : downloadFBMediaButtonModel.getTargetURL());

                App.createDownload(downloadModel);
            }
        });
    }

    /**
     * Follows 301 and 302 responses by hand: automatic redirects are off, the Location header is
     * read and the method recurses with it, returning the first URL answering with any other
     * status. Each hop opens a new connection, and an IOException from any hop reaches the caller.
     */
    private String getFinalURL(String url) throws IOException {

        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        con.setInstanceFollowRedirects(false);
        con.connect();
        // getInputStream throws IOException for error statuses, so such a response ends the chain
        // with an exception rather than a URL.
        con.getInputStream();

        if (con.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM || con.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP)
        {
            String redirectUrl = con.getHeaderField("Location");
            return getFinalURL(redirectUrl);
        }
        else
        {
            return url;
        }
    }

    /**
     * Reads the live DOM of the hidden WebView: the script returns body.outerHTML and
     * evaluateJavascript delivers it later on a callback. No callback fires when the WebView is
     * null or the value is null, so the waiting poll then receives nothing.
     */
    void getFinalHtmlFromUrl(final OnSuccessOrErrorHandler<String> callback)
    {

        if(hiddenBrowser_wv!=null) {

            hiddenBrowser_wv.evaluateJavascript("(function() {" + "return document.body.outerHTML;" + "})();", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String html) {

                    if (html != null) {
                        html = html.replace("\\u003C", "<");
                        html = html.replaceFirst("\"", "");
                        // Drops the closing quote of the literal after the opening one was removed
                        // on the line above.
                        html = html.substring(0, html.length() - 1);
                        html = html.replace("\\\"", "\"");

                        callback.onSuccess(html);
                    }


                }
            });
        }
    }
}
