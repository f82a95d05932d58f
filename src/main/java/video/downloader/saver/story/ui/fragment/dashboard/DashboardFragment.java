/*
 * Runs the home screen: a search box plus shortcut buttons whose text or taps become a page-open
 * request posted on the EventBus default instance, a link-parsing dialog, or a web search. Views
 * are bound with ButterKnife to a weakly held root, which is reused while it lives, and the
 * presenter is attached with a new repository only when the layout is inflated anew. The search
 * paths all lead to goUrl: the send button, the keyboard's Go action, the clipboard check on
 * resume and two incoming events set or keep the field text and then call it, and it reads that
 * field after a short delay. The fragment listens on the bus from view creation or resume until
 * pause. A logged-out Instagram link is therefore finished after login by a separate one-shot
 * PendingInstaUrl listener.
 */
package video.downloader.saver.story.ui.fragment.dashboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import video.downloader.saver.story.R;
import video.downloader.saver.story.base.dagger.component.PresenterComponent;
import video.downloader.saver.story.base.mvp.BaseFragment;
import video.downloader.saver.story.data.database.SettingsDAO;
import video.downloader.saver.story.data.event.global_any_download_button.ChangeGlobalAnyDownloadButtonVisibilityEvent;
import video.downloader.saver.story.data.event.ui_events.ChangeSlideUpChildVisibility;
import video.downloader.saver.story.data.event.ui_events.OnRestartDownloadFromInstaUrlEvent;
import video.downloader.saver.story.data.event.ui_events.OpenUrlEvent;
import video.downloader.saver.story.data.event.webview.page_loading.OnGoUrlOrSearchEvent;
import video.downloader.saver.story.data.event.webview.page_loading.OnOpenInstagramEvent;
import video.downloader.saver.story.helpers.HelpFuncs;
import video.downloader.saver.story.interfaces.dialogs.InfoDialogResultHandler;
import video.downloader.saver.story.ui.dialogs.CustomMessageDialog;
import video.downloader.saver.story.ui.dialogs.InstaLoginDialog;
import video.downloader.saver.story.ui.dialogs.WaitWhileParsingUrlDialog;

/**
 * Implements the empty dashboard view contract so onCreateView can hand this fragment to the
 * presenter.
 */
public class DashboardFragment extends BaseFragment implements DashboardContract.View {
    /**
     * Filled by the generated view binding on each onCreateView and set to null by its unbind in
     * onDestroyView, so code that runs later from a delayed task has to check them.
     */
    @BindView(R.id.searchString_tv)
    protected EditText searchString_tv;
    @BindView(R.id.clearSearchBtn)
    protected ImageView clearSearchBtn;
    @BindView(R.id.goUrl_btn)
    protected FloatingActionButton goUrl_btn;
    @BindView(R.id.goVimeo_btn)
    protected FloatingActionButton goVimeo_btn;
    @BindView(R.id.feedbackLL)
    protected LinearLayout feedbackLL;
    @BindView(R.id.searchFL)
    protected FrameLayout searchFL;
    @BindView(R.id.vimeoColumn)
    protected FlexboxLayout vimeoColumn;
    @BindView(R.id.fbAndTwitterColumn)
    protected FlexboxLayout fbAndTwitterColumn;
    @BindView(R.id.instAndYTColumn)
    protected FlexboxLayout instAndYTColumn;
    @BindView(R.id.ytButtonLL)
    protected LinearLayout ytButtonLL;
    @BindView(R.id.go_facebook)
    protected FloatingActionButton go_facebook;
    @BindView(R.id.go_twitter)
    protected FloatingActionButton go_twitter;
    @BindView(R.id.go_insta)
    protected CardView go_insta;
    @BindView(R.id.go_vk)
    protected FloatingActionButton go_vk;
    @BindView(R.id.go_youtube)
    protected FloatingActionButton go_youtube;

    /**
     * Read once in onCreate and never refreshed; the delayed tasks, dialogs, settings calls and
     * the pending Instagram listener use it.
     */
    Context context;

    /**
     * Handle from the latest bind, replaced on every onCreateView including the reuse path;
     * onDestroyView unbinds through it.
     */
    protected Unbinder mUnbinder;

    /**
     * Filled by the generated members injector; onCreateView attaches this fragment and a new
     * repository to it.
     */
    @Inject
    DashboardContract.Presenter presenter;

