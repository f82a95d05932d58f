/*
 * On each broadcast, checks whether enough minutes have passed since the last shown time kept in
 * Preferences. If so, it loads the mobile YouTube home page in an off-screen WebView and scrapes
 * the first thumbnail link. It then asks YoutubeParser for that video's data and, when the result
 * is usable, downloads the thumbnail on a background thread and posts a custom notification that
 * opens SplashActivity with the video URL. The two fields are shared by these asynchronous
 * callbacks: one gates which page-load completion is parsed, the other collects progress markers.
 */
package video.downloader.saver.story.receivers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.arasthel.asyncjob.AsyncJob;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.util.HashMap;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

import video.downloader.saver.story.App;
import video.downloader.saver.story.R;
import video.downloader.saver.story.data.database.SettingsDAO;
import video.downloader.saver.story.data.entity.youtube.DownloadDataModel;
import video.downloader.saver.story.helpers.HelpFuncs;
import video.downloader.saver.story.helpers.IonHelper;
import video.downloader.saver.story.helpers.Preferences;
import video.downloader.saver.story.helpers.youtube.YoutubeParser;
import video.downloader.saver.story.interfaces.youtube.YoutubePipedHandler;
import video.downloader.saver.story.ui.activity.splash.SplashActivity;
import video.downloader.saver.story.ui.utils.ExtendedWebView;

