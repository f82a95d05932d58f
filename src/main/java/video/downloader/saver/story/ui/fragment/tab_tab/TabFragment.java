/*
 * Runs the browser screen: a drawer list of tabs, a toolbar, a slide-up panel and a child
 * container showing either a dashboard or a page for the selected tab. The injected presenter
 * drives it through the TabContract.View overrides, while EventBus events from pages and other
 * screens update load progress, titles, favicons, download buttons and the panel. The tabs list,
 * the adapter's item list and currentTabIndex are shared state kept in step, with the index
 * addressing both lists. EventBus registration spans onCreate to onDestroy, and the presenter is
 * attached in onCreateView before onViewCreated first calls it.
 */
package video.downloader.saver.story.ui.fragment.tab_tab;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.arasthel.asyncjob.AsyncJob;
import com.github.amlcurran.showcaseview.OnShowcaseEventListener;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.ShowcaseViewBuilder;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import video.downloader.saver.story.App;
import video.downloader.saver.story.R;
import video.downloader.saver.story.base.dagger.component.PresenterComponent;
import video.downloader.saver.story.base.mvp.BaseActivity;
import video.downloader.saver.story.base.mvp.BaseFragment;
import video.downloader.saver.story.data.database.SettingsDAO;
import video.downloader.saver.story.data.entity.browser.BrowserTabModel;
import video.downloader.saver.story.data.entity.browser.BrowserTabUrlModel;
import video.downloader.saver.story.data.entity.common.AnyDownloadModel;
import video.downloader.saver.story.data.entity.common.DownloadModel;
import video.downloader.saver.story.data.entity.facebook.DownloadFBMediaButtonModel;
import video.downloader.saver.story.data.entity.instagram.DownloadInstaMediaButtonModel;
import video.downloader.saver.story.data.enums.BottomTabIdentefer;
import video.downloader.saver.story.data.enums.MediaTypeIdent;
import video.downloader.saver.story.data.event.OnBackPressedEvent;
import video.downloader.saver.story.data.event.OnTryAppExitEvent;
import video.downloader.saver.story.data.event.downloads.MultiDownloadEvent;
import video.downloader.saver.story.data.event.global_any_download_button.ChangeGlobalAnyDownloadButtonVisibilityEvent;
import video.downloader.saver.story.data.event.global_download_button.ChangeGlobalDownloadButtonVisibilityEvent;
import video.downloader.saver.story.data.event.global_download_button.DownloadGlobalButtonClickedEvent;
import video.downloader.saver.story.data.event.ui_events.AddNewBrowserTabEvent;
import video.downloader.saver.story.data.event.ui_events.ChangeBottomNavigationVisibilityEvent;
import video.downloader.saver.story.data.event.ui_events.ChangeSlideUpChildVisibility;
import video.downloader.saver.story.data.event.ui_events.ChangeWebProgressBarEvent;
import video.downloader.saver.story.data.event.ui_events.OpenUrlEvent;
import video.downloader.saver.story.data.event.ui_events.ShowTutorEvent;
import video.downloader.saver.story.data.event.webview.data_exchange.GetCurrentDataOfWebViewPageEvent;
import video.downloader.saver.story.data.event.webview.data_exchange.SendCurrentDataOfWebViewPageEvent;
import video.downloader.saver.story.data.event.webview.page_loading.OnGoUrlOrSearchEvent;
import video.downloader.saver.story.data.event.webview.page_loading.OnUrlLoadedAtCurrentTabEvent;
import video.downloader.saver.story.data.event.webview.page_loading.PageLoadedEvent;
import video.downloader.saver.story.data.event.webview.webview_state.WebViewInnerUrlChangeEvent;
import video.downloader.saver.story.helpers.HLSDownloadHelper;
import video.downloader.saver.story.helpers.HelpFuncs;
import video.downloader.saver.story.helpers.Preferences;
import video.downloader.saver.story.interfaces.OnSuccessOrErrorHandler;
import video.downloader.saver.story.interfaces.rv_adapters.OnRecycleViewItemSelectHandler;
import video.downloader.saver.story.interfaces.ui.browser_tabs.OnBrowserTabCloseHandler;
import video.downloader.saver.story.interfaces.ui.browser_tabs.OnNoPreviousUrlHandler;
import video.downloader.saver.story.ui.activity.history.BrowserHistoryActivity;
import video.downloader.saver.story.ui.activity.premium.PremiumActivity;
import video.downloader.saver.story.ui.activity.settings.SettingsActivity;
import video.downloader.saver.story.ui.activity.tutor.TutorActivity;
import video.downloader.saver.story.ui.adapter.RecycleView.BrowserTabsAdapter;
import video.downloader.saver.story.ui.adapter.RecycleView.MultiDownloadAnyAdapter;
import video.downloader.saver.story.ui.adapter.RecycleView.MultiDownloadFBAdapter;
import video.downloader.saver.story.ui.adapter.RecycleView.MultiDownloadInstaAdapter;
import video.downloader.saver.story.ui.dialogs.InstaAuthDialog;
import video.downloader.saver.story.ui.dialogs.WaitDialog;
import video.downloader.saver.story.ui.fragment.browser.BrowserTabFragment;
import video.downloader.saver.story.ui.fragment.dashboard.DashboardFragment;
import video.downloader.saver.story.ui.utils.MovableFabProgressView;
import video.downloader.saver.story.ui.utils.MovableFloatingActionButton;

public class TabFragment extends BaseFragment implements TabContract.View {
    protected Unbinder mUnbinder;
    /**
     * Attached together with a new TabRepository in onCreateView, before onViewCreated makes its
     * first call to it through initLeftNavDrawerBody. The view methods below and every listener
     * use it, so they assume that attachment has happened.
     */
    @Inject
    TabContract.Presenter presenter;
    /**
     * Taken from getContext in onCreate and used for adapters, dialogs, intents and colours. The
     * multi-download click handler casts it to BaseActivity, so that path needs the host activity
     * to be one.
     */
    Context context;
    /**
     * The tutorial overlay built in showTutorIfNeed. While it is non-null and showing, no second
     * one is built, and the any-download button is kept visible even when an event asks to hide
     * it.
     */
    ShowcaseView showcaseView;
    /**
     * Created once in onViewCreated. It covers the ad preload step of Instagram and Facebook
     * multi-downloads and is dismissed in both preload callbacks.
     */
    WaitDialog waitDialog;

    /**
     * Each MultiDownloadEvent replaces the adapter of its own target with a new instance. The
     * download button's click handler later reads items and selectionList from the adapter of the
     * event's target, so it sees the list that event filled.
     */
    MultiDownloadInstaAdapter multiDownloadInstaAdapter;
    MultiDownloadFBAdapter multiDownloadFBAdapter;
    MultiDownloadAnyAdapter multiDownloadAnyAdapter;

    /**
     * Slide-up panel holding either multiDownloadLL or instaGdprInfoLL. Back presses collapse it
     * before any page navigation happens.
     */
    @BindView(R.id.sliding_layout)
    protected SlidingUpPanelLayout sliding_layout;

    @BindView(R.id.instaGdprInfoLL)
    protected LinearLayout instaGdprInfoLL;
    @BindView(R.id.logInInsta_btn)
    protected CardView logInInsta_btn;

