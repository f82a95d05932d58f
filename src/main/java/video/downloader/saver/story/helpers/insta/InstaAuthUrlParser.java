/*
 * Takes a post URL and returns a list of DownloadModel entries for its video, image or carousel
 * media. parseInstaUrl loads the URL in an offscreen WebView on the main thread. After the second
 * completed load, parseLoadedPage asks getFinalHtmlFromUrl for the rendered HTML through
 * JavaScript. It then parses the HTML with Jsoup on a background thread and finds the "items" JSON
 * with the Jackson tree walk in searchItemsWithKey. The first item is mapped with Gson into the
 * AuthApiModels types, and one DownloadModel is built per media file, with a network request to
 * read its size. Results, including failures as an empty list, reach
 * OnAuthInstaParseHandler.onSuccess.
 */
package video.downloader.saver.story.helpers.insta;

import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.arasthel.asyncjob.AsyncJob;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import video.downloader.saver.story.App;
import video.downloader.saver.story.data.database.SettingsDAO;
import video.downloader.saver.story.data.entity.common.DownloadModel;
import video.downloader.saver.story.data.entity.instagram.AuthApiModels.CarouselInstaModel;
import video.downloader.saver.story.data.entity.instagram.AuthApiModels.InstaCandidateModel;
import video.downloader.saver.story.data.entity.instagram.AuthApiModels.MainInstaDataModel;
import video.downloader.saver.story.data.enums.MediaTypeIdent;
import video.downloader.saver.story.helpers.HelpFuncs;
import video.downloader.saver.story.interfaces.OnSuccessOrErrorHandler;

/**
 * Loads a post URL in an offscreen WebView, reads back the rendered HTML, and turns the JSON
 * embedded in the page into DownloadModel entries. All state is static, so only one parse can run
 * at a time. A new call resets the flags and destroys and replaces hiddenWebView.
 */
public class InstaAuthUrlParser {

    /**
     * The single WebView shared by every call. It is replaced on each parseInstaUrl call, and
     * getFinalHtmlFromUrl does nothing when it is null.
     */
    private static WebView hiddenWebView;
    /**
     * Set by the first progress event that reaches 100. Only a later one can start the parse.
     */
    private static boolean firstLoadSkiped = false;
    /**
     * Set just before parseLoadedPage runs, so the page is parsed at most once per parseInstaUrl
     * call even if progress keeps reporting 100.
     */
    private static boolean parsed = false;

    /**
     * Returns at once; results arrive later through the handler. The url must not be null, because
     * contains is called on it before anything else.
     */
    public static void parseInstaUrl(String url, final OnAuthInstaParseHandler callback) {

        // Cuts the URL at the first "/?", which drops the query and the trailing slash:
        // ".../p/abc/?x=1" becomes ".../p/abc".
        if (url.contains("/?")){
            url = url.substring(0, url.indexOf("/?"));
        }

        // Both flags are reset on the calling thread, before the main-thread job starts loading,
        // so the new load begins from the skip-first state.
        firstLoadSkiped = false;
        parsed = false;

        // The anonymous classes below need an effectively final copy of the reassigned url.
        final String finalUrl = url;
        // WebView objects must be created and used on the main thread, so all setup and loading
        // happens inside this job.
        AsyncJob.doOnMainThread(new AsyncJob.OnMainThreadJob() {
            @Override
            public void doInUIThread() {
                // Destroying the previous WebView stops its load, so its chrome client, which
                // holds the earlier callback, gets no more progress events.
                if (hiddenWebView != null)
                    hiddenWebView.destroy();
                // Built from the application context and never attached to a layout, so the page
                // renders offscreen.
                hiddenWebView = new WebView(App.getContext());

                //Get webview settings instance
                WebSettings webSettings = hiddenWebView.getSettings();

                //Enable java script in web view
                webSettings.setJavaScriptEnabled(true);
                webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
                webSettings.setLoadsImagesAutomatically(true);
                webSettings.setAllowContentAccess(true);
                webSettings.setGeolocationEnabled(true);
                webSettings.setSupportMultipleWindows(false);
                webSettings.setUseWideViewPort(true);
                webSettings.setLoadWithOverviewMode(true);
                // Every request from this WebView sends this fixed mobile browser user-agent
                // string instead of the WebView default.
                webSettings.setUserAgentString("Mozilla/5.0 (Linux; Android 10; SM-G981B) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/80.0.3987.162 Mobile Safari/537.36");
                webSettings.setSaveFormData(true);

                hiddenWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                // LOAD_NO_CACHE makes each load fetch the page from the network rather than reuse
                // cached copies.
                webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                // DOM storage is turned on so the page's scripts can use localStorage and
                // sessionStorage while the page builds.
                webSettings.setDomStorageEnabled(true);

                hiddenWebView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView currentWebView, int progress) {
                        super.onProgressChanged(currentWebView, progress);

                        // the first completed load is skipped, the page is parsed once after the next one
                        if (progress >= 100) {
                            // If progress reaches 100 only once for a load, parseLoadedPage is
                            // never called and the handler receives no result.
                            if (firstLoadSkiped && !parsed) {
                                parsed = true;
                                parseLoadedPage(finalUrl, callback);
                            }else{
                                firstLoadSkiped = true;
                            }
                        }

                    }
                });

                //Give a webview client to target android's webview
                hiddenWebView.setWebViewClient(new WebViewClient() {
                    // Returning null lets the WebView load every request itself, unchanged.
                    @Override
                    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                        return null;
                    }
                });