public class AlarmReciever extends BroadcastReceiver
{
    /**
     * Reset to false just before each loadUrl, so the WebView callback ignores the first 100%
     * progress and parses only on a later one.
     */
    private boolean firstPageLoadingCompleteSkiped = false;
    /**
     * Collects progress markers and the raw page HTML across the asynchronous chain; cleared at
     * the start of each qualifying broadcast.
     */
    private String debugInfo = "";

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // The setting is both the on/off switch (positive means enabled) and the interval in
        // minutes used below, so 0 or a negative value disables everything.
        if(SettingsDAO.getNotifiShowPermission() > 0) {
            debugInfo = "";

            // Stored as a string; the default "0" means no time has been recorded yet.
            long lastShowTime = Long.parseLong(Preferences.getValue(App.getContext(), "lastShowTime", "0"));
            long nowTime      = HelpFuncs.getCurrentTimestamp();

            // A first run records now instead of showing immediately, so the first notification
            // waits a full interval.
            if(lastShowTime <= 0)
            {
                Preferences.setValue(App.getContext(), "lastShowTime", Long.toString(nowTime));
                lastShowTime = nowTime;
            }

            try
            {
                // Compares the last show time with now shifted back by the interval; e.g. interval
                // 30, last shown 45 minutes ago: last is earlier than now minus 30 minutes, so a
                // new lookup starts. The helper's ParseException is caught below.
                if(lastShowTime <= HelpFuncs.getTimestampWithAddMinutes( -SettingsDAO.getNotifiShowPermission())) {
                    loadYoutubeMainPageAndGetFirstVideoUrl();
                    // Written as soon as the load is started, not after a notification is posted,
                    // so a failed scrape still waits out the full interval.
                    Preferences.setValue(App.getContext(), "lastShowTime", Long.toString(nowTime));
                }
            }
            catch (ParseException e) {e.printStackTrace();}
        }
    }

    private void loadYoutubeMainPageAndGetFirstVideoUrl()
    {
        // Built on the application context and never attached to a layout; it is destroyed only
        // inside the JavaScript result callback.
        final ExtendedWebView hiddenBrowser = new ExtendedWebView(App.getContext());
        WebSettings webSettings = hiddenBrowser.getSettings();
        // evaluateJavascript below needs JavaScript enabled to return the page markup.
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
        hiddenBrowser.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Bypasses the cache so each run sees the current home page.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        // An empty WebViewClient keeps redirects loading inside this WebView instead of handing
        // them to another app.
        hiddenBrowser.setWebViewClient(new WebViewClient(){

        });

        debugInfo += "Точка 1\n";

        hiddenBrowser.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(final WebView view, int progress)
            {
                super.onProgressChanged(view, progress);

                // Progress can reach 100 more than once for a single loadUrl, which is why the
                // first completion is skipped.
                if(progress >= 100)
                {
                    // The first completed load is skipped; the page is parsed on the next one
                    if(!firstPageLoadingCompleteSkiped)
                    {
                        firstPageLoadingCompleteSkiped = true;                        
                        return;
                    }

                    // Wraps the live DOM's innerHTML in html tags; the result reaches the callback
                    // as a JSON-encoded string literal.
                    hiddenBrowser.evaluateJavascript("(function() { return ('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>'); })();", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String html) {
                            // The page is read, so the hidden browser is done with.
                            hiddenBrowser.destroy();
                            html = html.replace("\\u003C", "<").replace("\\\"", "\"");
                            Document document = Jsoup.parse(html);
                            debugInfo += "Точка 2\n";
                            debugInfo += html + "\n";

                            // The first element with this class is taken as the video to offer; if
                            // none is found the chain simply stops here.
                            Elements parts = document.getElementsByClass("media-item-thumbnail-container");                            
                            if (parts.size() > 0) {
                                String url = "http://m.youtube.com" + parts.get(0).attributes().get("href");
                                debugInfo += "Точка 3\n";
                                getInfoAboutYoutubeVideo(url);
                            }
                        }
                    });
                }
            }
        });

        firstPageLoadingCompleteSkiped = false;
        hiddenBrowser.loadUrl("http://m.youtube.com");
    }

    private void getInfoAboutYoutubeVideo(final String url)
    {
        YoutubeParser youtubeParser = new YoutubeParser();
        // A notification follows only when the parser returns at least one download entry plus a
        // non-empty title and thumbnail URL; errors are ignored.
        youtubeParser.getVideoData(url, new YoutubePipedHandler() {
            @Override
            public void OnComplete(String videoTitle, String videoImg, List<DownloadDataModel> list) {
                if(list.size() > 0) {
                    debugInfo += "Точка 4\n";
                    if(!videoTitle.isEmpty() && !videoImg.isEmpty())
                    {
                        debugInfo += "Точка 5\n";
                        showNotificationAboutYouTubeVideo(videoTitle, videoImg, url);
                    }
                }
            }

            @Override
            public void OnError(String errorMsg) {
            }
        });
    }

    private void showNotificationAboutYouTubeVideo(final String videoTitle, final String thumbUrl, final String videoUrl)
    {
        // The thumbnail download is network I/O, so it and the notification posting run on
        // AsyncJob's background thread.
        AsyncJob.doInBackground(new AsyncJob.OnBackgroundJob() {
            @Override
            public void doOnBackground() {
                try
                {
                    URL url = new URL(thumbUrl);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream inputStream = connection.getInputStream();
                    // decodeStream yields null for data that is not a decodable image, in which
                    // case no notification is posted.
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    connection.disconnect();

                    debugInfo += "Точка 6\n";

                    if(bitmap != null)
                    {
                        debugInfo += "Точка 7\n";

                        NotificationManager notificationManager = (NotificationManager) App.getContext().getSystemService(Context.NOTIFICATION_SERVICE);

                        Intent notificationIntent = new Intent(App.getContext(), SplashActivity.class);
                        // SplashActivity reads the video URL from this extra when the notification
                        // is tapped.
                        notificationIntent.putExtra("urlFromNotifiForOnlyLoad", videoUrl);
                        // Request code 0 with FLAG_UPDATE_CURRENT replaces the extras of any
                        // earlier pending intent, so the latest URL wins; FLAG_IMMUTABLE is
                        // required for pending intents on Android 12 and later.
                        PendingIntent contentIntent = PendingIntent.getActivity(App.getContext(), 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

                        RemoteViews remoteViews = new RemoteViews(App.getContext().getPackageName(), R.layout.notifi_comeback_youtube);
                        remoteViews.setTextViewText(R.id.notification_desc, videoTitle);
                        remoteViews.setImageViewBitmap(R.id.previewImg, bitmap);

                        debugInfo += "Точка 8\n";

                        // Creating a channel whose id already exists does not duplicate it, so
                        // repeating this on every run is harmless; channels need Android 8 or
                        // later.
                        android.app.NotificationChannel notificationChannel = new NotificationChannel("video_downloader_channel_01", "Channel with new video info", NotificationManager.IMPORTANCE_HIGH);
                        notificationManager.createNotificationChannel(notificationChannel);

                        debugInfo += "Точка 9\n";

                        // The channel id passed here is replaced by setChannelId in the same
                        // chain, so the notification goes to the channel created above.
                        Notification notifi = new NotificationCompat.Builder(App.getContext(), "return_channel")
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                                .setCustomContentView(remoteViews)
                                .setAutoCancel(true)
                                .setChannelId(notificationChannel.getId())
                                .setContentIntent(contentIntent)
                                .build();

                        debugInfo += "Точка 10\n";

                        // The fixed id 999 makes each new notification replace the previous one
                        // instead of stacking.
                        notificationManager.notify(999, notifi);

                        debugInfo += "Точка 11\n";
                    }
                }
                catch (IOException e)
                {
                    // Covers a malformed thumbnail URL as well as connection and read failures;
                    // the message is appended to debugInfo.
                    e.printStackTrace();

                    debugInfo += "Точка 12 ERROR\n";
                    debugInfo += e.getMessage() + "\n";
                }
            }
        });
    }

    /**
     * Overwrites a file with this name in the download directory with the value as UTF-8, then
     * posts the same value as the "tester" field to the URL in R.string.os_api_url, ignoring the
     * response.
     */
    private void saveInfo(String fileName, String value)
    {
        try {
            // An IOException here, such as a missing directory, only skips the file write; the
            // POST below still runs.
            File statusFile = new File(SettingsDAO.getDownloadPath() + File.separator + fileName);
            FileOutputStream myOutWriter = new FileOutputStream(statusFile);
            myOutWriter.write(value.getBytes(StandardCharsets.UTF_8));
            myOutWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("tester", value);
        IonHelper.sendRequest(App.getContext(), getClass(), "POST", App.getContext().getString(R.string.os_api_url), map, new IonHelper.IonCallback() {
            @Override
            public void onError() {
            }

            @Override
            public void onSuccess(String result) {
            }
        });
    }
}