    @BindView(R.id.instaApp_btn)
    protected ImageView instaApp_btn;
    @BindView(R.id.premium_btn)
    protected ImageView premium_btn;
    @BindView(R.id.help_btn)
    protected ImageView help_btn;
    @BindView(R.id.settings_btn)
    protected ImageView settings_btn;
    @BindView(R.id.menu_btn)
    protected ImageView menu_btn;

    @BindView(R.id.drawer_layout)
    protected DrawerLayout drawer_layout;
    @BindView(R.id.appBarLayout)
    protected AppBarLayout appBarLayout;

    @BindView(R.id.toolbarTitle)
    protected TextView toolbarTitle;
    @BindView(R.id.toolbarSubtitle)
    protected TextView toolbarSubtitle;


    @BindView(R.id.itemsList_rv)
    protected RecyclerView itemsList_rv;

    @BindView(R.id.multiDownloadItemsList_rv)
    protected RecyclerView multiDownloadItemsList_rv;

    @BindView(R.id.back_btn)
    protected ImageView back_btn;
    @BindView(R.id.home_btn)
    protected ImageView home_btn;
    @BindView(R.id.next_btn)
    protected ImageView next_btn;
    @BindView(R.id.addTab_btn)
    protected ImageView addTab_btn;

    /**
     * Built once, on the first setupTabs call; later calls only swap its items. Its item list is
     * kept parallel to tabs, so the same index names the same tab in both.
     */
    private BrowserTabsAdapter tabsAdapter;

    /**
     * Replaced by the presenter's list in setupTabs, then grown in onTabAdded, shrunk in
     * onTabClosed and overwritten slot by slot in loadNewUrl and updateCurrentTabData. Each of
     * these changes is mirrored on tabsAdapter's items.
     */
    private ArrayList<BrowserTabModel> tabs = new ArrayList<>();
    /**
     * Index of the shown tab in tabs and in the adapter items. selectTab stores the requested
     * index but clamps a negative one to 0. onTabAdded sets it before the delayed selection, so
     * handlers reading it during those 300 ms already use the new tab.
     */
    private int currentTabIndex = 0;
    @BindView(R.id.progressBar)
    protected ProgressBar progressBar;

    @BindView(R.id.back_topbtn)
    protected ImageView back_topbtn;
    @BindView(R.id.home_topbtn)
    protected ImageView home_topbtn;
    @BindView(R.id.updatePage_topbtn)
    protected ImageView updatePage_topbtn;
    @BindView(R.id.next_topbtn)
    protected ImageView next_topbtn;
    @BindView(R.id.addTab_topbtn)
    protected ImageView addTab_topbtn;
    @BindView(R.id.searchTopString_tv)
    protected EditText searchTopString_tv;

    @BindView(R.id.pageNavigationButtons_ll)
    protected LinearLayout pageNavigationButtons_ll;
    @BindView(R.id.defaultButtons_ll)
    protected LinearLayout defaultButtons_ll;

    @BindView(R.id.globalDownloadBtn)
    protected MovableFloatingActionButton globalDownloadBtn;
    /**
     * Kept non-clickable in onViewCreated; taps reach anyDownloadBtnProgress, whose clickable flag
     * marks whether the found files are ready to download.
     */
    @BindView(R.id.globalAnyDownloadBtn)
    protected FloatingActionButton globalAnyDownloadBtn;

    @BindView(R.id.anyDownloadBtnProgress)
    protected MovableFabProgressView anyDownloadBtnProgress;
    @BindView(R.id.downloadMultiItems_btn)
    protected TextView downloadMultiItems_btn;

    @BindView(R.id.browserTabsCount_tv)
    protected TextView browserTabsCount_tv;

    @BindView(R.id.multiDownloadLL)
    protected LinearLayout multiDownloadLL;

    /**
     * Latest file list carried by a ChangeGlobalAnyDownloadButtonVisibilityEvent. It is sent as
     * the ANY target's payload when the progress view is clicked while ready. It starts empty, so
     * a click before any such event sends an empty list.
     */
    private List<AnyDownloadModel> anyFilesDownloadModels = new ArrayList<>();

    /**
     * Written by the back-press callback: true when the presenter reported no earlier url in the
     * current tab, false when it had one.
     */
    private boolean previousUrlsEmpty = true;


    public TabFragment() {
    }

