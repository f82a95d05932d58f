/*
 * Runs the app's main screen: a three-page pager kept in step with a bottom navigation bar, plus
 * start-up work. That work reports app state, asks for storage permission, checks for an immediate
 * update, forwards links from the launch intent and gathers ad consent before starting the ads
 * SDK. Most of the screen's interaction goes through the default EventBus. The activity registers
 * in onCreate and unregisters in onDestroy, and its subscribers handle exit attempts, rewarded
 * ads, hiding the navigation bar, sharing and rating. A five-star rating leads to the in-app
 * review with a store-page fallback, and a lower rating opens the feedback screen.
 */
package video.downloader.saver.story.ui.activity.main;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.arasthel.asyncjob.AsyncJob;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.ump.FormError;

import ir.dratetec.filepicker.dialog.DirectoryPickerDialog;
import ir.dratetec.filepicker.interfaces.OnCancelPickerDialogListener;
import ir.dratetec.filepicker.interfaces.OnConfirmDialogListener;

import java.io.File;
import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import video.downloader.saver.story.App;
import video.downloader.saver.story.R;
import video.downloader.saver.story.base.dagger.component.PresenterComponent;
import video.downloader.saver.story.base.mvp.BaseActivity;
import video.downloader.saver.story.data.database.SettingsDAO;
import video.downloader.saver.story.data.enums.BottomTabIdentefer;
import video.downloader.saver.story.data.event.OnBackPressedEvent;
import video.downloader.saver.story.data.event.OnTryAppExitEvent;
import video.downloader.saver.story.data.event.ShowRatingPopupEvent;
import video.downloader.saver.story.data.event.ShowShareAppDialogEvent;
import video.downloader.saver.story.data.event.ads.ShowRewardAdmobAdEvent;
import video.downloader.saver.story.data.event.ads.ShowYadEvent;
import video.downloader.saver.story.data.event.ui_events.AddNewBrowserTabEvent;
import video.downloader.saver.story.data.event.ui_events.ChangeBottomNavigationVisibilityEvent;
import video.downloader.saver.story.data.event.ui_events.LeftNavigationDrawerStateChangeEvent;
import video.downloader.saver.story.data.event.ui_events.ShowTutorEvent;
import video.downloader.saver.story.data.event.webview.webview_state.OnWebViewLoadedEvent;
import video.downloader.saver.story.helpers.GoogleMobileAdsConsentManager;
import video.downloader.saver.story.helpers.HelpFuncs;
import video.downloader.saver.story.helpers.IonHelper;
import video.downloader.saver.story.helpers.LogHelper;
import video.downloader.saver.story.helpers.Preferences;
import video.downloader.saver.story.interfaces.dialogs.InfoDialogResultHandler;
import video.downloader.saver.story.interfaces.dialogs.StorageSelectHandler;
import video.downloader.saver.story.ui.activity.feedback.FeedbackActivity;
import video.downloader.saver.story.ui.adapter.RootPagesAdapter;
import video.downloader.saver.story.ui.dialogs.CustomConfirmDialog;
import video.downloader.saver.story.ui.dialogs.FeedbackDialog;
import video.downloader.saver.story.ui.dialogs.PermissionsRequestInfoDialog;
import video.downloader.saver.story.ui.dialogs.StorageSelectDialog;
import video.downloader.saver.story.ui.utils.WebViewPager;

/**
 * Acts as the view side of MainContract, with its presenter injected through injectDependency and
 * attached in onCreate.
 */
public class MainActivity extends BaseActivity implements MainContract.View {

    /**
     * Filled by the injected component in injectDependency; onCreate attaches it to this view
     * together with a new MainRepository.
     */
    @Inject
    protected MainContract.Presenter presenter;

    @BindView(R.id.mainLL)
    protected LinearLayout mainLL;
    @BindView(R.id.mainPager)
    protected WebViewPager mainPager;
    @BindView(R.id.bottomNavigation)
    protected BottomNavigationView navigation;

    /**
     * Set to this activity in onCreate; dialogs, preferences and request helpers all receive it.
     */
    private Context context;