                //Load the url
                hiddenWebView.loadUrl(finalUrl);

            }
        });

    }

    /**
     * Reads the current DOM of hiddenWebView and passes the cleaned HTML string to
     * callback.onSuccess, or null to onError. When hiddenWebView is null, neither callback method
     * is called.
     */
    private static void getFinalHtmlFromUrl(final OnSuccessOrErrorHandler callback) {
        if (hiddenWebView != null) {
            // encodeURI percent-escapes characters such as quotes and non-ASCII in innerHTML.
            // evaluateJavascript hands back the returned value JSON-encoded, so the Java side
            // receives a double-quoted string literal.
            hiddenWebView.evaluateJavascript("(function() {return '<html>' + encodeURI(document.getElementsByTagName('html')[0].innerHTML) + '</html>';})();", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String html) {

                    // A null result skips all cleanup and is reported through onError(null).
                    if (html != null) {
                        try {
                            // Undoes the encodeURI percent escapes. encodeURI leaves '+' as it is,
                            // so it is escaped first to stay a plus. If decoding throws, the
                            // still-encoded text goes on to the next steps.
                            html = URLDecoder.decode(html.replace("+", "%2B"), "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        html = html.replace("\\u003C", "<").replaceFirst("\"", "");

                        // Drops the final character, the closing quote, so "\"<html>...</html>\""
                        // ends as "<html>...</html>".
                        html = html.substring(0, html.length() - 1);

                        // evaluateJavascript delivers its result on the main thread, so the
                        // handler starts there.
                        callback.onSuccess(html);
                    } else {
                        callback.onError(null);
                    }
                }
            });
        }
    }

    // parse data models from the loaded page
    private static void parseLoadedPage(String url, final OnAuthInstaParseHandler callback) {

        // Any failure to read the HTML becomes an empty list, through the onError override below.
        getFinalHtmlFromUrl(new OnSuccessOrErrorHandler() {
            @Override
            public void onSuccess(Object result) {
                String finalHtml = (String) result;
                // JSON parsing and the size requests run on a background thread. Android does not
                // allow network calls on the main thread.
                AsyncJob.doInBackground(new AsyncJob.OnBackgroundJob() {
                    @Override
                    public void doOnBackground() {

                        ArrayList<DownloadModel> list = new ArrayList<>();

                        Document doc = new Document("");
                        Document pageDocument = Jsoup.parse(finalHtml);

                        // Embedded page data sits in script tags whose type is application/json.
                        // Other scripts are ignored.
                        Elements jsonScripts = pageDocument.getElementsByAttributeValue("type", "application/json");

                        // Any exception inside, such as malformed JSON or a missing field, is
                        // caught below. The list built so far is still returned.
                        try {
                            if (jsonScripts.size() > 0) {

                                for (Element elem : jsonScripts) {
                                    // Only script blocks that contain this key string are parsed.
                                    // Every matching block is handled, so several blocks could
                                    // each add entries.
                                    if (elem.data().contains("xdt_api__v1__media__shortcode__web_info")) {

                                        // Returns every "items" value as JSON text in document
                                        // order, and only the first one is used. If the block is
                                        // not valid JSON, readTree throws and the outer catch ends
                                        // the parse.
                                        List<String> itemsList = searchItemsWithKey(elem.data(), "items");

                                        // normal parse (usual images & videos)
                                        JsonArray jsonItems = (itemsList.size() > 0) ? HelpFuncs.Gson().fromJson(itemsList.get(0), JsonArray.class) : null;
                                        if (jsonItems != null && jsonItems.size() > 0) {

                                            // Only the first element of the items array is turned
                                            // into download entries.
                                            JsonElement jsonItem = jsonItems.get(0);
                                            if (jsonItem != null) {

                                                MainInstaDataModel mainModel = HelpFuncs.Gson().fromJson(jsonItem, MainInstaDataModel.class);

                                                if (mainModel != null) {
                                                    // Media types other than 1, 2 and 8 add nothing to
                                                    // the list.
                                                    switch (mainModel.getMedia_type()) {
                                                        case 2: { // single video
                                                            if (mainModel.getVideo_versions().size() > 0) {
                                                                // The Java literal "\\/" is a backslash and a slash,
                                                                // so JSON-escaped slashes are unescaped: "a\/b.mp4"
                                                                // becomes "a/b.mp4".
                                                                String mediaUrl = mainModel.getVideo_versions().get(0).getUrl().replace("\\/", "/");
                                                                // The download path is joined by plain
                                                                // concatenation, so it must already end with a
                                                                // separator. The base name is fixed, so every
                                                                // single-video post gets the same target path.
                                                                File mFile = new File(SettingsDAO.getDownloadPath() + "insta_video." + HelpFuncs.getExtentionFromUrl(mediaUrl));

                                                                DownloadModel dlModel = new DownloadModel("insta_video", mediaUrl, mFile.getAbsolutePath());
                                                                // An empty size stays in place when the server sends
                                                                // no usable length or the request fails.
                                                                dlModel.setFileSize("");
                                                                dlModel.setMediaType(MediaTypeIdent.VIDEO);
                                                                dlModel.setMimeType("");
                                                                // The first image candidate, unescaped, is the
                                                                // thumbnail. When there are no candidates, the
                                                                // thumbnail is an empty string.
                                                                dlModel.setDownloadThumbUrl(mainModel.getImage_versions2().getCandidates().size() > 0 ? mainModel.getImage_versions2().getCandidates().get(0).getUrl().replace("\\/", "/") : "");

                                                                // get content length
                                                                try {
                                                                    // Opening the connection makes a request only to
                                                                    // read the Content-Length header. getContentLength
                                                                    // returns -1 when the length is unknown, which the
                                                                    // check below skips. A length of 5242880 is shown as
                                                                    // "5 MB".
                                                                    URL url2 = new URL(mediaUrl);
                                                                    URLConnection urlConnection = url2.openConnection();
                                                                    urlConnection.connect();

                                                                    int lengthOfFile = urlConnection.getContentLength();
                                                                    if (lengthOfFile > 0) {
                                                                        dlModel.setFileSize(FileUtils.byteCountToDisplaySize(lengthOfFile));
                                                                    }
                                                                    // Releases the connection once the header has been
                                                                    // read. The body is never read.
                                                                    IOUtils.close(urlConnection);
                                                                } catch (IOException e) {
                                                                    e.printStackTrace();
                                                                }

                                                                // The entry is added even when the size lookup
                                                                // failed.
                                                                list.add(dlModel);
                                                            }
                                                            break;
                                                        }
                                                        case 1: { // single image
                                                            // For a single image, the first candidate is both
                                                            // the file downloaded and the thumbnail.
                                                            if (mainModel.getImage_versions2().getCandidates().size() > 0) {
                                                                InstaCandidateModel candidateModel = mainModel.getImage_versions2().getCandidates().get(0);

                                                                File mFile = new File(SettingsDAO.getDownloadPath() + "insta_image." + HelpFuncs.getExtentionFromUrl(candidateModel.getUrl().replace("\\/", "/")));

                                                                DownloadModel dlModel = new DownloadModel("insta_image", candidateModel.getUrl().replace("\\/", "/"), mFile.getAbsolutePath());
                                                                dlModel.setFileSize("");
                                                                dlModel.setMediaType(MediaTypeIdent.IMAGE);
                                                                dlModel.setMimeType("");
                                                                dlModel.setDownloadThumbUrl(candidateModel.getUrl().replace("\\/", "/"));

                                                                // get content length
                                                                try {
                                                                    URL url2 = new URL(candidateModel.getUrl().replace("\\/", "/"));
                                                                    URLConnection urlConnection = url2.openConnection();
                                                                    urlConnection.connect();

                                                                    int lengthOfFile = urlConnection.getContentLength();
                                                                    if (lengthOfFile > 0) {
                                                                        dlModel.setFileSize(FileUtils.byteCountToDisplaySize(lengthOfFile));
                                                                    }
                                                                    IOUtils.close(urlConnection);
                                                                } catch (IOException e) {
                                                                    e.printStackTrace();
                                                                }

                                                                list.add(dlModel);
                                                            }
                                                            break;
                                                        }
                                                        case 8: { // slider

                                                            // Videos and images are numbered separately, so
                                                            // slides [video, image, video] yield insta_video_1,
                                                            // insta_image_1 and insta_video_2.
                                                            int videoCount = 0, imageCount = 0;

                                                            for (CarouselInstaModel carouselModel : mainModel.getCarousel_media()) {
                                                                // Slides of any type other than 1 or 2 are skipped
                                                                // without affecting either counter.
                                                                if (carouselModel.getMedia_type() == 2) { // video slide
                                                                    videoCount++;

                                                                    // Unlike the single-video case, the size of
                                                                    // video_versions is not checked. An empty list
                                                                    // throws, and the outer catch returns only the
                                                                    // slides added before it.
                                                                    String mediaUrl = carouselModel.getVideo_versions().get(0).getUrl().replace("\\/", "/");
                                                                    File mFile = new File(SettingsDAO.getDownloadPath() + "insta_video_" + videoCount + "." + HelpFuncs.getExtentionFromUrl(mediaUrl));

                                                                    DownloadModel dlModel = new DownloadModel("insta_video_" + videoCount, mediaUrl, mFile.getAbsolutePath());
                                                                    dlModel.setFileSize("");
                                                                    dlModel.setMediaType(MediaTypeIdent.VIDEO);
                                                                    dlModel.setMimeType("");
                                                                    dlModel.setDownloadThumbUrl(carouselModel.getImage_versions2().getCandidates().size() > 0 ? carouselModel.getImage_versions2().getCandidates().get(0).getUrl().replace("\\/", "/") : "");

                                                                    // get content length
                                                                    try {
                                                                        URL url2 = new URL(mediaUrl);
                                                                        URLConnection urlConnection = url2.openConnection();
                                                                        urlConnection.connect();

                                                                        int lengthOfFile = urlConnection.getContentLength();
                                                                        if (lengthOfFile > 0) {
                                                                            dlModel.setFileSize(FileUtils.byteCountToDisplaySize(lengthOfFile));
                                                                        }
                                                                        IOUtils.close(urlConnection);
                                                                    } catch (IOException e) {
                                                                        e.printStackTrace();
                                                                    }

                                                                    list.add(dlModel);

                                                                } else if (carouselModel.getMedia_type() == 1) { // image slide
                                                                    imageCount++;

                                                                    // The first image candidate is read without a size
                                                                    // check, so an empty candidate list also ends the
                                                                    // loop through the outer catch.
                                                                    String mediaUrl = carouselModel.getImage_versions2().getCandidates().get(0).getUrl().replace("\\/", "/");
                                                                    File mFile = new File(SettingsDAO.getDownloadPath() + "insta_image_" + imageCount + "." + HelpFuncs.getExtentionFromUrl(mediaUrl));

                                                                    DownloadModel dlModel = new DownloadModel("insta_image_" + imageCount, mediaUrl, mFile.getAbsolutePath());
                                                                    dlModel.setFileSize("");
                                                                    dlModel.setMediaType(MediaTypeIdent.IMAGE);
                                                                    dlModel.setMimeType("");
                                                                    dlModel.setDownloadThumbUrl(mediaUrl);

                                                                    // get content length
                                                                    try {
                                                                        URL url2 = new URL(mediaUrl);
                                                                        URLConnection urlConnection = url2.openConnection();
                                                                        urlConnection.connect();

                                                                        int lengthOfFile = urlConnection.getContentLength();
                                                                        if (lengthOfFile > 0) {
                                                                            dlModel.setFileSize(FileUtils.byteCountToDisplaySize(lengthOfFile));
                                                                        }
                                                                        IOUtils.close(urlConnection);
                                                                    } catch (IOException e) {
                                                                        e.printStackTrace();
                                                                    }

                                                                    list.add(dlModel);
                                                                }
                                                            }
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Always reached, whether the parse succeeded or not, so the list may be
                        // empty. It runs on the background thread, so a handler that touches views
                        // must switch to the main thread.
                        callback.onSuccess(list);
                    }
                });
            }

            @Override
            public void onError(Object result) {
                // A failure to read the HTML is reported as an empty success, so callers cannot
                // tell it apart from a post with no media.
                callback.onSuccess(new ArrayList<DownloadModel>());
            }
        });
    }

    /**
     * Parses json into a Jackson tree and collects the JSON text of every value stored under key,
     * at any depth. Malformed input throws IOException. For {"a":{"items":[1]},"items":2} the
     * result is ["[1]", "2"].
     */
    public static List<String> searchItemsWithKey(String json, String key) throws JsonParseException, IOException {
        List<String> values = new ArrayList<>();
        // A fresh ObjectMapper is created on every call. No mapper state is shared between calls.
        ObjectMapper objectMapper = new ObjectMapper();
        JsonNode rootNode = objectMapper.readTree(json);

        getAllKeysUsingJsonNodeFields(rootNode, key, values);

        return values;
    }

    /**
     * @param node   - JsonNode
     * @param key    - key that you wish to serach
     * @param result - receives all values found for the given key
     */
    private static void getAllKeysUsingJsonNodeFields(JsonNode node, String key, List<String> result) {

        // Each field is checked and then recursed into, even when it matched. So
        // {"items":[{"items":3}]} yields the outer array's text first and then "3".
        if (node.isObject()) {
            node.fields().forEachRemaining(k -> {
                if (k.getKey().equals(key)) {
                    // toString gives the JSON form of the value, so a string value keeps its
                    // quotes and an array or object keeps its full text.
                    result.add(k.getValue().toString());
                }

                getAllKeysUsingJsonNodeFields(k.getValue(), key, result);
            });
        } else if (node.isArray()) {
            // Array elements are searched in order. Scalar nodes fall through both branches and
            // add nothing.
            ArrayNode arrayField = (ArrayNode) node;
            arrayField.forEach(k -> {
                getAllKeysUsingJsonNodeFields(k, key, result);
            });
        }

    }

    /**
     * The callback for parseInstaUrl. onSuccess receives the list of entries, which is empty when
     * nothing is found or parsing fails, and may be invoked on a background thread.
     */
    public interface OnAuthInstaParseHandler {
        void onError();

        void onSuccess(ArrayList<DownloadModel> list);
    }
}
