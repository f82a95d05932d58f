package video.downloader.saver.story.ui.fragment.browser;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.arasthel.asyncjob.AsyncJob;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import video.downloader.saver.story.R;
import video.downloader.saver.story.base.dagger.component.PresenterComponent;
import video.downloader.saver.story.base.mvp.BaseFragment;
import video.downloader.saver.story.data.database.SettingsDAO;
import video.downloader.saver.story.data.entity.browser.BrowserTabUrlModel;
import video.downloader.saver.story.data.entity.common.AnyDownloadModel;
import video.downloader.saver.story.data.event.global_any_download_button.ChangeGlobalAnyDownloadButtonVisibilityEvent;
import video.downloader.saver.story.data.event.global_download_button.ChangeGlobalDownloadButtonVisibilityEvent;
import video.downloader.saver.story.data.event.global_download_button.DownloadGlobalButtonClickedEvent;
import video.downloader.saver.story.data.event.ui_events.ChangeBottomNavigationVisibilityEvent;
import video.downloader.saver.story.data.event.ui_events.ChangeSlideUpChildVisibility;
import video.downloader.saver.story.data.event.ui_events.ChangeWebProgressBarEvent;
import video.downloader.saver.story.data.event.webview.data_exchange.GetCurrentDataOfWebViewPageEvent;
import video.downloader.saver.story.data.event.webview.data_exchange.SendCurrentDataOfWebViewPageEvent;
import video.downloader.saver.story.data.event.webview.page_loading.OnUrlLoadedAtCurrentTabEvent;
import video.downloader.saver.story.data.event.webview.page_loading.PageLoadedEvent;
import video.downloader.saver.story.data.event.webview.webview_state.OnWebViewLoadedEvent;
import video.downloader.saver.story.data.event.webview.webview_state.WebViewInnerUrlChangeEvent;
import video.downloader.saver.story.helpers.HelpFuncs;
import video.downloader.saver.story.ui.dialogs.WaitWhileParsingUrlDialog;
import video.downloader.saver.story.ui.utils.ExtendedWebView;

/**
 * The page of the selected browser tab. It loads the URL it was made for and reports what the
 * page does as EventBus events: TabFragment keeps the tab's history, toolbar, progress bar and
 * download buttons from them, MainActivity its pager and bottom navigation. A tap on the global
 * download button sends the page to the parse dialog.
 */
public class BrowserTabFragment extends BaseFragment implements BrowserTabContract.View {
    /**
     * Links to HLS playlists anywhere in the page's HTML, scripts included.
     */
    private static final Pattern M3U8 = Pattern.compile("https?://[^\"'\\s<>]+?\\.m3u8[^\"'\\s<>]*");

    @BindView(R.id.browser_wv)
    protected ExtendedWebView browser_wv;
    @BindView(R.id.web_full_target_view)
    protected FrameLayout mWebFullTargetView;
    @BindView(R.id.hiddenBrowser_wv)
    protected ExtendedWebView hiddenBrowser_wv;
    @BindView(R.id.swipeRefresh)
    protected SwipeRefreshLayout swipeRefresh;

    protected Unbinder mUnbinder;

    @Inject
    BrowserTabContract.Presenter presenter;

    /**
     * Kept from onShowCustomView so that onHideCustomView can tell the web view the player view is
     * gone.
     */
    private WebChromeClient.CustomViewCallback fullScreenCallback;