    /**
     * Only checkPermissonsRun uses this handler, to re-post itself and to remove its own pending
     * callbacks.
     */
    private final Handler handler_ = new Handler();

    protected Unbinder mUnbinder;
    /**
     * Both hold a URL taken from the launch intent until a delayed post sends it as a new browser
     * tab, then reset to an empty string.
     */
    private String sharedLinkFromAnotherPlace = "", urlFromNotifiForOnlyLoad = "";

    /**
     * True for two seconds after the first back press that counts as an exit attempt; a second
     * attempt within that window closes the task.
     */
    boolean doubleBackToExitPressedOnce = false;

    /**
     * Lets initAdmobAds run MobileAds.initialize at most once, although onCreate may reach it
     * twice: from the consent callback and directly.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;

    @Override
    public void onBackPressed() {

        // On pages 1 and 2 (progress and complete), back is treated as an exit attempt handled by
        // OnTryAppExit. On page 0, back is handed to subscribers of OnBackPressedEvent for the tab
        // page.
        int currentItem = mainPager.getCurrentItem();
        if (currentItem > 0) {
            EventBus.getDefault().post(new OnTryAppExitEvent());
        } else {
            EventBus.getDefault().post(new OnBackPressedEvent(BottomTabIdentefer.TAB));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first so the subscriber methods are active before any of the start-up steps
        // below run.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_main);
        context = this;
        // Binds against the mainLL root view rather than the activity, so only views inside that
        // layout are looked up.
        mUnbinder = ButterKnife.bind(this, findViewById(R.id.mainLL));
        presenter.attachViewAndRepo(this, new MainRepository());

        sendAppInitStateToServer();
        // The pager and its adapter are set up before the navigation listener is attached; the
        // listener drives the pager by index.
        initPager();
        navigation.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Maps the three menu items to pager indices 0, 1 and 2. Any other id returns
                // false, so the bar keeps its current selection. onPageSelected maps in the other
                // direction, which keeps bar and pager in step whichever one the user touches.
                switch (item.getItemId()) {
                    case R.id.navigation_tab:
                        mainPager.setCurrentItem(0, true);
                        return true;
                    case R.id.navigation_progress:
                        mainPager.setCurrentItem(1, true);
                        return true;
                    case R.id.navigation_complete:
                        mainPager.setCurrentItem(2, true);
                        return true;
                }
                return false;
            }
        });
        // Each of these start-up steps runs once per onCreate, in this order, after the pager
        // exists.
        checkStoragePermissions();
        tryToUpdateApplication();
        tryToHandleSharedText();
        tryToHandleUrlForOpening();
        App.restartDownloading();

        // Create a new GoogleMobileAdsConsentManager object.
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(getApplicationContext());
        // The callback logs any consent form error with its code and message. It still starts the
        // ads SDK when the manager reports that ads may be requested, so a failed form does not
        // block ads allowed by earlier consent.
        googleMobileAdsConsentManager.gatherConsent(
                this,
                new GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener() {
                    @Override
                    public void consentGatheringComplete(FormError error) {
                        if (error != null) {
                            // Consent not obtained in current session.
                            LogHelper.error(getClass(), String.format("%s: %s", error.getErrorCode(), error.getMessage()), null);
                        }

                        if (googleMobileAdsConsentManager.canRequestAds()) {
                            initAdmobAds();
                        }

                    }
                }
        );

        // Load ads using consent obtained in the previous session.
        if (googleMobileAdsConsentManager.canRequestAds()) {
            initAdmobAds();
        }

    }

    private void initAdmobAds() {
        // getAndSet returns the old value: the first caller sees false and goes on to initialize,
        // and every later caller sees true and returns.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(context);
    }

    private void sendAppInitStateToServer() {
        // Sends three GET parameters: type is "1" when SettingsDAO reports a visitor and "0"
        // otherwise, the device id, and the code of the stored app-open-method result. Both
        // callbacks are empty, so the response and any error have no effect on the screen.
        HashMap<String, String> params = new HashMap<>();
        String type = SettingsDAO.getVisitor(context)? "1":"0";
        params.put("type", type);
        params.put("device_id", HelpFuncs.getDeviceID());
        params.put("device_hash", SettingsDAO.getAppOpenMethodResult(context).getCode());
        IonHelper.sendRequest(context, getClass(), "GET", "https://appstats.example/api.php?method=statsInit", params, new IonHelper.IonCallback() {
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding releases the ButterKnife view references, and unregistering stops the EventBus
        // from delivering further events to this destroyed activity.
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CookieManager cookieManager = CookieManager.getInstance();

        // Runs on every resume, so cookie acceptance follows the password-saving setting as soon
        // as the user returns from changing it.
        cookieManager.setAcceptCookie(SettingsDAO.needSavingPasswords());
    }

    private void tryToHandleSharedText() {
        // The extra is read and then overwritten with an empty string. A later read of the same
        // intent therefore finds "" and posts no tab.
        sharedLinkFromAnotherPlace = getIntent().getStringExtra("sharedLinkFromAnotherPlace");
        getIntent().putExtra("sharedLinkFromAnotherPlace", "");
        // A null extra (no link passed) and an empty one are both skipped.
        if (sharedLinkFromAnotherPlace != null && !sharedLinkFromAnotherPlace.isEmpty()) {
            // Posts after one second. The false flag marks a shared link, while
            // tryToHandleUrlForOpening posts its notification URL with true after 1200 ms.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    EventBus.getDefault().post(new AddNewBrowserTabEvent(sharedLinkFromAnotherPlace, false));
                    sharedLinkFromAnotherPlace = "";
                }
            }, 1000);
        }
    }

    private void tryToHandleUrlForOpening() {
        // Follows the same read-then-clear pattern as tryToHandleSharedText, but for a URL passed
        // from a notification.
        urlFromNotifiForOnlyLoad = getIntent().getStringExtra("urlFromNotifiForOnlyLoad");
        getIntent().putExtra("urlFromNotifiForOnlyLoad", "");
        if (urlFromNotifiForOnlyLoad != null && !urlFromNotifiForOnlyLoad.isEmpty()) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    EventBus.getDefault().post(new AddNewBrowserTabEvent(urlFromNotifiForOnlyLoad, true));
                    urlFromNotifiForOnlyLoad = "";
                }
            }, 1200);
        }
    }

    @Override
    protected void injectDependency(PresenterComponent baseActivityComponent) {
        baseActivityComponent.inject(this);
    }

    @Override
    protected void onFragmentPoped(int newSize) {

    }

    private void initPager() {

        FragmentManager fragmentManager = this.getSupportFragmentManager();
        RootPagesAdapter pagerAdapter = new RootPagesAdapter(fragmentManager);
        // With three pages, a limit of two keeps every page alive whichever one is shown, so
        // switching tabs does not rebuild them.
        mainPager.setOffscreenPageLimit(2);
        mainPager.setAdapter(pagerAdapter);
        mainPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors the page index back onto the bottom bar: 0 selects the tab item, 1 the
                // progress item and 2 the complete item.
                switch (position) {
                    case 0:
                        navigation.setSelectedItemId(R.id.navigation_tab);
                        break;
                    case 1:
                        navigation.setSelectedItemId(R.id.navigation_progress);
                        break;
                    case 2:
                        navigation.setSelectedItemId(R.id.navigation_complete);
                        // The gallery note is shown only once. The flag is cleared before the
                        // dialog opens, and both dialog results do nothing.
                        if (SettingsDAO.needShowGallery()) {
                            SettingsDAO.setNeedShowGallery(false);
                            new CustomConfirmDialog(context).show(getResources().getString(R.string.gallery_info), true, ResourcesCompat.getDrawable(getResources(), R.drawable.img_attention, null), new InfoDialogResultHandler() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts the pager on the browser tab page.
        mainPager.setCurrentItem(0);

    }

    private void checkStoragePermissions() {
        // The explanation dialog appears only when permission is missing. Confirming calls
        // requestPermission, and cancelling leaves permission ungranted without asking again in
        // this session.
        if (!permissionGranted()) {
            new PermissionsRequestInfoDialog(context).show(getString(R.string.permissons_storage), new InfoDialogResultHandler() {
                @Override
                public void onSuccess() {
                    // Need storage
                    requestPermission();
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    @Deprecated
    private void performSelectingDownloadPath() {
        // Without permission, this shows the same permission dialog as checkStoragePermissions.
        // With permission, the user picks a storage and then a directory inside it.
        if (permissionGranted()) {

            StorageSelectDialog dialog = new StorageSelectDialog();
            dialog.selectStorage(context, new StorageSelectHandler() {
                @Override
                public void OnSelected(String name, String rootPath) {
                    DirectoryPickerDialog directoryPickerDialog = new DirectoryPickerDialog(context,
                            new OnCancelPickerDialogListener() {
                                @Override
                                public void onCanceled() {
                                    // Nothing to do
                                }
                            },
                            new OnConfirmDialogListener() {
                                @Override
                                public void onConfirmed(File... response) {
                                    // The path is saved only when the picker returns a non-null
                                    // first file and that path, with a trailing separator, differs
                                    // from the storage root. For example, with root
                                    // "/storage/emulated/0/" and a pick of "/storage/emulated/0",
                                    // the joined value equals the root and is not saved.
                                    if (response.length > 0 && response[0] != null) {
                                        if (!rootPath.equalsIgnoreCase(response[0].getAbsolutePath() + File.separator)) {
                                            SettingsDAO.setDownloadPath(response[0].getAbsolutePath() + File.separator);
                                        }
                                        // A confirmed directory and a cancelled storage choice
                                        // both enable the tutorial and post ShowTutorEvent;
                                        // cancelling the directory picker does neither.
                                        Preferences.setValue(context, "tutorCanShow", true);
                                        EventBus.getDefault().post(new ShowTutorEvent());
                                    }
                                }
                            });
                    // The directory picker opens at the storage root, which is passed as both its
                    // initial path and its root.
                    directoryPickerDialog.setInitPathAndStorage(name, rootPath, rootPath);
                    directoryPickerDialog.show();
                }

                @Override
                public void OnCancel() {
                    Preferences.setValue(context, "tutorCanShow", true);
                    EventBus.getDefault().post(new ShowTutorEvent());
                }
            });

        } else {
            new PermissionsRequestInfoDialog(context).show(getString(R.string.permissons_storage), new InfoDialogResultHandler() {
                @Override
                public void onSuccess() {
                    // Need storage
                    requestPermission();
                }

                @Override
                public void onCancel() {

                }
            });
        }

    }

    @Deprecated
    Runnable checkPermissonsRun = new Runnable() {
        @Override
        public void run() {
            // Polls once a second until permission is granted. On Android 11 (R) and later,
            // all-files access must also be granted before the tutorial is enabled.
            if (permissionGranted()) {
                boolean manageAppPermissionsAccepted = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                    manageAppPermissionsAccepted = false;
                }
                if (manageAppPermissionsAccepted) {
                    // Removes any pending copy of this runnable so the polling ends once both
                    // conditions hold.
                    handler_.removeCallbacks(checkPermissonsRun);
                    Preferences.setValue(context, "tutorCanShow", true);
                    EventBus.getDefault().post(new ShowTutorEvent());
                }
            } else {
                handler_.postDelayed(checkPermissonsRun, 1000);
            }
        }
    };

    private void openGoogleDialog() {

        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        // Without Play services available, the method returns and neither the review flow nor the
        // store page opens.
        if (availability.isGooglePlayServicesAvailable(context) != com.google.android.gms.common.ConnectionResult.SUCCESS) {
            return;
        }

        // A one-element array lets the inner callbacks set a flag, so the delayed fallback opens
        // the store page at most once.
        final boolean[] opened = {false};
        ReviewManager manager = ReviewManagerFactory.create(context);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(Task<ReviewInfo> task) {
                if (task.isSuccessful()) {
                    // We can get the ReviewInfo object
                    ReviewInfo reviewInfo = task.getResult();
                    // Cleared before the review flow launches; the check three seconds later reads
                    // it to see whether another activity has set it since.
                    App.lastCreatedActivity = "";
                    Task<Void> flow = manager.launchReviewFlow(getActivity(), reviewInfo);
                    flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            // A failed launch opens the store page at once. After a successful
                            // launch, the store page opens after 3000 ms only if
                            // App.lastCreatedActivity is still shorter than five characters.
                            if (!task.isSuccessful()) {
                                openAppRating();
                            } else {
                                // Fall back to the market page if no other activity was opened for the review
                                Handler handler = new Handler(getMainLooper());
                                handler.postDelayed(new Runnable() {
                                    public void run() {
                                        if (App.lastCreatedActivity.length() < 5) {
                                            // Review dialog not shown
                                            if (!opened[0]) {
                                                opened[0] = true;
                                                openAppRating();
                                            }
                                        }
                                    }
                                }, 3000);

                            }
                        }
                    });
                } else {
                    // There was some problem, log or handle the error code.
                    openAppRating();
                }
            }
        });
    }

    private void openAppRating() {
        // Targets the market scheme first and looks for a resolver in the Play Store package. When
        // it finds one, it launches that activity directly in a new or reset task. When it finds
        // none, it opens the web store page instead.
        String appPackageName = context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 0);
        // Find GooglePlay
        boolean found = false;
        for (ResolveInfo resInfo : resolveInfos) {
            String packageName = resInfo.activityInfo.applicationInfo.packageName;
            // Only the first matching resolver is used; the break stops the loop after launching
            // it.
            if (packageName.equals("com.android.vending")) {
                ActivityInfo activity = resInfo.activityInfo;
                ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);

                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(name);
                context.startActivity(intent);
                found = true;
                break;
            }
        }
        if (!found) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
            context.startActivity(intent);
        }
    }

    @Subscribe
    public void OnTryAppExit(OnTryAppExitEvent event) {
        // A back press at 0 s shows the snackbar and sets the flag. A press at 1.5 s closes the
        // task. A press at 2.5 s finds the flag reset by the delayed runnable and shows the
        // snackbar again.
        if (doubleBackToExitPressedOnce) {
            finishAndRemoveTask();
        } else {
            doubleBackToExitPressedOnce = true;
            new String(Character.toChars(0x1F8A0));
            HelpFuncs.showLongSnackbar(mainLL, String.format(getResources().getString(R.string.exit_confirm_toast), "\u1438"), false, null, null);

            // The reset runs on the main looper, the thread that runs onBackPressed, which posts
            // this event.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }

    @Subscribe
    public void OnShowRewardAdmobAd(ShowRewardAdmobAdEvent event) {
        // Does nothing when the event carries no ad. Each content callback only calls its super
        // method, except onAdShowedFullScreenContent, which also logs the shown-ad event through
        // App.
        if (event.getRewardedAdmobAd() != null) {
            event.getRewardedAdmobAd().setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    // Called when a click is recorded for an ad.
                    super.onAdClicked();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    super.onAdDismissedFullScreenContent();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when ad fails to show.
                    super.onAdFailedToShowFullScreenContent(adError);
                }

                @Override
                public void onAdImpression() {
                    // Called when an impression is recorded for an ad.
                    super.onAdImpression();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when ad is shown.
                    super.onAdShowedFullScreenContent();
                    App.logAdShowedEventInFBase();
                }
            });

            // Shows the ad over this activity. The reward listener is empty, so earning the reward
            // has no effect here.
            event.getRewardedAdmobAd().show(MainActivity.this, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                }
            });
        }
    }

    @Subscribe
    public void OnChangeBottomNavigationVisibility(ChangeBottomNavigationVisibilityEvent event) {
        // The event may be posted from any thread, so the view and window changes are moved onto
        // the main thread.
        AsyncJob.doOnMainThread(new AsyncJob.OnMainThreadJob() {
            @Override
            public void doInUIThread() {
                // Showing the bar also leaves fullscreen mode, and hiding it enters fullscreen, so
                // the two always change together.
                if (event.isMakeVisible()) {
                    navigation.setVisibility(View.VISIBLE);
                    MainActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    navigation.setVisibility(View.GONE);
                    MainActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }
        });
    }

    @Subscribe
    public void OnWebViewInit(OnWebViewLoadedEvent event) {
        // Passes the loaded WebView to the pager through setCurrentPageWebView each time this
        // event arrives.
        mainPager.setCurrentPageWebView(event.getWebView());
    }

    @Subscribe
    public void OnShowShareAppDialog(ShowShareAppDialogEvent event) {
        // Both answers store shareAppTime as a timestamp 120 hours (five days) ahead, saved as a
        // string. A ParseException from the helper only prints its stack trace, and the share
        // chooser still opens on confirm.
        new CustomConfirmDialog(context).show(getResources().getString(R.string.share_app_msg_dialog), true, ResourcesCompat.getDrawable(getResources(), R.drawable.img_friends, null), new InfoDialogResultHandler() {
            @Override
            public void onSuccess() {
                try {
                    long entryTimeValue = HelpFuncs.getTimestampWithAddHours(120);
                    Preferences.setValue(App.getContext(), "shareAppTime", Long.toString(entryTimeValue));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                try {
                    // Shares plain text made of the app-name subject and the share message,
                    // followed by the store link, with blank lines around it. Any exception while
                    // building or starting the chooser is caught and dropped.
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    share.putExtra(Intent.EXTRA_TEXT, '\n' + getResources().getString(R.string.share_app_text) + "\n\n" + "https://play.google.com/store/apps/details?id=video.downloader.saver.story" + "\n\n");
                    startActivity(Intent.createChooser(share, ""));
                } catch (Exception e) {
                }
            }

            @Override
            public void onCancel() {
                try {
                    long entryTimeValue = HelpFuncs.getTimestampWithAddHours(120);
                    Preferences.setValue(App.getContext(), "shareAppTime", Long.toString(entryTimeValue));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // Downloads are started from background jobs too; the dialog is built on the main thread.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowRatingPopup(ShowRatingPopupEvent event) {
        FeedbackDialog dialog = new FeedbackDialog(getContext(), new FeedbackDialog.OnRateHandler() {
            @Override
            public void onRate(int rate) {
                // Ratings 1 to 4 open FeedbackActivity. A rating of 5 turns off the review prompt,
                // stores shareAppTime 48 hours ahead and then starts the Play review flow.
                if (rate < 5) {
                    Intent i = new Intent(getContext(), FeedbackActivity.class);
                    getContext().startActivity(i);
                } else {
                    SettingsDAO.setNeedShowReviewWindowForGP(false);
                    try {
                        long entryTimeValue = HelpFuncs.getTimestampWithAddHours(48);
                        Preferences.setValue(App.getContext(), "shareAppTime", Long.toString(entryTimeValue));
                    } catch (ParseException pe) {
                        pe.printStackTrace();
                    }
                    openGoogleDialog();
                }
            }
        });
        dialog.showDialog();
    }

    private void tryToUpdateApplication(){

        try {
            // Only an update that is available and allowed as IMMEDIATE starts the flow, with
            // request code 1000. An exception from creating the manager or the task is caught by
            // the outer block and printed, so start-up continues.
            AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(context);
            Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
            appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
                @Override
                public void onSuccess(AppUpdateInfo appUpdateInfo) {

                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                            && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                        try {
                            // A SendIntentException while starting the flow is printed, and the
                            // activity carries on without updating.
                            appUpdateManager.startUpdateFlowForResult(
                                    appUpdateInfo,
                                    MainActivity.this.getActivity(),
                                    AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE),
                                    1000);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void initLeftNavigationDrawer() {
    }

    @Subscribe
    public void OnLeftNavigationDrawerStateChange(LeftNavigationDrawerStateChangeEvent event) {
    }

    @Subscribe
    public void OnShowYad(ShowYadEvent event) {
    }
}