    public static TabFragment newInstance() {
        return new TabFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void injectDependency(PresenterComponent component) {
        component.inject(TabFragment.this);
    }

    /**
     * A still reachable cached root view is returned untouched, skipping ButterKnife binding and
     * presenter attachment, which already ran when it was inflated. Otherwise the layout is
     * inflated and kept through the inherited weak rootView. onViewCreated runs after either
     * branch, so its listeners and the tab reload are repeated on a reused view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null && rootView.get() != null) {
            return rootView.get();
        } else {
            rootView = new WeakReference<>(inflater.inflate(R.layout.fragment_tab, container, false));
        }
        mUnbinder = ButterKnife.bind(this, rootView.get());

        // Reached only after a fresh inflate and after binding, so the bound fields exist when the
        // presenter starts calling the view methods.
        presenter.attachViewAndRepo(TabFragment.this, new TabRepository());

        return rootView.get();
    }

    /**
     * Wires every listener on the bound views, then asks the presenter for the tabs and shows the
     * tutorial if the preference allows. This runs after onCreateView, so the bound fields, the
     * attached presenter and context are all in place.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initToolbarClickListeners();

        initUrlProgressBar();

        // Sets up the tab list before asking the presenter for the tabs, so setupTabs can attach
        // its adapter to a list that already has a layout manager.
        initLeftNavDrawerBody();
        initLeftNavDrawerButtons();

        initTopNavButtons();

        waitDialog = new WaitDialog(context);

        // Only posts an event; the download itself is handled by whatever subscribes to
        // DownloadGlobalButtonClickedEvent.
        globalDownloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new DownloadGlobalButtonClickedEvent());
            }
        });

        // Each touch on the button is handed to the progress view as well. Returning false means
        // this listener does not consume the event.
        globalAnyDownloadBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                anyDownloadBtnProgress.onTouch(v, event);
                return false;
            }
        });

        // The button takes no clicks itself; the click action lives on anyDownloadBtnProgress. Its
        // clickable flag is set true or false in onChangeGlobalAnyDownloadButtonVisibility and
        // serves here as the ready signal.
        globalAnyDownloadBtn.setClickable(false);
        anyDownloadBtnProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ready (clickable): post a multi-download request of the ANY target with the
                // stored file list, leaving the Instagram and Facebook slots null. Not ready: show
                // a snackbar asking the user to wait.
                if (anyDownloadBtnProgress.isClickable()) {
                    EventBus.getDefault().post(new MultiDownloadEvent(null, null, anyFilesDownloadModels, MultiDownloadEvent.MultiDownloadTarget.ANY));
                } else {
                    HelpFuncs.showLongSnackbar(sliding_layout, getResources().getString(R.string.gray_btn_wait), false, null, null);
                }
            }
        });

        initSlideUpPanel();

        // Runs last; the tutorial it may schedule targets the any-download button wired above.
        showTutorIfNeed();
    }

    @Override
    public void onResume() {
        // Each resume leaves the panel collapsed, passing through ANCHORED first as
        // initSlideUpPanel does. The null check covers a resume with no bound panel.
        super.onResume();
        if (sliding_layout != null) {
            sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
            sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
        // The premium button follows the havePremium preference, read with false as default, so it
        // is shown when the flag is unset. Rereading it on every resume picks up a change made
        // while the fragment was paused.
        if (!Preferences.getValue(App.getContext(), "havePremium", false)) {
            premium_btn.setVisibility(View.VISIBLE);
        } else {
            premium_btn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onBackPressed() {
        // The first back press collapses the panel if it is in any state other than COLLAPSED.
        // Only with the panel collapsed does it step back in the current tab's history. When the
        // presenter reports no earlier url, it posts OnTryAppExitEvent and leaves the exit
        // decision to that event's subscriber.
        if (sliding_layout.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
            sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            presenter.onPreviousUrl(new OnNoPreviousUrlHandler() {
                @Override
                public void OnPreviousUrlsEmpty() {
                    previousUrlsEmpty = true;
                    //Try exit from app
                    EventBus.getDefault().post(new OnTryAppExitEvent());
                }

                @Override
                public void OnHavePreviousUrls() {
                    previousUrlsEmpty = false;
                }
            });
        }
    }

    /**
     * Toolbar actions: the tabs counter toggles the drawer, and the other buttons open the
     * Instagram app, premium, tutorial, settings or the overflow menu.
     */
    private void initToolbarClickListeners() {
        browserTabsCount_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeLeftNavDrawerState();
            }
        });

        instaApp_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HelpFuncs.openInstagramApp(context);
            }
        });

        premium_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again at click time, so a user who already has premium gets a toast
                // instead of the purchase screen even while the button is still visible.
                if (!Preferences.getValue(App.getContext(), "havePremium", false)) {
                    startActivity(new Intent(context, PremiumActivity.class));
                } else {
                    HelpFuncs.showLongToastInMainThread(context, getString(R.string.premium_already_exist));
                }
            }
        });

        help_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TutorActivity.class);
                startActivity(intent);
            }
        });

        settings_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SettingsActivity.class);
                startActivity(intent);
            }
        });

        menu_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupMenu(v);
            }
        });
    }

    /**
     * Overflow menu with three handled items; any other id returns false, leaving the click
     * unhandled.
     */
    private void showPopupMenu(View v) {
        PopupMenu popupMenu = new PopupMenu(context, v);
        popupMenu.inflate(R.menu.main_menu);

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
        {
            public boolean onMenuItemClick(MenuItem item)
            {
                switch (item.getItemId()) {
                    case R.id.menu_history:
                        // Загружаем историю по нажатию на кнопку
                        Intent intent = new Intent(context, BrowserHistoryActivity.class);
                        startActivity(intent);
                        return true;
                    case R.id.menu_shareWithFriends:
                        try {
                            // The share text is the app's share string followed by the store page
                            // link for this package, each padded with blank lines. Any exception
                            // while building or starting the chooser is swallowed, so the menu
                            // simply closes.
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                            String shareMessage= "\n" + getResources().getString(R.string.share_app_text) +"\n\n";
                            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + "video.downloader.saver.story" + "\n\n";
                            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                            startActivity(Intent.createChooser(shareIntent, ""));
                        } catch(Exception e) {
                        }
                        return true;
                    case R.id.menu_premium:
                        // intent here is the variable declared in the history case. A switch body
                        // is one scope in Java, so the premium case can assign it without a
                        // declaration.
                        intent = new Intent(context, PremiumActivity.class);
                        startActivity(intent);
                        return true;
                    default:
                        return false;
                }
            }
        });
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu)
            {
            }
        });

        popupMenu.show();
    }

    /**
     * Drawer navigation row. Back passes a null handler, so unlike the hardware back path nothing
     * reacts when no earlier url exists. Home also hides the any-download button before showing
     * the dashboard, which the top-bar home button does not.
     */
    private void initLeftNavDrawerButtons() {
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onPreviousUrl(null);
            }
        });

        home_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                globalAnyDownloadBtn.setVisibility(View.GONE);
                presenter.onGoToDashboardOnCurrentTab();
            }
        });

        next_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onNextUrl();
            }
        });

        addTab_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onNewTab();
            }
        });
    }

    /**
     * Top-bar navigation: the same presenter calls as the drawer row plus a page refresh. Here,
     * home leaves the any-download button as it is.
     */
    private void initTopNavButtons() {
        back_topbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onPreviousUrl(null);
            }
        });

        home_topbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onGoToDashboardOnCurrentTab();
            }
        });

        updatePage_topbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onRefreshCurrentUrl();
            }
        });

        next_topbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onNextUrl();
            }
        });
    }

    /**
     * mutate gives this bar its own drawable state, so the accent tint applied with SRC_IN does
     * not recolour other views that share the same drawable resource.
     */
    private void initUrlProgressBar() {
        Drawable progressDrawable = progressBar.getProgressDrawable().mutate();
        progressDrawable.setColorFilter(getResources().getColor(R.color.colorAccent, null), PorterDuff.Mode.SRC_IN);
        progressBar.setProgressDrawable(progressDrawable);
    }

    /**
     * Gives the tab list a vertical layout manager before the full tab reload is requested, so the
     * adapter set in setupTabs lands on a list that can lay itself out.
     */
    private void initLeftNavDrawerBody() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        itemsList_rv.setLayoutManager(linearLayoutManager);

        presenter.onUpdateTabsFully();
    }

    /**
     * The first call builds the adapter and its callbacks. Every call then takes the given list as
     * tabs, gives it to the adapter and asks the presenter to reselect the previously chosen tab.
     * A tab click resets the progress bar to 0, toggles the drawer and selects the tab 300 ms
     * later through SelectTabRunnable. A close toggles the drawer and closes the tab 300 ms later.
     * Long clicks do nothing.
     */
    @Override
    public void setupTabs(ArrayList<BrowserTabModel> tabs) {

        if (tabsAdapter == null) {
            tabsAdapter = new BrowserTabsAdapter();
            tabsAdapter.setContext(context);
            tabsAdapter.setOnItemSelectedCallback(new OnRecycleViewItemSelectHandler() {
                @Override
                public void OnItemClick(int position) {
                    setWebLoadingProgress(0);

                    changeLeftNavDrawerState();

                    // new Handler() binds to the calling thread's looper, here the main thread
                    // that delivered the click, so the selection runs on that thread after the
                    // delay.
                    new Handler().postDelayed(new SelectTabRunnable(TabFragment.this, position), 300);
                }

                @Override
                public void OnItemLongClick(int position) {
                }
            });

            tabsAdapter.setOnTabCloseCallback(new OnBrowserTabCloseHandler() {
                @Override
                public void OnTabClose(int position) {
                    changeLeftNavDrawerState();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // position is captured at close time; if the list changes during the
                            // 300 ms, it still names the slot chosen then.
                            presenter.onTabClose(position);
                        }
                    }, 300);
                }
            });
            itemsList_rv.setAdapter(tabsAdapter);
        }
        // tabs now refers to the presenter's list object itself, and setItems gets the same
        // reference.
        this.tabs = tabs;
        tabsAdapter.setItems(tabs);

        presenter.onSelectEarlySelectedTab();
    }

    /**
     * A negative index counts as no tab: the dashboard is shown, the toolbar is reset,
     * currentTabIndex stays at 0 for later list lookups, and the adapter highlight is left as it
     * was. Otherwise the adapter highlights the tab. A tab whose currentUrlIndex is below 0 (no
     * page yet) also gets the dashboard. A tab with a page gets a BrowserTabFragment for the url
     * at that index; for example, urls [a, b] with currentUrlIndex 1 opens b.
     */
    @Override
    public void selectTab(int index) {
        currentTabIndex = index;
        if (index < 0) {
            currentTabIndex = 0;
            replaceFragment(DashboardFragment.newInstance(), false);
            showTopDefault();
        }
        else {
            tabsAdapter.setSelectedItemIndex(index);
            if (tabs.get(index).getCurrentUrlIndex() < 0) {
                replaceFragment(DashboardFragment.newInstance(), false);
                showTopDefault();
            }
            else {
                replaceFragment(BrowserTabFragment.newInstance(index, tabs.get(index).getUrls().get(tabs.get(index).getCurrentUrlIndex()).getUrl()), false);
            }
        }
    }

    /**
     * A negative index is ignored. Otherwise the tab is removed from the adapter and from tabs,
     * each only when that list is non-empty. An empty result then triggers a full reload from the
     * presenter, while a non-empty one selects index 0. For example, closing tab 2 of 3 leaves 2
     * tabs and moves to the first.
     */
    @Override
    public void onTabClosed(int index) {
        if (index >= 0) {
            if (tabsAdapter.getItems().size() > 0) {
                tabsAdapter.removeItemAt(index);
            }
            if (tabs.size() > 0) {
                tabs.remove(index);
            }

            if (tabs.size() <= 0) {
                presenter.onUpdateTabsFully();
            } else {
                presenter.onSelectTab(0);
            }
        }
    }

    /**
     * The tab is appended at the end of both lists whatever index says, and currentTabIndex jumps
     * to index at once. The drawer toggles, and only 300 ms later does selectTab swap the child
     * fragment. For currentTabIndex to name the new tab, index must equal the list size before the
     * append.
     */
    @Override
    public void onTabAdded(int index, BrowserTabModel tab) {
        tabs.add(tab);

        tabsAdapter.addItem(tab);
        currentTabIndex = index;
        changeLeftNavDrawerState();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                selectTab(index);
            }
        }, 300);
    }

    /**
     * Shows the count of locally held tabs, so it reflects an add or close only after those lists
     * have been updated.
     */
    @Override
    public void updateTabsCounter() {
        browserTabsCount_tv.setText(String.valueOf(tabs.size()));
    }

    /**
     * Pulls the presenter's current tab model and writes it into the currentTabIndex slot of both
     * lists. It then refreshes the adapter, and only after that replaces the child with a
     * BrowserTabFragment for url in that tab.
     */
    @Override
    public void loadNewUrl(BrowserTabUrlModel url) {
        BrowserTabModel currentTab = presenter.getCurrentTab();
        tabs.set(currentTabIndex, currentTab);
        tabsAdapter.getItems().set(currentTabIndex, currentTab);
        tabsAdapter.updateAdapter();
        replaceFragment(BrowserTabFragment.newInstance(currentTabIndex, url.getUrl()), true, true, true);
    }

    /**
     * The same two-list write as loadNewUrl, without replacing the child. A tab with a current url
     * gets the page navigation row and that url's title and address in the toolbar; an index below
     * 0 falls back to the default toolbar.
     */
    @Override
    public void updateCurrentTabData(BrowserTabModel tab) {
        tabs.set(currentTabIndex, tab);
        tabsAdapter.getItems().set(currentTabIndex, tab);
        tabsAdapter.updateAdapter();

        if (tab.getCurrentUrlIndex() >= 0) {
            showTopNavigations();

            toolbarTitle.setText(tab.getUrls().get(tab.getCurrentUrlIndex()).getTitle());
            toolbarSubtitle.setText(tab.getUrls().get(tab.getCurrentUrlIndex()).getUrl());
        } else {
            showTopDefault();
        }
    }

    /**
     * Tapping the faded area collapses the panel. Setting ANCHORED and then COLLAPSED leaves it
     * collapsed at start. The Instagram login button collapses the panel first and then opens the
     * login dialog.
     */
    private void initSlideUpPanel() {
        sliding_layout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });

        sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
        sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

        logInInsta_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                InstaAuthDialog instaAuthDialog = new InstaAuthDialog(context);
                instaAuthDialog.show();
            }
        });
    }

    /**
     * Toggles rather than closes, so the result depends on the current state: open closes, closed
     * opens. For example, onTabAdded reached from the drawer's add button closes the drawer, while
     * the same call with the drawer shut would open it.
     */
    private void changeLeftNavDrawerState() {
        if (drawer_layout.isOpen()) {
            drawer_layout.close();
        }
        else {
            drawer_layout.open();
        }
    }

    /**
     * Works on the main thread through AsyncJob, so it can be called from any thread. For example,
     * 0 (a tab click) shows a hidden bar at zero, 45 shows it at 45, and 100 sets it full and then
     * hides it. A value above 100 neither shows nor hides the bar; only the progress is set.
     */
    private void setWebLoadingProgress(int progress) {
        AsyncJob.doOnMainThread(new AsyncJob.OnMainThreadJob() {
            @Override
            public void doInUIThread() {
                if (progress < 100 && progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(progress);
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Copies a non-empty title and a non-null favicon from the event into the current url of the
     * current tab; an empty or null title is skipped. Only when at least one was copied is the url
     * marked updatedAfterLoad, its adapter row refreshed and the change handed to the presenter
     * with its index, so an event with neither changes nothing. The current tab must have a
     * current url (index 0 or more).
     */
    private void updateCurrentTabUrlData(OnUrlLoadedAtCurrentTabEvent event) {
        boolean needUpdateTabDb = false;

        int currentUrlIndex = tabs.get(currentTabIndex).getCurrentUrlIndex();

        if (event.getPageTitle() != null && !event.getPageTitle().isEmpty()) {
            tabs.get(currentTabIndex).getUrls().get(currentUrlIndex).setTitle(event.getPageTitle());
            needUpdateTabDb = true;
        }

        if (event.getFavicon() != null) {
            tabs.get(currentTabIndex).getUrls().get(currentUrlIndex).setFavicon(event.getFavicon());
            needUpdateTabDb = true;
        }

        if (needUpdateTabDb) {
            tabs.get(currentTabIndex).getUrls().get(currentUrlIndex).setUpdatedAfterLoad(true);

            tabsAdapter.updateTabData(tabs.get(currentTabIndex), currentTabIndex);

            BrowserTabUrlModel browserTabUrlModel = tabs.get(currentTabIndex).getUrls().get(currentUrlIndex);
            presenter.onUpdateUrlOfCurrentTab(browserTabUrlModel, currentUrlIndex);
        }
    }

    /**
     * Page mode of the toolbar: the navigation row is shown, and the search field and default
     * buttons are hidden.
     */
    private void showTopNavigations() {
        searchTopString_tv.setVisibility(View.GONE);
        pageNavigationButtons_ll.setVisibility(View.VISIBLE);
        defaultButtons_ll.setVisibility(View.GONE);
    }

    /**
     * Default (dashboard) mode: clears the page title and address, shows the default buttons, and
     * hides the search field, the navigation row and all three download controls.
     */
    private void showTopDefault() {
        toolbarTitle.setText("");
        toolbarSubtitle.setText("");

        searchTopString_tv.setVisibility(View.GONE);
        pageNavigationButtons_ll.setVisibility(View.GONE);

        defaultButtons_ll.setVisibility(View.VISIBLE);

        globalDownloadBtn.setVisibility(View.GONE);
        globalAnyDownloadBtn.setVisibility(View.GONE);
        anyDownloadBtnProgress.setVisibility(View.GONE);
    }

    /**
     * Handled on the main thread. Each event first empties the thumbs folder under the download
     * path, creating it when absent. mkdir makes one level only, so the download folder itself
     * must already exist, and an IOException while emptying is printed and ignored. The handler
     * then expands the panel and fills the list with a new adapter for the event's target. The
     * download button's listener is replaced each time, so a click acts on the latest event.
     */
    @Subscribe
    public void onMultiDownloadHandler(MultiDownloadEvent event) {
        AsyncJob.doOnMainThread(new AsyncJob.OnMainThreadJob() {
            @Override
            public void doInUIThread() {
                String tabThumbPath = SettingsDAO.getDownloadPath() + "thumbs/";
                File thumbsFolder =  new File(tabThumbPath);
                if (!thumbsFolder.exists()) {
                    thumbsFolder.mkdir();
                } else {
                    //Delete all thumbs in folder
                    try{
                        FileUtils.cleanDirectory(thumbsFolder);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                multiDownloadItemsList_rv.setLayoutManager(linearLayoutManager);
                // Each target reads its own part of the event: Instagram and Facebook take the
                // download buttons of their post models, and ANY takes the plain file list. A
                // target outside these three leaves the list without a new adapter.
                switch (event.getMultiDownloadTarget()) {
                    case INSTAGRAM: {
                        multiDownloadInstaAdapter = new MultiDownloadInstaAdapter(context);
                        multiDownloadItemsList_rv.setAdapter(multiDownloadInstaAdapter);
                        multiDownloadInstaAdapter.setItems(event.getPostInstaModel().getDownloadButtons());
                        break;
                    }
                    case FACEBOOK: {
                        multiDownloadFBAdapter = new MultiDownloadFBAdapter(context);
                        multiDownloadItemsList_rv.setAdapter(multiDownloadFBAdapter);
                        multiDownloadFBAdapter.setItems(event.getFbContainerModel().getDownloadButtons());
                        break;
                    }
                    case ANY: {
                        multiDownloadAnyAdapter = new MultiDownloadAnyAdapter(context);
                        multiDownloadItemsList_rv.setAdapter(multiDownloadAnyAdapter);
                        multiDownloadAnyAdapter.setItems(event.getAnyDownloadModels());
                        break;
                    }
                }

                downloadMultiItems_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The panel is collapsed right after the job is scheduled, not after
                        // downloads start. For Instagram and Facebook, a wait dialog covers
                        // preloadAd(false). Whichever way the preload ends, the dialog is
                        // dismissed and chooseAndShowAd runs, and both of its callbacks queue the
                        // same selected items, so a failed ad never blocks the downloads. ANY
                        // skips the dialog, preloads with true and shows the ad from a further
                        // background job.
                        AsyncJob.doInBackground(new AsyncJob.OnBackgroundJob() {
                            @Override
                            public void doOnBackground() {
                                switch (event.getMultiDownloadTarget()) {
                                    case INSTAGRAM: {
                                        waitDialog.show(false);
                                        BaseActivity activity = (BaseActivity) context;
                                        activity.preloadAd(false, new OnSuccessOrErrorHandler() {
                                            @Override
                                            public void onSuccess(Object object) {
                                                waitDialog.dismiss();

                                                activity.chooseAndShowAd(new OnSuccessOrErrorHandler() {
                                                    @Override
                                                    public void onSuccess(Object object) {
                                                        // An item's selection flag is looked up through
                                                        // indexOf, which returns the first equal item, so
                                                        // two equal items both use the first one's flag. For
                                                        // example, items [A, B, A] with flags [true, false,
                                                        // false] queue A twice. Instagram downloads are
                                                        // created on the calling thread, while the Facebook
                                                        // and ANY builders start their own background jobs.
                                                        for (DownloadInstaMediaButtonModel downloadInstaMediaButtonModel : multiDownloadInstaAdapter.getItems()) {
                                                            if (multiDownloadInstaAdapter.selectionList[multiDownloadInstaAdapter.getItems().indexOf(downloadInstaMediaButtonModel)]) {
                                                                createInstaDownload(downloadInstaMediaButtonModel.getMediaTitle(), downloadInstaMediaButtonModel);
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(Object object) {
                                                        for (DownloadInstaMediaButtonModel downloadInstaMediaButtonModel : multiDownloadInstaAdapter.getItems()) {
                                                            if (multiDownloadInstaAdapter.selectionList[multiDownloadInstaAdapter.getItems().indexOf(downloadInstaMediaButtonModel)]) {
                                                                createInstaDownload(downloadInstaMediaButtonModel.getMediaTitle(), downloadInstaMediaButtonModel);
                                                            }
                                                        }
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onError(Object object) {
                                                waitDialog.dismiss();
                                                activity.chooseAndShowAd(new OnSuccessOrErrorHandler() {
                                                    @Override
                                                    public void onSuccess(Object object) {
                                                        for (DownloadInstaMediaButtonModel downloadInstaMediaButtonModel : multiDownloadInstaAdapter.getItems()) {
                                                            if (multiDownloadInstaAdapter.selectionList[multiDownloadInstaAdapter.getItems().indexOf(downloadInstaMediaButtonModel)]) {
                                                                createInstaDownload(downloadInstaMediaButtonModel.getMediaTitle(), downloadInstaMediaButtonModel);
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(Object object) {
                                                        for (DownloadInstaMediaButtonModel downloadInstaMediaButtonModel : multiDownloadInstaAdapter.getItems()) {
                                                            if (multiDownloadInstaAdapter.selectionList[multiDownloadInstaAdapter.getItems().indexOf(downloadInstaMediaButtonModel)]) {
                                                                createInstaDownload(downloadInstaMediaButtonModel.getMediaTitle(), downloadInstaMediaButtonModel);
                                                            }
                                                        }
                                                    }
                                                });
                                            }
                                        });

                                        break;
                                    }
                                    case FACEBOOK: {
                                        waitDialog.show(false);
                                        BaseActivity activity = (BaseActivity) context;
                                        activity.preloadAd(false, new OnSuccessOrErrorHandler() {
                                            @Override
                                            public void onSuccess(Object object) {
                                                waitDialog.dismiss();
                                                activity.chooseAndShowAd(new OnSuccessOrErrorHandler() {
                                                    @Override
                                                    public void onSuccess(Object object) {
                                                        for (DownloadFBMediaButtonModel downloadFBMediaButtonModel : multiDownloadFBAdapter.getItems()) {
                                                            if (multiDownloadFBAdapter.selectionList[multiDownloadFBAdapter.getItems().indexOf(downloadFBMediaButtonModel)]) {
                                                                createFBDownload(downloadFBMediaButtonModel.getMediaTitle(), downloadFBMediaButtonModel);
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(Object object) {
                                                        for (DownloadFBMediaButtonModel downloadFBMediaButtonModel : multiDownloadFBAdapter.getItems()) {
                                                            if (multiDownloadFBAdapter.selectionList[multiDownloadFBAdapter.getItems().indexOf(downloadFBMediaButtonModel)]) {
                                                                createFBDownload(downloadFBMediaButtonModel.getMediaTitle(), downloadFBMediaButtonModel);
                                                            }
                                                        }
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onError(Object object) {
                                                waitDialog.dismiss();
                                                activity.chooseAndShowAd(new OnSuccessOrErrorHandler() {
                                                    @Override
                                                    public void onSuccess(Object object) {
                                                        for (DownloadFBMediaButtonModel downloadFBMediaButtonModel : multiDownloadFBAdapter.getItems()) {
                                                            if (multiDownloadFBAdapter.selectionList[multiDownloadFBAdapter.getItems().indexOf(downloadFBMediaButtonModel)]) {
                                                                createFBDownload(downloadFBMediaButtonModel.getMediaTitle(), downloadFBMediaButtonModel);
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(Object object) {
                                                        for (DownloadFBMediaButtonModel downloadFBMediaButtonModel : multiDownloadFBAdapter.getItems()) {
                                                            if (multiDownloadFBAdapter.selectionList[multiDownloadFBAdapter.getItems().indexOf(downloadFBMediaButtonModel)]) {
                                                                createFBDownload(downloadFBMediaButtonModel.getMediaTitle(), downloadFBMediaButtonModel);
                                                            }
                                                        }
                                                    }
                                                });
                                            }
                                        });

                                        break;
                                    }
                                    case ANY: {
                                        BaseActivity activity = (BaseActivity) context;
                                        activity.preloadAd(true, new OnSuccessOrErrorHandler() {
                                            @Override
                                            public void onSuccess(Object object) {
                                                AsyncJob.doInBackground(new AsyncJob.OnBackgroundJob() {
                                                    @Override
                                                    public void doOnBackground() {
                                                        activity.chooseAndShowAd(new OnSuccessOrErrorHandler() {
                                                            @Override
                                                            public void onSuccess(Object object) {
                                                                for (AnyDownloadModel anyDownloadModel : multiDownloadAnyAdapter.getItems()) {
                                                                    if (multiDownloadAnyAdapter.selectionList[multiDownloadAnyAdapter.getItems().indexOf(anyDownloadModel)]) {
                                                                        createAnyDownload(anyDownloadModel.getFileTitle(), anyDownloadModel);
                                                                    }
                                                                }
                                                            }

                                                            @Override
                                                            public void onError(Object object) {
                                                                for (AnyDownloadModel anyDownloadModel : multiDownloadAnyAdapter.getItems()) {
                                                                    if (multiDownloadAnyAdapter.selectionList[multiDownloadAnyAdapter.getItems().indexOf(anyDownloadModel)]) {
                                                                        createAnyDownload(anyDownloadModel.getFileTitle(), anyDownloadModel);
                                                                    }
                                                                }
                                                            }
                                                        });
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onError(Object object) {
                                                AsyncJob.doInBackground(new AsyncJob.OnBackgroundJob() {
                                                    @Override
                                                    public void doOnBackground() {
                                                        activity.chooseAndShowAd(new OnSuccessOrErrorHandler() {
                                                            @Override
                                                            public void onSuccess(Object object) {
                                                                for (AnyDownloadModel anyDownloadModel : multiDownloadAnyAdapter.getItems()) {
                                                                    if (multiDownloadAnyAdapter.selectionList[multiDownloadAnyAdapter.getItems().indexOf(anyDownloadModel)]) {
                                                                        createAnyDownload(anyDownloadModel.getFileTitle(), anyDownloadModel);
                                                                    }
                                                                }
                                                            }

                                                            @Override
                                                            public void onError(Object object) {
                                                                for (AnyDownloadModel anyDownloadModel : multiDownloadAnyAdapter.getItems()) {
                                                                    if (multiDownloadAnyAdapter.selectionList[multiDownloadAnyAdapter.getItems().indexOf(anyDownloadModel)]) {
                                                                        createAnyDownload(anyDownloadModel.getFileTitle(), anyDownloadModel);
                                                                    }
                                                                }
                                                            }
                                                        });
                                                    }
                                                });
                                            }
                                        });

                                        break;
                                    }
                                }
                            }
                        });
                        sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    }
                });
            }
        });
    }

    /**
     * Forwards the page load progress, so the 0 to 100 rules of setWebLoadingProgress apply.
     */
    @Subscribe
    public void onChangeWebProgressBarValueHandler(ChangeWebProgressBarEvent event) {
        setWebLoadingProgress(event.getProgressValue());
    }

    @Subscribe
    public void onUrlLoadedAtCurrentTabHandler(OnUrlLoadedAtCurrentTabEvent event) {
        // The title check needs an earlier url (index above 0) to compare with; at index 0, only
        // the event data is applied.
        int currentUrlIndex = tabs.get(currentTabIndex).getCurrentUrlIndex();
        if (currentUrlIndex > 0) {
            // Loaded page has the title of the previous url: request the current page data. A
            // missing title on either side is no match.
            if (event.getPageTitle() != null && event.getPageTitle().equalsIgnoreCase(tabs.get(currentTabIndex).getUrls().get(currentUrlIndex-1).getTitle())) {
                // Whatever answers this request with a SendCurrentDataOfWebViewPageEvent has its
                // title and favicon applied by onSendCurrentDataOfWebViewPageHandler below.
                EventBus.getDefault().post(new GetCurrentDataOfWebViewPageEvent(new BrowserTabUrlModel()));
            }
        }

        // Runs whether or not the request was posted, so the event's own title and favicon are
        // applied now and can be replaced when the page data comes back.
        updateCurrentTabUrlData(event);
    }

    /* Current url changed, send to presenter */
    @Subscribe
    public void onGoUrlOrSearchHandler(OnGoUrlOrSearchEvent event) {
        presenter.onGoUrlOrSearch(event.getUrl());
    }

    /* Other url generated in current page */
    @Subscribe
    public void onWebViewInnerUrlChangedHandler(WebViewInnerUrlChangeEvent event) {
        presenter.onGoUrlFromWebViewChanges(event.getCreatedTabInnerUrl());
    }

    @Subscribe
    public void onPageLoadedHandler(PageLoadedEvent event) {
        // A finished load does not update the tab directly; it requests the page's current title
        // and favicon, and any answer is handled by onSendCurrentDataOfWebViewPageHandler.
        EventBus.getDefault().post(new GetCurrentDataOfWebViewPageEvent(new BrowserTabUrlModel()));
    }

    @Subscribe
    public void onSendCurrentDataOfWebViewPageHandler(SendCurrentDataOfWebViewPageEvent event) {
        // Rewraps the page's title and favicon as a load event to reuse updateCurrentTabUrlData,
        // so its rules hold: a blank title or null favicon is skipped, and nothing is saved when
        // both are.
        updateCurrentTabUrlData(new OnUrlLoadedAtCurrentTabEvent(event.getTabUrlModel().getTitle(), event.getTabUrlModel().getFavicon()));
    }


    @Subscribe
    public void onBackPressedHandler(OnBackPressedEvent event) {
        // Back events carry the bottom tab they target, and only those for TAB act here. They hide
        // the global download button before the panel or history step in onBackPressed.
        if (event.getTabIdentefer() == BottomTabIdentefer.TAB) {
            globalDownloadBtn.setVisibility(View.GONE);
            onBackPressed();
        }
    }

    /**
     * Runs on the posting thread (the EventBus default thread mode), unlike the any-download
     * handler below, which moves to the main thread first.
     */
    @Subscribe
    public void onChangeGlobalDownloadButtonVisibility(ChangeGlobalDownloadButtonVisibilityEvent event) {
        globalDownloadBtn.setVisibility(event.isVisible() ? View.VISIBLE : View.GONE);
    }

    @Subscribe
    public void onChangeGlobalAnyDownloadButtonVisibility(ChangeGlobalAnyDownloadButtonVisibilityEvent event) {
        // Both any-download views follow the visible flag. Normal colour marks the files as ready:
        // accent tint, a clickable progress view, and an accent arc when visible or a transparent
        // arc when hidden. Otherwise the button gets a gray tint, the progress view is made
        // non-clickable and show() is called on it. The file list is stored either way, and an
        // open tutorial forces the button back to visible.
        AsyncJob.doOnMainThread(new AsyncJob.OnMainThreadJob() {
            @Override
            public void doInUIThread() {
                globalAnyDownloadBtn.setVisibility(event.isVisible() ? View.VISIBLE : View.GONE);
                anyDownloadBtnProgress.setVisibility(event.isVisible() ? View.VISIBLE : View.GONE);
                if (event.isNormalColor()) {
                    globalAnyDownloadBtn.setSupportBackgroundTintList(ContextCompat.getColorStateList(context, R.color.colorAccent));
                    anyDownloadBtnProgress.setClickable(true);
                    if (event.isVisible()) {
                        anyDownloadBtnProgress.setArcColor(getResources().getColor(R.color.colorAccent, null));
                    } else {
                        anyDownloadBtnProgress.setArcColor(getResources().getColor(android.R.color.transparent, null));
                    }

                } else {
                    globalAnyDownloadBtn.setSupportBackgroundTintList(ContextCompat.getColorStateList(context, R.color.colorAccentGray));
                    anyDownloadBtnProgress.setClickable(false);
                    anyDownloadBtnProgress.show();
                }
                anyFilesDownloadModels = event.getAnyFilesDownloadModels();

                if (showcaseView != null && showcaseView.isShowing()) {
                    globalAnyDownloadBtn.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Subscribe
    public void onChangeSlideUpChildVisibility(ChangeSlideUpChildVisibility event) {
        // Picks which child the panel shows. The two listed targets switch between the
        // multi-download list and the Instagram info, and any other value leaves both as they
        // were. The panel is then expanded or collapsed from the event's flag regardless of the
        // target.
        switch (event.getShowTarget()) {
            case MULTI_DOWNLOAD: {
                multiDownloadLL.setVisibility(View.VISIBLE);
                instaGdprInfoLL.setVisibility(View.GONE);
                break;
            }
            case INSTAGRAM: {
                multiDownloadLL.setVisibility(View.GONE);
                instaGdprInfoLL.setVisibility(View.VISIBLE);
                break;
            }
        }
        if (event.isShowSlideUp()) {
            sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        } else {
            sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }

    @Subscribe
    public void OnChangeBottomNavigationVisibility(ChangeBottomNavigationVisibilityEvent event) {
        // Shows or hides the whole app bar, switching to the main thread first.
        AsyncJob.doOnMainThread(new AsyncJob.OnMainThreadJob() {
            @Override
            public void doInUIThread() {
                if (event.isMakeVisible()) {
                    appBarLayout.setVisibility(View.VISIBLE);
                } else {
                    appBarLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Subscribe
    public void onAddNewBrowserTabEvent(AddNewBrowserTabEvent event) {
        // Asks the presenter for a new tab and closes the drawer, then posts OpenUrlEvent for the
        // event's url after 1000 ms; that wait is longer than the 300 ms tab selection delay in
        // onTabAdded. The two branches differ only in the flag, which equals isOpenPage: false
        // gives false, true gives true.
        presenter.onNewTab();

        drawer_layout.close();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!event.isOpenPage()) {
                    EventBus.getDefault().post(new OpenUrlEvent(event.getUrl(), false));
                } else {
                    EventBus.getDefault().post(new OpenUrlEvent(event.getUrl(), true));
                }
            }
        }, 1000);
    }

    @Subscribe
    public void onShowTutorEvent(ShowTutorEvent event) {
        // Lets other screens retrigger the tutorial; showTutorIfNeed still checks the preference
        // and whether an overlay is already showing.
        showTutorIfNeed();
    }

    /* Create insta - post */
    final void createInstaDownload(String mediaTitle, DownloadInstaMediaButtonModel downloadInstaMediaButtonModel) {
        // Builds a unique file name: every character other than a Latin or Cyrillic letter, digit,
        // dot or hyphen becomes an underscore, and then an underscore plus the date and time
        // strings is appended. For example, cat video? becomes cat_video_ followed by that suffix.
        // The new title is written back into the button model before the path is formed from the
        // download folder, the title and the model's extension.
        String postFix = "_" + HelpFuncs.getTodayDateNormalConcat() + HelpFuncs.getCurrentTimeConcat();
        mediaTitle = mediaTitle.replaceAll("[^a-zA-Zа-яА-ЯёЁ0-9\\.\\-]", "_") + postFix;
        downloadInstaMediaButtonModel.setMediaTitle(mediaTitle);
        File instaFile = new File(SettingsDAO.getDownloadPath() + mediaTitle + "." + downloadInstaMediaButtonModel.getFileExtention());
        // Size, media type, mime type and thumbnail all come from the model: a video uses its
        // poster as thumbnail, anything else its own url. This runs on the calling thread and ends
        // by queuing the download with App.createDownload.
        DownloadModel downloadModel = new DownloadModel(mediaTitle, downloadInstaMediaButtonModel.getTargetURL(), instaFile.getAbsolutePath());
        downloadModel.setFileSize(downloadInstaMediaButtonModel.getFileSize());
        downloadModel.setMediaType(downloadInstaMediaButtonModel.getMediaType() == DownloadInstaMediaButtonModel.InstaMediaType.VIDEO ? MediaTypeIdent.VIDEO : MediaTypeIdent.IMAGE);
        downloadModel.setMimeType(downloadInstaMediaButtonModel.getVideoMimeType());
        downloadModel.setDownloadThumbUrl(downloadInstaMediaButtonModel.getMediaType() == DownloadInstaMediaButtonModel.InstaMediaType.VIDEO ? downloadInstaMediaButtonModel.getVideoPosterUrl() : downloadInstaMediaButtonModel.getTargetURL());
        App.createDownload(downloadModel);
    }

    /* Create facebook - post */
    final void createFBDownload(String mediaTitle, DownloadFBMediaButtonModel downloadFBMediaButtonModel) {
        // Uses the same naming rule as createInstaDownload, but everything runs in a background
        // job, including the network size probe.
        AsyncJob.doInBackground(new AsyncJob.OnBackgroundJob() {
            @Override
            public void doOnBackground() {
                String postFix = "_" + HelpFuncs.getTodayDateNormalConcat() + HelpFuncs.getCurrentTimeConcat();
                String fileTitle = mediaTitle.replaceAll("[^a-zA-Zа-яА-ЯёЁ0-9\\.\\-]", "_") + postFix;
                downloadFBMediaButtonModel.setMediaTitle(fileTitle);
                File fbFile = new File(SettingsDAO.getDownloadPath() + fileTitle + "." + downloadFBMediaButtonModel.getFileExtention());
                DownloadModel downloadModel = new DownloadModel(fileTitle, downloadFBMediaButtonModel.getTargetURL(), fbFile.getAbsolutePath());

                try {
                    // Size probe: getContentLength is -1 when the length is unknown or above
                    // Integer.MAX_VALUE, and only a positive value is stored, formatted by
                    // byteCountToDisplaySize (1048576 bytes gives 1 MB). On an IOException the
                    // trace is printed and the download is still queued without a size.
                    URL url = new URL(downloadFBMediaButtonModel.getTargetURL());
                    URLConnection connection = url.openConnection();
                    connection.connect();
                    // getting file length
                    int lengthOfFile = connection.getContentLength();
                    if (lengthOfFile > 0) {
                        downloadModel.setFileSize(FileUtils.byteCountToDisplaySize(lengthOfFile));
                    }
                    IOUtils.close(connection);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                downloadModel.setFileSize(downloadModel.getFileSize());
                // Media type and thumbnail follow the same video-or-image rule as Instagram; the
                // mime type is the model's video mime type.
                downloadModel.setMediaType(downloadFBMediaButtonModel.getMediaType() == DownloadFBMediaButtonModel.FBMediaType.VIDEO ? MediaTypeIdent.VIDEO : MediaTypeIdent.IMAGE);
                downloadModel.setMimeType(downloadFBMediaButtonModel.getVideoMimeType());
                downloadModel.setDownloadThumbUrl(downloadFBMediaButtonModel.getMediaType() == DownloadFBMediaButtonModel.FBMediaType.VIDEO ? downloadFBMediaButtonModel.getVideoPosterUrl() : downloadFBMediaButtonModel.getTargetURL());
                App.createDownload(downloadModel);
            }
        });
    }

    /* Create any - post */
    final void createAnyDownload(String mediaTitle, AnyDownloadModel anyDownloadModel) {
        AsyncJob.doInBackground(new AsyncJob.OnBackgroundJob() {
            @Override
            public void doOnBackground() {
                // Same character rule, but the suffix is an underscore plus the current
                // millisecond count instead of the date and time. The mime type is left empty.
                String nameFix = "_" + HelpFuncs.getCurrentMillis();
                String fileTitle = mediaTitle.replaceAll("[^a-zA-Zа-яА-ЯёЁ0-9\\.\\-]", "_") + nameFix;
                File anyFile = new File(SettingsDAO.getDownloadPath() + fileTitle + "." + anyDownloadModel.getFileExtention());
                DownloadModel downloadModel = new DownloadModel(fileTitle, anyDownloadModel.getDownloadUrl(), anyFile.getAbsolutePath());
                downloadModel.setFileSize(downloadModel.getFileSize());
                downloadModel.setMediaType(anyDownloadModel.getAnyFileType()== AnyDownloadModel.AnyFileType.VIDEO ? MediaTypeIdent.VIDEO : MediaTypeIdent.IMAGE);
                downloadModel.setMimeType("");
                downloadModel.setDownloadThumbUrl(anyDownloadModel.getAnyFileType() == AnyDownloadModel.AnyFileType.VIDEO ? anyDownloadModel.getThumbUrl() : anyDownloadModel.getDownloadUrl());

                // Urls containing .m3u8 in any case, such as one ending in Index.M3U8, go to
                // HLSDownloadHelper, which receives the stream url, the target path and the model;
                // no size probe is made for them. Other urls get the size probe and are queued
                // with App.createDownload.
                if (!anyDownloadModel.getDownloadUrl().toLowerCase().contains(".m3u8")) {
                    try {
                        URL url = new URL(anyDownloadModel.getDownloadUrl());
                        URLConnection connection = url.openConnection();
                        connection.connect();
                        // getting file length
                        int lengthOfFile = connection.getContentLength();
                        if (lengthOfFile > 0) {
                            downloadModel.setFileSize(FileUtils.byteCountToDisplaySize(lengthOfFile));
                        }
                        IOUtils.close(connection);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    App.createDownload(downloadModel);
                } else {
                    HLSDownloadHelper downloadHelper = new HLSDownloadHelper(context);
                    downloadHelper.downloadHLStoMP4(anyDownloadModel.getDownloadUrl(), anyFile.getAbsolutePath(), downloadModel);
                }
            }
        });
    }

    /**
     * Runs only while the tutorCanShow preference is true (false when unset) and no overlay is
     * already showing. After 1000 ms it shows the any-download button in the accent colour as the
     * target, replaces the end button with a styled OK button and builds the overlay. A click sets
     * the button back to gray and hides it, writes tutorCanShow false so later calls do nothing
     * until it is set again, and hides the overlay.
     */
    private void showTutorIfNeed() {
        if (Preferences.getValue(context, "tutorCanShow", false)) {
            if (showcaseView == null || !showcaseView.isShowing()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        anyDownloadBtnProgress.setVisibility(View.VISIBLE);
                        globalAnyDownloadBtn.setVisibility(View.VISIBLE);
                        globalAnyDownloadBtn.setSupportBackgroundTintList(ContextCompat.getColorStateList(context, R.color.colorAccent));
                        globalAnyDownloadBtn.setClickable(false);
                        anyDownloadBtnProgress.show();

                        ViewTarget target = new ViewTarget(R.id.globalAnyDownloadBtn, getActivity());

                        Button endButton = new Button(getContext());
                        endButton.setText(getResources().getString(R.string.ok));
                        endButton.setTextColor(getResources().getColor(R.color.white, null));
                        endButton.setEnabled(true);
                        endButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.btn_round_shape_tutor, null));
                        endButton.setVisibility(View.VISIBLE);

                        showcaseView = new ShowcaseViewBuilder(getActivity())
                                .setButtonAlignment(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.CENTER_VERTICAL)
                                .setTarget(target)
                                .replaceEndButton(endButton)
                                .setStyle(R.style.CustomShowcaseTheme2)
                                .setShowcaseEventListener(new OnShowcaseEventListener() {
                                    @Override
                                    public void onShowcaseViewDidHide(ShowcaseView showcaseView) {
                                    }

                                    @Override
                                    public void onShowcaseViewHide(ShowcaseView showcaseView) {
                                    }

                                    @Override
                                    public void onShowcaseViewShow(ShowcaseView showcaseView) {
                                    }

                                    @Override
                                    public void onShowcaseViewTouchBlocked(MotionEvent motionEvent) {
                                    }
                                })
                                .setContentTitle(getResources().getString(R.string.tutor_title_new))
                                .setContentText(getResources().getString(R.string.tutor_desc_new))
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        AsyncJob.doOnMainThread(new AsyncJob.OnMainThreadJob() {
                                            @Override
                                            public void doInUIThread() {
                                                globalAnyDownloadBtn.setVisibility(View.GONE);
                                                globalAnyDownloadBtn.setSupportBackgroundTintList(ContextCompat.getColorStateList(context, R.color.colorAccentGray));
                                                globalAnyDownloadBtn.setClickable(false);
                                                anyDownloadBtnProgress.setVisibility(View.GONE);
                                                Preferences.setValue(context, "tutorCanShow", false);
                                                showcaseView.hide();
                                            }
                                        });
                                    }
                                })
                                .withHoloShowcase()
                                .build();
                    }

                }, 1000);
            }
        }
    }
}