    public DashboardFragment() {
    }

    public static DashboardFragment newInstance() {
        return new DashboardFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach precedes onCreate, so the fragment is attached here and getContext returns its
        // host.
        context = getContext();
    }

    @Override
    protected void injectDependency(PresenterComponent presenterComponent) {
        // Hands the fragment to the presenter component so the generated injector can fill
        // presenter.
        presenterComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // While the weakly held view is still alive it is returned, bound again since onDestroyView
        // unbound it; the presenter attach runs only on a fresh inflate.
        if(rootView != null && rootView.get() != null) {
            mUnbinder = ButterKnife.bind(this, rootView.get());
            return rootView.get();
        }

        // Inflate the layout for this fragment
        rootView = new WeakReference<>(inflater.inflate(R.layout.fragment_dashboard, container, false));
        // Binding must come before ytButtonLL is touched below, because that field is null until
        // bound.
        mUnbinder = ButterKnife.bind(this, rootView.get());

        // Each fresh inflate pairs this view with a new, empty repository; the reuse path above
        // skips this.
        presenter.attachViewAndRepo(this, new DashboardRepository());

        // ytButtonLL is shown only when the visitor setting is true; on the reuse path the view
        // keeps whatever visibility it already had.
        if(SettingsDAO.getVisitor(context))
            ytButtonLL.setVisibility(View.VISIBLE);

        return rootView.get();
    }

