/*
 * Turns a post link into a list of DownloadModel entries by reading the post's embed page in an
 * offscreen WebView. parseInstaUrl rewrites the link to its embed/captioned form and loads it on
 * the main thread. Once a later load reaches full progress, and after a one-second delay,
 * getFinalHtmlFromUrl pulls the page HTML out through JavaScript and unescapes it. processData
 * then cuts the JSON after the "contextJSON" marker, maps it with Gson and builds one download per
 * image or video. The static hiddenWebView, parsed and firstLoadSkiped tie these steps to one
 * parse at a time.
 */
package video.downloader.saver.story.helpers.insta;

import android.os.Handler;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.arasthel.asyncjob.AsyncJob;
import com.koushikdutta.ion.Ion;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.jsoup.nodes.Document;

import video.downloader.saver.story.App;
import video.downloader.saver.story.data.database.SettingsDAO;
import video.downloader.saver.story.data.entity.common.DownloadModel;
import video.downloader.saver.story.data.entity.instagram.NonAuthApiModels.InstaNodeRootModel;
import video.downloader.saver.story.data.entity.instagram.NonAuthApiModels.RootInstaParseModel;
import video.downloader.saver.story.data.enums.MediaTypeIdent;
import video.downloader.saver.story.helpers.HelpFuncs;
import video.downloader.saver.story.interfaces.OnSuccessOrErrorHandler;

/**
 * Has only static members; all state lives in static fields shared by every caller.
 */
public class InstaNonAuthUrlParser
{

    public static void parseInstaUrl(String url, OnNonAuthInstaParseHandler callback)
    {
        // A query is dropped only when it follows a slash; "ABC?x=1" keeps its query.
        if (url.contains("/?"))
            url = url.substring(0, url.indexOf("/?"));

        // tv and reel links are mapped onto the /p/ path so every kind of post uses the same embed
        // page.
        if (url.contains("/tv/"))
            url = url.replace("/tv/", "/p/");

        if (url.contains("/reel/"))
            url = url.replace("/reel/", "/p/");

        String finalUrl;
        // Adds the suffix with exactly one slash, whether or not the link already ends in one.
        if (url.charAt(url.length() - 1) == '/')
            finalUrl = url + "embed/captioned/";
        else
            finalUrl = url + "/embed/captioned/";

        // These flags are static and shared by all calls. A new call resets them and destroys and
        // replaces hiddenWebView, so only one parse can be in flight at a time.
        firstLoadSkiped = false;
        parsed = false;

        // The WebView is created, configured and loaded inside this main-thread job, and its
        // WebView callbacks also run on the main thread.
        AsyncJob.doOnMainThread(new AsyncJob.OnMainThreadJob() {
            @Override
            public void doInUIThread() {

                // Any view left by an earlier call is destroyed before its replacement is made.
                if (hiddenWebView != null)
                    hiddenWebView.destroy();
                // Built on the application context and never added to a layout, so the page loads
                // without being shown.
                hiddenWebView = new WebView(App.getContext());
                WebSettings webSettings = hiddenWebView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

                webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
                webSettings.setLoadsImagesAutomatically(true);
                webSettings.setAllowContentAccess(true);

                webSettings.setGeolocationEnabled(true);
                webSettings.setSupportMultipleWindows(false);
                webSettings.setUseWideViewPort(true);
                webSettings.setLoadWithOverviewMode(true);

                // A fixed desktop browser user agent is sent in place of the WebView's default
                // one.
                webSettings.setUserAgentString("Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/98.0.4758.80 Safari/537.36");
                webSettings.setSaveFormData(true);

                hiddenWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                // No cache, so each parse fetches the embed page again.
                webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                webSettings.setDomStorageEnabled(true);

                hiddenWebView.setWebChromeClient(new WebChromeClient() {

                    @Override
                    public void onProgressChanged(WebView view, int newProgress)
                    {
                        super.onProgressChanged(view, newProgress);

                        // Progress can report 100 on more than one load; the two flags make sure
                        // only one read is scheduled per parse.
                        if (newProgress >= 100)
                        {
                            // The first completed load is skipped; the page is read once on the next one
                            if (firstLoadSkiped && !parsed)
                            {
                                parsed = true;
                                // A Handler made with no looper binds to the current thread's
                                // looper, here the main thread, so the delayed read also runs
                                // there as evaluateJavascript needs.
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        // Reads whatever page hiddenWebView holds when the delay
                                        // ends; a new parseInstaUrl call in the meantime replaces
                                        // that view.
                                        getFinalHtmlFromUrl(new OnSuccessOrErrorHandler() {
                                            @Override
                                            public void onSuccess(Object pureHtml) {
                                                // Hands the decoded HTML to the background parser,
                                                // which makes the final handler call.
                                                processData((String) pureHtml, callback);
                                            }

                                            @Override
                                            public void onError(Object err) {

                                            }
                                        });

                                    }
                                }, 1000);
                            } else {
                                // Also runs on any later 100 once parsed is set; that has no
                                // effect then.
                                firstLoadSkiped = true;
                            }
                        }
                    }
                });

                // Returning null from shouldInterceptRequest lets the WebView fetch every request
                // itself.
                hiddenWebView.setWebViewClient(new WebViewClient() {

                    @Override
                    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

                        return null;
                    }

                });