    /**
     * The page always belongs to the selected tab, which is where the repository writes, so only
     * the URL is kept.
     */
    public static BrowserTabFragment newInstance(int tabIndex, String url) {
        BrowserTabFragment fragment = new BrowserTabFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectDependency(PresenterComponent presenterComponent) {
        presenterComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_browser, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // A new repository is attached each time the view is created.
        presenter.attachViewAndRepo(this, new BrowserTabRepository());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WebSettings settings = browser_wv.getSettings();
        // JavaScript is needed for evaluateJavascript in onPageFinished, which reads the page's
        // HTML.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        browser_wv.setWebViewClient(new PageClient());
        browser_wv.setWebChromeClient(new PageChromeClient());
        // onPageFinished stops the refresh spinner.
        swipeRefresh.setOnRefreshListener(browser_wv::reload);

        // Registered for the view's lifetime. onDestroyView unregisters before the web view is
        // destroyed, so no subscriber touches a destroyed view.
        EventBus.getDefault().register(this);
        // The other screens get the web view before its first load starts.
        EventBus.getDefault().post(new OnWebViewLoadedEvent(browser_wv));
        // Assumes the fragment came from newInstance, which is what sets the url argument.
        browser_wv.loadUrl(getArguments().getString("url"));
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // Leaving the page while a video is full screen brings the navigation back.
        if (mWebFullTargetView.getChildCount() > 0) {
            EventBus.getDefault().post(new ChangeBottomNavigationVisibilityEvent(true));
        }
        // A destroyed web view calls no more callbacks, so a page left behind posts nothing.
        browser_wv.destroy();
        mUnbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Answers TabFragment's request for the page's current title and favicon.
     */
    @Subscribe
    public void onGetCurrentDataOfWebViewPage(GetCurrentDataOfWebViewPageEvent event) {
        BrowserTabUrlModel model = event.getTabUrlModel();
        model.setTitle(browser_wv.getTitle());
        // Without a favicon, the model keeps the one it already has.
        if (browser_wv.getFavicon() != null) {
            model.setFavicon(browser_wv.getFavicon());
        }
        EventBus.getDefault().post(new SendCurrentDataOfWebViewPageEvent(model));
    }

    /**
     * The global download button was tapped: the page goes to the parse dialog.
     */
    @Subscribe
    public void onDownloadGlobalButtonClicked(DownloadGlobalButtonClickedEvent event) {
        // Parses the URL the web view shows now, which can differ from the one the fragment was
        // made with.
        new WaitWhileParsingUrlDialog(getContext()).show(browser_wv.getUrl());
    }

    private static BrowserTabUrlModel urlModel(String url) {
        BrowserTabUrlModel model = new BrowserTabUrlModel();
        model.setUrl(url);
        return model;
    }

    /**
     * Offers the media of the page's HTML (a JSON string, as evaluateJavascript gives it): video and
     * audio sources and .m3u8 links. The any-download button shows only when there are some.
     */
    private static void postPageMedia(String pageUrl, String title, String json) {
        AsyncJob.doInBackground(() -> {
            // evaluateJavascript gives the HTML as a quoted, escaped JSON string. Gson turns it
            // back into plain HTML.
            String html = HelpFuncs.Gson().fromJson(json, String.class);
            // Keyed by URL in the order found, so a source found twice (as a tag and again as an
            // .m3u8 link) is offered once.
            Map<String, AnyDownloadModel> media = new LinkedHashMap<>();
            for (Element source : Jsoup.parse(html, pageUrl).select("video[src], audio[src], video > source[src], audio > source[src]")) {
                // A <source> takes its poster and its audio or video type from the enclosing
                // player element.
                Element player = source.tagName().equals("source") ? source.parent() : source;
                addMedia(media, title, source.absUrl("src"), player.absUrl("poster"),
                        player.tagName().equals("audio") ? AnyDownloadModel.AnyFileType.AUDIO : AnyDownloadModel.AnyFileType.VIDEO);
            }
            Matcher playlists = M3U8.matcher(html);
            while (playlists.find()) {
                // Playlists found in text have no poster.
                addMedia(media, title, playlists.group(), "", AnyDownloadModel.AnyFileType.VIDEO);
            }
            // Posted even when nothing was found, so the button stays hidden for a page with no
            // media.
            EventBus.getDefault().post(new ChangeGlobalAnyDownloadButtonVisibilityEvent(!media.isEmpty(), true, new ArrayList<>(media.values())));
        });
    }

    /**
     * Skips what cannot be fetched (blob: and data: sources). A playlist is saved as .mp4.
     */
    private static void addMedia(Map<String, AnyDownloadModel> media, String title, String url, String poster, AnyDownloadModel.AnyFileType type) {
        // isNetworkUrl accepts only http and https URLs.
        if (URLUtil.isNetworkUrl(url)) {
            String extension = url.toLowerCase().contains(".m3u8") ? "mp4" : HelpFuncs.getExtentionFromUrl(url);
            // The first entry for a URL wins, with its poster and type.
            media.putIfAbsent(url, new AnyDownloadModel(title, extension, url, poster, type));
        }
    }

    private class PageClient extends WebViewClient {
        /**
         * A link the user follows (not a redirect) becomes a new page of the tab.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // Subframe loads, redirects and non-http schemes add no page.
            if (request.isForMainFrame() && !request.isRedirect() && URLUtil.isNetworkUrl(url)) {
                EventBus.getDefault().post(new WebViewInnerUrlChangeEvent(urlModel(url)));
            }
            // false lets the web view load the URL itself.
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Every new load hides the any-download button until this page's media has been found.
            EventBus.getDefault().post(new ChangeGlobalAnyDownloadButtonVisibilityEvent(false, false, new ArrayList<>()));
        }

        /**
         * The tab's page takes the URL the load ended on (after redirects); the same URL then
         * brings TabFragment's copy of the tab up to date without adding a page, and TabFragment
         * asks for the final title and favicon.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            // Stops the spinner whatever started the load.
            swipeRefresh.setRefreshing(false);
            presenter.onUpdateCurrentUrlOfCurrentTab(url);
            EventBus.getDefault().post(new WebViewInnerUrlChangeEvent(urlModel(url)));
            EventBus.getDefault().post(new PageLoadedEvent());

            // Instagram without login: the slide-up panel offers to log in.
            String host = Uri.parse(url).getHost(), cookies = CookieManager.getInstance().getCookie("https://www.instagram.com/");
            // A ds_user_id cookie is what this code treats as a logged-in Instagram session.
            boolean instaLoggedIn = cookies != null && cookies.contains("ds_user_id");
            if (host != null && host.endsWith("instagram.com") && !instaLoggedIn
                    && SettingsDAO.needOpenInstaGDPRInfo(getContext())) {
                EventBus.getDefault().post(new ChangeSlideUpChildVisibility(ChangeSlideUpChildVisibility.SlideUpChildType.INSTAGRAM, true));
            }
            // The global download button parses the page, offered for the links the new-tab page
            // hands to the parse dialog.
            EventBus.getDefault().post(new ChangeGlobalDownloadButtonVisibilityEvent(url.contains("facebook.com")
                    || (url.contains("instagram.com") && instaLoggedIn) || (url.contains("youtu") && SettingsDAO.getVisitor(getContext()))));

            // Read now, before the asynchronous HTML callback, while the title still belongs to
            // this page.
            String title = view.getTitle();
            // The callback runs later on the main thread. postPageMedia moves the parsing to a
            // background thread.
            view.evaluateJavascript("document.documentElement.outerHTML", html -> postPageMedia(url, title, html));
        }
    }

    private class PageChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            EventBus.getDefault().post(new ChangeWebProgressBarEvent(newProgress));
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Called while a load is still running, so the tab's title updates before
            // onPageFinished.
            EventBus.getDefault().post(new OnUrlLoadedAtCurrentTabEvent(title, view.getFavicon()));
        }

        /**
         * Full-screen video: the player view covers the page and the navigation hides.
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            fullScreenCallback = callback;
            mWebFullTargetView.addView(view);
            mWebFullTargetView.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new ChangeBottomNavigationVisibilityEvent(false));
        }

        @Override
        public void onHideCustomView() {
            mWebFullTargetView.removeAllViews();
            mWebFullTargetView.setVisibility(View.GONE);
            EventBus.getDefault().post(new ChangeBottomNavigationVisibilityEvent(true));
            // Tells the web view the player view has been removed, so it leaves full screen.
            fullScreenCallback.onCustomViewHidden();
        }
    }
}