    @Override
    public void onViewCreated(View inflatedView, Bundle savedInstanceState) {
        super.onViewCreated(inflatedView, savedInstanceState);

        // Both setup calls use bound fields, so they run here, after onCreateView has bound them.
        setupButtons();
        setupSearchEditText();

        // Posted before this fragment registers, with both flags false and an empty list; the
        // fragment has no subscriber for this event type.
        EventBus.getDefault().post(new ChangeGlobalAnyDownloadButtonVisibilityEvent(false, false, new ArrayList<>()));
        // Registration is unconditional here but checked in onResume, because EventBus throws when
        // the same subscriber registers twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // onPause unregisters, so returning from pause needs this; right after onViewCreated the
        // check finds it registered and skips.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The clipboard check runs 1000 ms later on a new Handler for the calling main thread, so
        // by then the view may already be unbound.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Any failure in here, including a null primary clip, is caught and only printed,
                // so the check cannot break the resume.
                try {
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    if(cm.getPrimaryClip().getItemCount() > 0) {
                        // Only the last item of the clip is read; with three items that is
                        // getItemAt(2).
                        CharSequence text = cm.getPrimaryClip().getItemAt(cm.getPrimaryClip().getItemCount() - 1).getText();
                        // The link is taken only if HelpFuncs accepts it as a URL and the search
                        // field is empty, so text the user has typed is not overwritten.
                        if(HelpFuncs.checkIfTextIsURL(text))
                            if(searchString_tv != null && searchString_tv.getText().toString().isEmpty()) {
                                searchString_tv.setText(text);
                                // The clipboard is then replaced with an empty plain-text clip, so
                                // the same link is not picked up and submitted again on the next
                                // resume.
                                cm.setPrimaryClip(ClipData.newPlainText(null, ""));
                                // goUrl takes no argument and reads the field, which is why the
                                // text is set first.
                                goUrl();
                            }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // From here until onResume the fragment receives no bus events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound field; onCreateView binds again if the root is reused.
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The site shortcuts post OnGoUrlOrSearchEvent with a fixed start address and never touch the
     * search field; goUrl_btn runs goUrl and the feedback row starts an ACTION_VIEW intent.
     */
    private void setupButtons() {
        goUrl_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goUrl();
            }
        });

        goVimeo_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new OnGoUrlOrSearchEvent("https://vimeo.com/watch"));
            }
        });

        go_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new OnGoUrlOrSearchEvent("https://facebook.com/"));
            }
        });

        go_twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new OnGoUrlOrSearchEvent("https://twitter.com/"));
            }
        });

        go_insta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is judged from the WebView cookie store: a cookie string for the site that
                // contains ds_user_id counts as logged in, and a null string counts as logged out.
                String cookies = CookieManager.getInstance().getCookie("https://www.instagram.com/");
                boolean isLoggedIn = cookies != null && cookies.contains("ds_user_id");

                // Logged in, the NeedOpenInstaGDPRInfo flag is cleared and the site opens at once;
                // logged out, it opens only after the login dialog reports success, and cancelling
                // does nothing.
                if(isLoggedIn) {
                    SettingsDAO.setNeedOpenInstaGDPRInfo(context, false);
                    EventBus.getDefault().post(new OnGoUrlOrSearchEvent("http://www.instagram.com"));
                }
                else
                    new InstaLoginDialog(context).show(new InfoDialogResultHandler() {
                        @Override
                        public void onSuccess() {
                            EventBus.getDefault().post(new OnGoUrlOrSearchEvent("https://instagram.com/"));
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
            }
        });

        go_youtube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new OnGoUrlOrSearchEvent("https://m.youtube.com/"));
            }
        });

        go_vk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new OnGoUrlOrSearchEvent("https://m.vk.com/"));
            }
        });

        feedbackLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/ExampleHelpdesk"));
                context.startActivity(intent);
            }
        });

        clearSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the field also hides this button through the text watcher below.
                searchString_tv.setText("");
            }
        });
    }

    private void setupSearchEditText() {
        searchString_tv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Go on the keyboard is routed through the send button's click, so both take the
                // same path; returning false leaves the action unconsumed.
                if(actionId == EditorInfo.IME_ACTION_GO)
                    goUrl_btn.performClick();
                return false;
            }
        });

        searchString_tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is visible only while the field holds text.
                if(searchString_tv.getText().toString().isEmpty())
                    clearSearchBtn.setVisibility(View.GONE);
                else
                    clearSearchBtn.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Routes the field's text after hiding the keyboard and waiting 500 ms; an empty field, or one
     * already unbound and null, does nothing. Tests run in order and the first match wins: a
     * YouTube link, a Facebook watch or reel link, an Instagram or schemed Facebook link, any
     * other schemed text without spaces, and finally a web search.
     */
    private void goUrl() {
        HelpFuncs.hideKeyboard(context, searchString_tv);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String s = "";
                if(searchString_tv != null && searchString_tv.getText() != null)
                    s = searchString_tv.getText().toString();
                if(!s.isEmpty()) {
                    // Whatever branch follows, a logged-in Instagram cookie clears the
                    // NeedOpenInstaGDPRInfo flag on every non-empty run.
                    String cookies = CookieManager.getInstance().getCookie("https://www.instagram.com/");
                    boolean isLoggedIn = cookies != null && cookies.contains("ds_user_id");
                    if(isLoggedIn)
                        SettingsDAO.setNeedOpenInstaGDPRInfo(context, false);
                    // Matches any text containing youtu with a scheme, such as a youtu.be or
                    // m.youtube.com link; a space anywhere sends it on to the web search, since
                    // the plain-link branch below rejects spaces too.
                    if(s.contains("youtu") && (s.contains("http://") || s.contains("https://")) && !s.contains(" ")) {
                        // With the visitor setting on, the link goes to the parsing dialog and the
                        // field is cleared; otherwise the page is only opened and an info dialog
                        // is shown.
                        if(SettingsDAO.getVisitor(context)) {
                            EventBus.getDefault().post(new ChangeSlideUpChildVisibility(ChangeSlideUpChildVisibility.SlideUpChildType.MULTI_DOWNLOAD, false));
                            new WaitWhileParsingUrlDialog(context).show(s);
                            searchString_tv.setText("");
                            HelpFuncs.hideKeyboard(context, searchString_tv);
                        }
                        else {
                            EventBus.getDefault().post(new OnGoUrlOrSearchEvent(s));
                            new CustomMessageDialog(context).show(getResources().getString(R.string.youtube_cannot_download_info),
                                    null, null, null);
                        }
                    }
                    else if(s.contains("fb.watch") || s.contains("facebook.com/reel/")) {
                        // Checked before the broader Facebook test, so fb.watch links and
                        // facebook.com/reel/ links open as pages instead of going to the parsing
                        // dialog.
                        EventBus.getDefault().post(new OnGoUrlOrSearchEvent(s));
                    }
                    else if((s.contains("instagram.com")) || ((s.contains("facebook") && (s.contains("http://") || s.contains("https://"))))) {
                        boolean isAbleToDownload = true;
                        // A logged-out Instagram link is held back: the field keeps its text and
                        // the login dialog decides what happens next.
                        if(s.contains("instagram.com") && !isLoggedIn) {
                            isAbleToDownload = false;
                            // s is assigned twice, so it is not effectively final and the
                            // anonymous callback cannot capture it; this copy can.
                            String pendingUrl = s;
                            new InstaLoginDialog(context).show(new InfoDialogResultHandler() {
                                @Override
                                public void onSuccess() {
                                    // This page is paused behind the Instagram page when the
                                    // login is reported there, so the link waits for it apart.
                                    EventBus.getDefault().register(new PendingInstaUrl(context, pendingUrl));
                                    // The pending listener is registered before the site is
                                    // opened, so it is already listening when a restart event
                                    // follows.
                                    EventBus.getDefault().post(new OnGoUrlOrSearchEvent("https://instagram.com/"));
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                        }
                        // Clearing the field here means a later restart event, which reruns goUrl
                        // on the field, finds it empty and does nothing.
                        if(isAbleToDownload) {
                            EventBus.getDefault().post(new ChangeSlideUpChildVisibility(ChangeSlideUpChildVisibility.SlideUpChildType.MULTI_DOWNLOAD, false));
                            new WaitWhileParsingUrlDialog(context).show(s);
                            searchString_tv.setText("");
                            HelpFuncs.hideKeyboard(context, searchString_tv);
                        }
                    }
                    else if ((s.contains("http://") || s.contains("https://")) && !s.contains(" "))
                        EventBus.getDefault().post(new OnGoUrlOrSearchEvent(s));
                    else {
                        try {
                            // URLEncoder turns spaces into + and escapes reserved characters, so
                            // cat videos becomes q=cat+videos and a/b becomes q=a%2Fb.
                            String searchLink = "https://www.google.com/search?q=" + URLEncoder.encode(s, StandardCharsets.UTF_8.name());
                            EventBus.getDefault().post(new OnGoUrlOrSearchEvent(searchLink));
                        } catch (UnsupportedEncodingException e) {
                            // UTF-8 is always available, so this catch only satisfies the checked
                            // exception.
                            e.printStackTrace();
                        }
                    }
                }
            }
        }, 500);
    }

    ///////////////////////////////////////////////events handling//////////////
    @Subscribe
    public void onOpenInstaHandler(OnOpenInstagramEvent event) {
        // Opens the site when another part of the program asks; it is handled only while this
        // fragment is registered.
        EventBus.getDefault().post(new OnGoUrlOrSearchEvent("http://www.instagram.com"));
    }

    @Subscribe
    public void onRestartDownloadFromInstaUrlHandler(OnRestartDownloadFromInstaUrlEvent event) {
        // Reruns goUrl on whatever the field now holds; after a logged-out Instagram link it still
        // holds that link, because that branch leaves the field uncleared.
        goUrl();
    }

    @Subscribe
    public void onOpenUrlHandler(OpenUrlEvent event) {
        // Without isOpenPage the URL is put in the field and routed like typed text; with it the
        // page opens directly and the field is left alone.
        if(!event.isOpenPage()) {
            searchString_tv.setText(event.getUrl());
            goUrl();
        }
        else
            EventBus.getDefault().post(new OnGoUrlOrSearchEvent(event.getUrl()));
    }

    /**
     * An Instagram link typed while logged out. Once InstaAuthDialog reports the login, it goes to
     * the parse dialog as goUrl sends it, and stops listening.
     */
    public static class PendingInstaUrl {
        /**
         * Captured when the login dialog succeeded; the context stays referenced for as long as
         * this listener remains registered.
         */
        private final Context context;
        private final String url;

        PendingInstaUrl(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        @Subscribe
        public void onRestartDownloadFromInstaUrlHandler(OnRestartDownloadFromInstaUrlEvent event) {
            // Unregistering first makes this one-shot, so later restart events do not open the
            // dialog again.
            EventBus.getDefault().unregister(this);
            // Mirrors goUrl's parse path but leaves the search field alone, since this static
            // class has no access to the fragment.
            EventBus.getDefault().post(new ChangeSlideUpChildVisibility(ChangeSlideUpChildVisibility.SlideUpChildType.MULTI_DOWNLOAD, false));
            new WaitWhileParsingUrlDialog(context).show(url);
        }
    }
}