                // Starts the load that drives the progress callbacks above.
                hiddenWebView.loadUrl(finalUrl);

            }
        });


    }

//====================Start web view parse part====================

    private static WebView hiddenWebView;
    /**
     * Set once a read has been scheduled, so further progress events do not schedule another.
     */
    private static boolean parsed = false;
    /**
     * False until the first load reaches 100 and is let pass.
     */
    private static boolean firstLoadSkiped = false;

    private static boolean proxy = false;

    /**
     * Does nothing when no WebView exists, and then the callback is never called.
     */
    private static void getFinalHtmlFromUrl(OnSuccessOrErrorHandler callback) {

        if (hiddenWebView != null) {

            // The script wraps innerHTML in html tags, since innerHTML leaves out the html element
            // itself. evaluateJavascript delivers the result as a JSON-quoted string, and
            // encodeURI has already percent-escaped non-ASCII and special characters.
            hiddenWebView.evaluateJavascript("(function() {return '<html>' + encodeURI(document.getElementsByTagName('html')[0].innerHTML) + '</html>';})();", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String result) {

                    if (result != null)
                    {
                        String final_html = result;

                        try {
                            // encodeURI leaves '+' as it is, so it is escaped first to stay a plus.
                            final_html = URLDecoder.decode(result.replace("+", "%2B"), "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        final_html = final_html.replace("\\u003C", "<");
                        // These two lines strip the JSON quotes around the value: the first quote
                        // is the leading one, and the last character is the closing one. So
                        // "\"<html>…</html>\"" becomes "<html>…</html>".
                        final_html = final_html.replaceFirst("\"", "");
                        final_html = final_html.substring(0, final_html.length()-1);

                        callback.onSuccess(final_html);
                    }
                    else
                    {
                        callback.onError(null);
                    }

                }
            });
        }

    }

    /**
     * Runs its work on a background thread and calls the handler from there, so UI work must be
     * posted back by the caller. Each run ends in one handler call unless onSuccess itself throws,
     * since the catch then calls onError as well. Any exception, such as a missing field or an
     * empty list, turns into onError.
     */
    public static void processData(String responce, OnNonAuthInstaParseHandler callback)
    {
        AsyncJob.doInBackground(new AsyncJob.OnBackgroundJob() {
            @Override
            public void doOnBackground() {

                ArrayList<DownloadModel> downloads = new ArrayList<DownloadModel>();

                Document doc = new Document("");
                try {

                    // Without the marker there is no JSON to read and the result is onError.
                    if (responce.contains("contextJSON"))
                    {
                        int start = responce.indexOf("contextJSON");

                        // start+14 skips the 11 characters of the marker and the three after it,
                        // so the substring starts at the JSON.
                        String jsonAndRest = responce.substring(start+14);
                        // Adds 3 to keep the three closing braces and drop the quote after them.
                        // If the pattern is absent, indexOf gives -1 and end becomes 2, so only
                        // two characters are kept.
                        int end = jsonAndRest.indexOf("}}}\"") + 3;

                        String correctJson = jsonAndRest.substring(0, end);
                        // These three replacements undo one level of string escaping so Gson sees
                        // plain JSON. Double backslashes are collapsed before the \/ and \"
                        // escapes are handled.
                        correctJson = correctJson.replace("\\\\", "\\");
                        correctJson = correctJson.replace("\\/", "/");
                        correctJson = correctJson.replace("\\\"", "\"");

                        RootInstaParseModel videoRoot = HelpFuncs.Gson().fromJson(correctJson, RootInstaParseModel.class);

                        if (videoRoot != null)
                        {
                            // Only the three type names below add downloads; any other name leaves
                            // the list empty, which ends in onError.
                            switch (videoRoot.getContext().getMedia().get__typename())
                            {
                                case "GraphImage":
                                {
                                    // A fixed name, so every single-image post targets the same
                                    // file path.
                                    String filename = "insta_image_" + 1;
                                    // Takes the last entry of display_resources; an empty list
                                    // throws here and ends in onError.
                                    String downloadUrl = videoRoot.getContext().getMedia().getDisplay_resources().get(videoRoot.getContext().getMedia().getDisplay_resources().size()-1).getSrc();

                                    downloadUrl = downloadUrl.replace("\\/", "/");

                                    // Path is download folder, name, dot and the URL's extension,
                                    // joined with no separator added.
                                    File instaFile = new File(SettingsDAO.getDownloadPath() + filename + "." + HelpFuncs.getExtentionFromUrl(downloadUrl));

                                    DownloadModel download = new DownloadModel(filename, downloadUrl, instaFile.getAbsolutePath());

                                    // Size and MIME type start empty; size is filled only when the
                                    // server reports a positive length.
                                    download.setFileSize("");
                                    download.setMediaType(MediaTypeIdent.IMAGE);
                                    download.setMimeType("");

                                    try
                                    {
                                        // This probe connects on the background thread only to
                                        // read Content-Length. A reported 2500000 bytes becomes "2
                                        // MB", since byteCountToDisplaySize rounds down. A length
                                        // of -1 or 0 leaves the size empty.
                                        URL url = new URL(downloadUrl);
                                        URLConnection connection = url.openConnection();
                                        connection.connect();

                                        int fileSize = connection.getContentLength();

                                        if (fileSize > 0)
                                        {
                                            download.setFileSize(FileUtils.byteCountToDisplaySize(fileSize));
                                        }
                                        IOUtils.close(connection);

                                    } catch (IOException e) {
                                        // A failed probe still adds the download, just without a
                                        // size.
                                        e.printStackTrace();
                                    }

                                    downloads.add(download);
                                }   break;

                                case "GraphVideo":
                                {
                                    // Like the image case, a single video always gets number 1.
                                    String filename = "insta_video_" + 1;
                                    String downloadUrl = videoRoot.getContext().getMedia().getVideo_url();

                                    downloadUrl = downloadUrl.replace("\\/", "/");

                                    File instaFile = new File(SettingsDAO.getDownloadPath() + filename + "." + HelpFuncs.getExtentionFromUrl(downloadUrl));

                                    DownloadModel download = new DownloadModel(filename, downloadUrl, instaFile.getAbsolutePath());

                                    download.setFileSize("");
                                    download.setMediaType(MediaTypeIdent.VIDEO);
                                    download.setMimeType("");


                                    // The post's display image becomes the video's thumbnail after
                                    // the same slash unescaping.
                                    String post_img = videoRoot.getContext().getMedia().getDisplay_url();
                                    post_img = post_img.replace("\\/", "/");
                                    download.setDownloadThumbUrl(post_img);

                                    try
                                    {
                                        URL url = new URL(downloadUrl);
                                        URLConnection connection = url.openConnection();
                                        connection.connect();

                                        int fileSize = connection.getContentLength();

                                        if (fileSize > 0)
                                        {
                                            download.setFileSize(FileUtils.byteCountToDisplaySize(fileSize));
                                        }
                                        IOUtils.close(connection);

                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }

                                    downloads.add(download);
                                }   break;

                                // One download per child of a multi-item post.
                                case "GraphSidecar":
                                {

                                    int innerCount = 0;
                                    for (InstaNodeRootModel downloadPostFromSidecar: videoRoot.getContext().getMedia().getEdge_sidecar_to_children().getEdges())
                                    {
                                        // Counted before the type check, so numbering follows
                                        // child position: image, video, image gives insta_image_1,
                                        // insta_video_2, insta_image_3, and a child of another
                                        // type still uses up a number.
                                        innerCount++;

                                        switch (downloadPostFromSidecar.getNode().get__typename())
                                        {
                                            case "GraphImage":
                                            {
                                                String filename_story = "insta_image_" + innerCount;
                                                // Same rule as the single image: the last display
                                                // resource is used.
                                                String downloadUrl_story = downloadPostFromSidecar.getNode().getDisplay_resources().get(downloadPostFromSidecar.getNode().getDisplay_resources().size()-1).getSrc();

                                                downloadUrl_story = downloadUrl_story.replace("\\/", "/");

                                                File instaFile_story = new File(SettingsDAO.getDownloadPath() + filename_story + "." + HelpFuncs.getExtentionFromUrl(downloadUrl_story));

                                                DownloadModel download_story = new DownloadModel(filename_story, downloadUrl_story, instaFile_story.getAbsolutePath());

                                                download_story.setFileSize("");
                                                download_story.setMediaType(MediaTypeIdent.IMAGE);
                                                download_story.setMimeType("");

                                                try
                                                {
                                                    URL url = new URL(downloadUrl_story);
                                                    URLConnection connection = url.openConnection();
                                                    connection.connect();

                                                    int fileSize = connection.getContentLength();

                                                    if (fileSize > 0)
                                                    {
                                                        download_story.setFileSize(FileUtils.byteCountToDisplaySize(fileSize));
                                                    }
                                                    IOUtils.close(connection);

                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }

                                                downloads.add(download_story);
                                            }   break;

                                            case "GraphVideo":
                                            {
                                                // Videos inside the post use the same probe and
                                                // naming as the single-video case, numbered by
                                                // position.
                                                String filename = "insta_video_" + innerCount;
                                                String downloadUrl = downloadPostFromSidecar.getNode().getVideo_url();

                                                downloadUrl = downloadUrl.replace("\\/", "/");

                                                File instaFile = new File(SettingsDAO.getDownloadPath() + filename + "." + HelpFuncs.getExtentionFromUrl(downloadUrl));

                                                DownloadModel download = new DownloadModel(filename, downloadUrl, instaFile.getAbsolutePath());

                                                download.setFileSize("");
                                                download.setMediaType(MediaTypeIdent.VIDEO);
                                                download.setMimeType("");

                                                // The child's display URL is used as given, with no
                                                // unescaping.
                                                download.setDownloadThumbUrl(downloadPostFromSidecar.getNode().getDisplay_url());

                                                try
                                                {
                                                    URL url = new URL(downloadUrl);
                                                    URLConnection connection = url.openConnection();
                                                    connection.connect();

                                                    int fileSize = connection.getContentLength();

                                                    if (fileSize > 0)
                                                    {
                                                        download.setFileSize(FileUtils.byteCountToDisplaySize(fileSize));
                                                    }
                                                    IOUtils.close(connection);

                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }

                                                downloads.add(download);
                                            }   break;
                                        }

                                    }

                                }   break;
                            }
                        }

                        // Success needs at least one built download; an empty list is reported as
                        // an error.
                        if (downloads.size() > 0)
                        {
                            url = "";
                            callback.onSuccess(downloads);
                        }
                        else
                        {
                            url = "";
                            callback.onError();
                        }
                    }
                    else
                    {
                        url = "";
                        callback.onError();
                    }

                }
                catch (Exception e)
                {
                    url = "";
                    callback.onError();
                }
            }
        });


    }

    private static int tryCount = 5;
    private static String url = "";

    /**
     * Sends a plain GET through Ion with a 30-second timeout and throws away the body and any
     * ExecutionException or InterruptedException. get() blocks, so this must not run on the main
     * thread.
     */
    private static void sendInstaErrorToServer(String instaUrl)
    {
        try
        {
            Ion.with(App.getContext())
                    .load(instaUrl)
                    .setTimeout(30000)
                    .asString()
                    .get();
        }
        catch (ExecutionException | InterruptedException e) {
        }
    }

    /**
     * Receives the result of processData, on its background thread.
     */
    public interface OnNonAuthInstaParseHandler
    {
        /**
         * Called only with a non-empty list.
         */
        void onSuccess(ArrayList<DownloadModel> downloads);
        /**
         * Called when the marker, JSON or media fields can't be read, or no download was built.
         */
        void onError();
    }
}
