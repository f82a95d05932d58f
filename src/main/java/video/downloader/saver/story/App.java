/*
 * Sets up the app's download machinery at process start and runs every download through one shared
 * Fetch instance. onCreate starts analytics, the Yandex ad SDK, the foreground DownloadService,
 * the presenter component, Fetch, a repeating alarm and stored HLS conversions, in that order.
 * Downloads enter through createDownload or fetchDownload, which enqueue one request or a grouped
 * video and audio pair and store a DownloadModel under Fetch's id via DownloadsDAO. The Fetch
 * listener then keeps those records, EventBus events and the service notification in step, and
 * stamps finished mp4, jpg and png files through FFmpeg. The static fields are filled during
 * construction and onCreate, so the static methods need onCreate to have run.
 */
package video.downloader.saver.story;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDexApplication;

import com.arasthel.asyncjob.AsyncJob;
import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.Log;
import com.arthenica.ffmpegkit.LogCallback;
import com.arthenica.ffmpegkit.ReturnCode;
import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.NetworkType;
import com.tonyodev.fetch2.Priority;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2core.DownloadBlock;
import com.tonyodev.fetch2core.Downloader;
import com.tonyodev.fetch2core.Func;
import com.tonyodev.fetch2core.Func2;
import com.yandex.mobile.ads.common.InitializationListener;
import com.yandex.mobile.ads.common.MobileAds;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.OkHttpClient;

import org.apache.commons.io.FilenameUtils;
import org.greenrobot.eventbus.EventBus;

import video.downloader.saver.story.base.dagger.component.DaggerPresenterComponent;
import video.downloader.saver.story.base.dagger.component.PresenterComponent;
import video.downloader.saver.story.base.dagger.module.PresenterModule;
import video.downloader.saver.story.data.database.DownloadsDAO;
import video.downloader.saver.story.data.database.SettingsDAO;
import video.downloader.saver.story.data.entity.common.DownloadModel;
import video.downloader.saver.story.data.event.ShowRatingPopupEvent;
import video.downloader.saver.story.data.event.ShowShareAppDialogEvent;
import video.downloader.saver.story.data.event.ads.ShowRewardAdmobAdEvent;
import video.downloader.saver.story.data.event.ads.ShowYadEvent;
import video.downloader.saver.story.data.event.downloads.DownloadCreatedEvent;
import video.downloader.saver.story.data.event.downloads.DownloadStateChangedEvent;
import video.downloader.saver.story.data.event.downloads.RefreshAllDownloadsEvent;
import video.downloader.saver.story.helpers.BillingHelper;
import video.downloader.saver.story.helpers.HLSDownloadHelper;
import video.downloader.saver.story.helpers.HelpFuncs;
import video.downloader.saver.story.helpers.IonHelper;
import video.downloader.saver.story.helpers.LogHelper;
import video.downloader.saver.story.helpers.Preferences;
import video.downloader.saver.story.interfaces.OnSuccessOrErrorHandler;
import video.downloader.saver.story.receivers.AlarmReciever;
import video.downloader.saver.story.service.DownloadService;
import video.downloader.saver.story.ui.utils.CustomFetchDownloader;

/**
 * Registered with itself in onCreate as the activity-lifecycle listener; of those callbacks only
 * onActivityCreated has a body, and it records the activity name in lastCreatedActivity.
 */
public class App
        extends MultiDexApplication
        implements Application.ActivityLifecycleCallbacks {

    /**
     * Set to false by GlueCompleteCallback through setPauseFetchForPartDwnld once a video and
     * audio merge ends, whatever its result.
     */
    private static boolean pauseFetchForPartDwnld = false;
    /**
     * Created as the last step of onCreate, so it is null for anything that runs earlier in that
     * method.
     */
    public static BillingHelper billingHelper;
    /**
     * Local class name of the most recently created activity, as getLocalClassName gives it; empty
     * until the first activity is created.
     */
    public static String lastCreatedActivity = "";

    /**
     * The Fetch download manager, built by initFetchDownloader during onCreate and closed in
     * onTerminate. Every static download method, and the package's job classes through getFetch,
     * dereference it, so they must not run before onCreate.
     */
    private static Fetch fetch;
    /**
     * Holds the last rewarded AdMob ad that preloadAd loaded; a failed load sets it back to null.
     */
    private static RewardedAd rewardedAdmobAd;

    private static DownloadService downloadService;
    private PresenterComponent mPresentersComponent;

    /**
     * Set by the constructor, which the platform runs before onCreate, so getContext and the
     * static helpers can reach the application from onCreate onward.
     */
    public static App instance;
    private static FirebaseAnalytics mFirebaseAnalytics;


    public App() {
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Makes this object receive activity callbacks, so lastCreatedActivity follows each
        // activity as it is created.
        registerActivityLifecycleCallbacks(this);

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // The ad SDK initializes asynchronously and the completion listener is empty, so nothing
        // here waits for it before continuing.
        MobileAds.initialize(getContext(), new InitializationListener() {
            @Override
            public void onInitializationCompleted() {
            }
        });

        // Any exception from startForegroundService is printed and swallowed, so the remaining
        // setup in onCreate still runs.
        try {
            Intent serviceIntent = new Intent(getContext(), DownloadService.class);
            startForegroundService(serviceIntent);
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Dagger, Fetch, the alarm, the HLS restarts and billing are set up in this order;
        // billingHelper stays null until the last line.
        initializeDagger();

        initFetchDownloader();

        tryToRunAlarmManager();

        restartAnyDownloadsWithFFmpeg();

        billingHelper = new BillingHelper();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        lastCreatedActivity = activity.getLocalClassName();
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onTerminate() {
        // Releases the shared Fetch instance before handing over to the superclass.
        fetch.close();
        super.onTerminate();
    }

    /**
     * Schedules the repeating AlarmReciever broadcast unless a PendingIntent for it already
     * exists, so repeated app starts do not stack alarms. The first broadcast is due one minute
     * from now, as an RTC_WAKEUP alarm that may wake the device.
     */
    private static void tryToRunAlarmManager() {
        Intent alarmIntent = new Intent(getContext(), AlarmReciever.class);
        // With FLAG_NO_CREATE, getBroadcast returns null instead of creating one, so null means
        // none is registered for the alarm's request code (999) and intent. FLAG_IMMUTABLE is
        // required on Android 12 and later.
        boolean alarmRunning = (PendingIntent.getBroadcast(getContext(), 999, alarmIntent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) != null);
        if (!alarmRunning) {
            PendingIntent pending = PendingIntent.getBroadcast(getContext(), 999, alarmIntent, PendingIntent.FLAG_IMMUTABLE);
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());
            cal.add(Calendar.MINUTE, 1); // after n minutes from now

            AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
            // The repeat interval is INTERVAL_FIFTEEN_MINUTES / 15: 900,000 ms / 15 = 60,000 ms,
            // so one minute between broadcasts.
            alarmManager.setRepeating(
                    AlarmManager.RTC_WAKEUP,
                    cal.getTimeInMillis(),
                    AlarmManager.INTERVAL_FIFTEEN_MINUTES / 15,
                    pending

            );
        }
    }

    /**
     * Builds the presenter component once per process with a fresh PresenterModule;
     * getPresentersComponent returns null if asked before this runs.
     */
    private void initializeDagger() {
        mPresentersComponent = DaggerPresenterComponent.builder()
                .presenterModule(new PresenterModule())
                .build();
    }

    public PresenterComponent getPresentersComponent() {
        return mPresentersComponent;
    }

    /**
     * Shared HTTP client for Fetch's downloader; it follows redirects, including ones that switch
     * between HTTP and HTTPS.
     */
    private static OkHttpClient okHttpClient;

    /**
     * Returns the application context through instance, so it needs the constructor to have run;
     * the static methods below use it for toasts, broadcasts, strings and service starts.
     */
    public static Context getContext() {
        return instance.getApplicationContext();
    }

    private static CustomFetchDownloader customFetchDownloader;

    /**
     * Builds the OkHttp client, the custom downloader and the Fetch instance, then registers one
     * listener for every download's lifecycle. Fetch runs one download at a time, retries when the
     * network comes back, does not preallocate files and starts queued downloads on its own. Most
     * listener callbacks look their record up in DownloadsDAO by Fetch id and skip ids that have
     * none; the progress and error callbacks handle that case as noted there.
     */
    private void initFetchDownloader() {

        okHttpClient = new OkHttpClient.Builder()
                .followSslRedirects(true)
                .followRedirects(true)
                .build();

        // The custom downloader uses the shared client in Fetch's PARALLEL downloader mode.
        customFetchDownloader = new CustomFetchDownloader(okHttpClient, Downloader.FileDownloaderType.PARALLEL);

        // With a limit of one, the video and audio requests of a pair are fetched one after the
        // other, not at the same time.
        final FetchConfiguration fetchConfiguration = new FetchConfiguration.Builder(this)
                .setDownloadConcurrentLimit(1)
                .enableRetryOnNetworkGain(true)
                .preAllocateFileOnCreation(false)
                .enableAutoStart(true)
                .setHttpDownloader(customFetchDownloader)
                .build();

        // Stored in the static field that every download method in this class and the job classes
        // share.
        fetch = Fetch.Impl.getInstance(fetchConfiguration);
        fetch.enableLogging(true);
        fetch.addListener(new FetchListener() {
            @Override
            public void onCompleted(final Download download) {
                final DownloadModel downloadModel = DownloadsDAO.getDownload(download.getId());
                if (downloadModel != null) {
                    LogHelper.info(App.class, "[D_COMPL] Завершен процесс скачивания файла:" +
                            "\nvideoDestPath: " + downloadModel.getVideoPartPath() +
                            "\naudioDestPath: " + downloadModel.getAudioPartPath() +
                            "\nvideoUrl: " + downloadModel.getVideoPartUrl() +
                            "\naudioUrl: " + downloadModel.getAudioPartUrl() +
                            "\nfullDownloadDestPath: " + downloadModel.getDownloadDestination() +
                            "\nfullDownloadUrl: " + downloadModel.getDownloadUrl());

                    setDefaultServiceNotifi();

                    // The list is refreshed now and again on the main thread after the DAO reports
                    // the record completed, so it is redrawn both before and after the record
                    // changes.
                    EventBus.getDefault().post(new RefreshAllDownloadsEvent());

                    DownloadsDAO.setDownloadCompleted(download.getId(), new OnSuccessOrErrorHandler() {
                        @Override
                        public void onSuccess(Object result) {
                            AsyncJob.doOnMainThread(new AsyncJob.OnMainThreadJob() {
                                @Override
                                public void doInUIThread() {
                                    EventBus.getDefault().post(new RefreshAllDownloadsEvent());
                                }
                            });
                            // The choice goes by the lower-cased extension: "clip.MP4" gives "mp4"
                            // and goes through the FFmpeg rewrite, while "song.m4a" matches none
                            // of mp4, jpg or png and only gets the scanner broadcast with Fetch's
                            // file URI.
                            if (!FilenameUtils.getExtension(downloadModel.getDownloadDestination()).toLowerCase().contains("mp4") &&
                                    !FilenameUtils.getExtension(downloadModel.getDownloadDestination()).toLowerCase().contains("jpg") &&
                                    !FilenameUtils.getExtension(downloadModel.getDownloadDestination()).toLowerCase().contains("png")) {
                                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                intent.setData(download.getFileUri());
                                getContext().sendBroadcast(intent);
                            } else {
                                LogHelper.info(App.class, "[D_INFO] Начало изменения метаданных файла...");
                                try {
                                    File tempTargetFile;
                                    File targetFile = new File(downloadModel.getDownloadDestination());
                                    // FFmpeg must not read and write the same path, so the
                                    // finished file is moved to a temporary name in the same
                                    // folder and becomes the input. The download id with the date
                                    // and time keeps that name unique when several finish at once.
                                    tempTargetFile = new File(targetFile.getParent() + File.separator + "tempCodecFile_" + download.getId() + "_" + HelpFuncs.getTodayDateNormalConcat() + HelpFuncs.getCurrentTimeConcat());
                                    if (tempTargetFile.exists()) {
                                        tempTargetFile.delete();
                                    }
                                    // After the rename the finished data exists only at
                                    // tempTargetFile; FFmpeg writes a new file at the destination,
                                    // and the failure branch below moves the temp file back.
                                    targetFile.renameTo(tempTargetFile);

                                    // Locale.UK pins the formatting of the yyyy-MM-dd HH:mm:ss
                                    // pattern with 24-hour time; the current local time becomes
                                    // the file's creation_time.
                                    String dateString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK).format(new Date());
                                    // -y lets FFmpeg overwrite the destination, -c copy copies the
                                    // streams without re-encoding, and only the container's
                                    // creation_time changes. The paths are in double quotes
                                    // because this is one command string that ffmpeg-kit splits
                                    // into arguments.
                                    String cmd = String.format("-y -i \"%s\" -metadata creation_time=\"%s\" -c copy \"%s\"", tempTargetFile.getAbsolutePath(), dateString, downloadModel.getDownloadDestination());

                                    // Runs asynchronously; the completion callback arrives later,
                                    // and the event it posts goes to the main thread through
                                    // AsyncJob.doOnMainThread.
                                    FFmpegKit.executeAsync(cmd, new FFmpegSessionCompleteCallback() {
                                        @Override
                                        public void apply(FFmpegSession session) {
                                            // A cancelled session counts as success and the temp
                                            // file is deleted; on any other result the temp file
                                            // is renamed back to the destination, so the
                                            // downloaded data stays there without the new
                                            // timestamp.
                                            if (ReturnCode.isSuccess(session.getReturnCode()) || ReturnCode.isCancel(session.getReturnCode())) {
                                                LogHelper.warning(App.class, "[D_COMPL] Смена времени в файле: успешно");
                                                try {
                                                    tempTargetFile.delete();
                                                } catch (Exception err) {
                                                }
                                            } else {
                                                LogHelper.warning(App.class, "[D_ERROR] Смена времени в файле: ошибка");
                                                tempTargetFile.renameTo(targetFile);
                                            }
                                            // Both branches then broadcast the destination to the
                                            // media scanner and post the record's new state.
                                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                            intent.setData(Uri.fromFile(new File(downloadModel.getDownloadDestination())));
                                            getContext().sendBroadcast(intent);

                                            AsyncJob.doOnMainThread(new AsyncJob.OnMainThreadJob() {
                                                @Override
                                                public void doInUIThread() {
                                                    EventBus.getDefault().post(new DownloadStateChangedEvent(downloadModel));
                                                }
                                            });

                                        }

                                    }, new LogCallback() {
                                        @Override
                                        public void apply(Log log) {
                                            LogHelper.info(App.class, "codec_log_row: " + log.getMessage());
                                        } },

                                            new StatisticsCallback() {
                                                @Override
                                                public void apply(Statistics statistics) {
                                                }
                                            });
                                } catch (Exception err) {
                                    // If the rename or the command setup throws, the destination
                                    // is still announced to the media scanner in whatever state it
                                    // is.
                                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    intent.setData(Uri.fromFile(new File(downloadModel.getDownloadDestination())));
                                    getContext().sendBroadcast(intent);
                                }
                            }
                        }

                        @Override
                        public void onError(Object result) {

                        }
                    });
                }
            }

            @Override
            public void onError(final Download download, Error error, final Throwable throwable) {
                if (throwable != null) {
                    throwable.printStackTrace();
                    final DownloadModel downloadModel = DownloadsDAO.getDownload(download.getId());
                    if (downloadModel != null) {
                        LogHelper.info(App.class, "[D_ERROR]" +
                                " Ошибка скачивания файла: " + (throwable != null ? throwable.getMessage() : "")
                                + "\nvideoDestPath: " + downloadModel.getVideoPartPath() +
                                "\naudioDestPath: " + downloadModel.getAudioPartPath() +
                                "\nvideoUrl: " + downloadModel.getVideoPartUrl() +
                                "\naudioUrl: " + downloadModel.getAudioPartUrl() +
                                "\nfullDownloadDestPath: " + downloadModel.getDownloadDestination() +
                                "\nfullDownloadUrl: " + downloadModel.getDownloadUrl() +
                                "\nСтек ошибки:\n" + throwable.toString());

                        try {
                            // The Error's throwable or HTTP response may be absent; the catch
                            // keeps this extra detail optional so the removal below still runs.
                            LogHelper.info(App.class, "Подробности:\n" + error.getThrowable().toString() + "Http-запрос:\n" + error.getHttpResponse().toString());
                        } catch (Exception exc) {
                        }
                    }

                    DownloadsDAO.removeDownload(download.getId());
                    // remove drops only Fetch's database entry and, unlike delete, leaves any
                    // partial file on disk.
                    fetch.remove(download.getId());
                    EventBus.getDefault().post(new RefreshAllDownloadsEvent());
                    LogHelper.sendLogsToServer(getContext(), false, true, new OnSuccessOrErrorHandler() {
                        @Override
                        public void onSuccess(Object result) {

                        }

                        @Override
                        public void onError(Object result) {

                        }
                    });
                    HelpFuncs.showLongToastInMainThread(getContext(), instance.getString(R.string.invalid_download_error));
                }
            }

            @Override
            public void onAdded(Download download) {

            }

            @Override
            public void onQueued(Download download, boolean waitingOnNetwork) {

            }

            @Override
            public void onWaitingNetwork(Download download) {

            }

            @Override
            public void onDownloadBlockUpdated(Download download, DownloadBlock downloadBlock, int totalBlocks) {

            }

            @Override
            public void onStarted(Download download, List<? extends DownloadBlock> downloadBlocks, int totalBlocks) {
                final DownloadModel downloadModel = DownloadsDAO.getDownload(download.getId());
                if (downloadModel != null) {
                    LogHelper.info(App.class, "[D_START] Запущен процесс скачивания файла:" +
                            "\nvideoDestPath: " + downloadModel.getVideoPartPath() +
                            "\naudioDestPath: " + downloadModel.getAudioPartPath() +
                            "\nvideoUrl: " + downloadModel.getVideoPartUrl() +
                            "\naudioUrl: " + downloadModel.getAudioPartUrl() +
                            "\nfullDownloadDestPath: " + downloadModel.getDownloadDestination() +
                            "\nfullDownloadUrl: " + downloadModel.getDownloadUrl());
                }
            }

            @Override
            public void onResumed(Download download) {

            }

            @Override
            public void onProgress(final Download download, final long etaInMilliSeconds, final long downloadedBytesPerSecond) {
                final DownloadModel[] downloadModel = new DownloadModel[]{DownloadsDAO.getDownload(download.getId())};
                if (downloadModel[0] != null) {
                    downloadModel[0].setProgressInPercent(download.getProgress());
                    downloadModel[0].setTimeLeftInMilliSeconds(etaInMilliSeconds);
                    downloadModel[0].setDownloadedBytesPerSecond(downloadedBytesPerSecond);
                    DownloadsDAO.updateDownload(downloadModel[0]);
                    EventBus.getDefault().post(new DownloadStateChangedEvent(downloadModel[0]));

                    setDownloadingProgressServiceNotifi(download.getProgress(), downloadModel[0].getTitle());
                } else {
                    if (download.getGroup() != 0) {
                        fetch.getDownloadsInGroup(download.getGroup(), new Func<List<Download>>() {
                            @Override
                            public void call(@NonNull List<Download> downloads) {
                                for (Download downloadCycle : downloads) {
                                    downloadModel[0] = DownloadsDAO.getDownload(downloadCycle.getId());
                                    if (downloadModel[0] != null) {
                                        downloadModel[0].setProgressInPercent(download.getProgress());
                                        downloadModel[0].setTimeLeftInMilliSeconds(etaInMilliSeconds);
                                        downloadModel[0].setDownloadedBytesPerSecond(downloadedBytesPerSecond);
                                        DownloadsDAO.updateDownload(downloadModel[0]);
                                        EventBus.getDefault().post(new DownloadStateChangedEvent(downloadModel[0]));

                                        setDownloadingProgressServiceNotifi(download.getProgress(), downloadModel[0].getTitle());
                                        break;
                                    }
                                }
                                // No member of the group has a record, so this orphaned entry is
                                // dropped from Fetch while its file stays on disk.
                                if (downloadModel[0] == null) {
                                    fetch.remove(download.getId());
                                }
                            }
                        });
                    }
                }

            }

            @Override
            public void onPaused(Download download) {
                // Paused, cancelled, removed and deleted downloads all return the service
                // notification to its default state.
                setDefaultServiceNotifi();
            }

            @Override
            public void onCancelled(Download download) {
                setDefaultServiceNotifi();
            }

            @Override
            public void onRemoved(Download download) {
                setDefaultServiceNotifi();
            }

            @Override
            public void onDeleted(Download download) {
                setDefaultServiceNotifi();
            }
        });
    }

    /**
     * Completion step that the package's job classes reach through completeDownload. The whole
     * Fetch queue is paused first and each branch resumes it when its work is done; in the FFmpeg
     * path that happens only in the session's completion callback. A single download with a record
     * is removed from Fetch, marked completed and then handled like onCompleted by extension; one
     * with no record is deleted.
     */
    private void setDownloadCompleted(Download download) {
        fetch.pauseAll();
        final DownloadModel[] downloadModel = new DownloadModel[]{null};
        // For a grouped download, the first group member with a stored record is completed and
        // scanned as video/mp4, and then the queue resumes; it resumes too when none has one.
        if (download.getGroup() != 0) {
            fetch.getDownloadsInGroup(download.getGroup(), new Func<List<Download>>() {
                @Override
                public void call(@NonNull List<Download> downloads) {
                    for (Download downloadCycle : downloads) {
                        downloadModel[0] = DownloadsDAO.getDownload(downloadCycle.getId());
                        if (downloadModel[0] != null) {
                            DownloadsDAO.setDownloadCompleted(downloadModel[0].getDownload_id(), new OnSuccessOrErrorHandler() {
                                @Override
                                public void onSuccess(Object result) {
                                    EventBus.getDefault().post(new RefreshAllDownloadsEvent());
                                }

                                @Override
                                public void onError(Object result) {

                                }
                            });
                            setDefaultServiceNotifi();
                            // Scans the stored destination path with an explicit video/mp4 MIME
                            // type instead of letting the scanner infer it.
                            MediaScannerConnection.scanFile(getContext(), new String[]{downloadModel[0].getDownloadDestination()}, new String[]{"video/mp4"}, null);
                            fetch.resumeAll();
                            break;
                        }
                    }
                    if (downloadModel[0] == null) fetch.resumeAll();
                }
            });
        } else {
            downloadModel[0] = DownloadsDAO.getDownload(download.getId());
            if (downloadModel[0] != null) {
                // Only Fetch's entry goes; the finished file stays for the rename and rewrite below.
                fetch.remove(download.getId());
                DownloadsDAO.setDownloadCompleted(downloadModel[0].getDownload_id(), new OnSuccessOrErrorHandler() {
                    @Override
                    public void onSuccess(Object result) {
                        EventBus.getDefault().post(new RefreshAllDownloadsEvent());
                    }

                    @Override
                    public void onError(Object result) {

                    }
                });
                setDefaultServiceNotifi();
                if (!FilenameUtils.getExtension(downloadModel[0].getDownloadDestination()).toLowerCase().contains("mp4") &&
                        !FilenameUtils.getExtension(downloadModel[0].getDownloadDestination()).toLowerCase().contains("jpg") &&
                        !FilenameUtils.getExtension(downloadModel[0].getDownloadDestination()).toLowerCase().contains("png")) {
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(download.getFileUri());
                    getContext().sendBroadcast(intent);
                    fetch.resumeAll();
                } else {
                    // Unlike onCompleted, this path broadcasts the destination to the scanner
                    // before the rewrite as well as after it.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(new File(downloadModel[0].getDownloadDestination())));
                    getContext().sendBroadcast(intent);

                    try {
                        File tempTargetFile;
                        File targetFile = new File(downloadModel[0].getDownloadDestination());
                        // The temp name is built from the date and time only, without the download
                        // id that onCompleted adds.
                        tempTargetFile = new File(targetFile.getParent() + File.separator + "tempCodecFile_" + HelpFuncs.getTodayDateNormalConcat() + HelpFuncs.getCurrentTimeConcat());
                        if (tempTargetFile.exists()) {
                            tempTargetFile.delete();
                        }
                        targetFile.renameTo(tempTargetFile);

                        String dateString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK).format(new Date());
                        final String cmd = String.format("-y -i \"%s\" -metadata creation_time=\"%s\" -c copy \"%s\"", tempTargetFile.getAbsolutePath(), dateString, downloadModel[0].getDownloadDestination());

                        // The FFmpeg session is started from an AsyncJob background thread, and
                        // resumeAll below runs only when the session finishes.
                        AsyncJob.doInBackground(new AsyncJob.OnBackgroundJob() {
                            @Override
                            public void doOnBackground() {
                                FFmpegKit.executeAsync(cmd, new FFmpegSessionCompleteCallback() {

                                    @Override
                                    public void apply(FFmpegSession session) {
                                        session.getState();
                                        session.getReturnCode();
                                        if (ReturnCode.isSuccess(session.getReturnCode()) || ReturnCode.isCancel(session.getReturnCode())) {
                                            LogHelper.warning(App.class, "[D_COMPL] Смена времени в файле: успешно");
                                            try {
                                                tempTargetFile.delete();
                                            } catch (Exception err) {
                                            }
                                        } else {
                                            LogHelper.warning(App.class, "[D_ERROR] Смена времени в файле: ошибка");
                                            tempTargetFile.renameTo(targetFile);
                                        }

                                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                        intent.setData(Uri.fromFile(new File(downloadModel[0].getDownloadDestination())));
                                        getContext().sendBroadcast(intent);
                                        // Posted straight from the completion callback, not
                                        // through AsyncJob.doOnMainThread as in onCompleted.
                                        EventBus.getDefault().post(new RefreshAllDownloadsEvent());
                                        fetch.resumeAll();
                                    }

                                }, new LogCallback() {
                                    @Override
                                    public void apply(Log log) {
                                        LogHelper.info(App.class, "codec_log_row: " + log.getMessage());
                                    }
                                }, new StatisticsCallback() {
                                    @Override
                                    public void apply(Statistics statistics) {
                                    }
                                });
                            }
                        });
                    } catch (Exception err) {
                        // A failure while preparing the rename or the command resumes the queue at
                        // once so it does not stay paused.
                        fetch.resumeAll();
                    }
                }
            } else {
                // With no record, delete drops Fetch's entry together with its file before the
                // queue resumes.
                fetch.delete(download.getId());
                fetch.resumeAll();
            }
        }
    }

    /**
     * Enqueues a DownloadModel in Fetch and stores it in DownloadsDAO only after Fetch accepts the
     * request, keyed by the id Fetch assigns; an enqueue failure shows a toast and stores nothing.
     * A plain download is one request to the destination with 5 retries. A partly download is a
     * video and an audio request sharing a new group id, 20 retries each; the video is enqueued
     * first, and the audio only after the video was accepted and the record stored.
     */
    public static void fetchDownload(final DownloadModel downloadModel) {
        if (!downloadModel.isPartlyDownload()) {
            LogHelper.info(App.class, "[D_ADDED] " + downloadModel.getTitle() + " URL:" + downloadModel.getDownloadUrl() + " Destination: " + downloadModel.getDownloadDestination());
            final Request request;
            request = new Request(downloadModel.getDownloadUrl(), downloadModel.getDownloadDestination());
            request.setPriority(Priority.NORMAL);
            request.setAutoRetryMaxAttempts(5);
            request.setNetworkType(NetworkType.ALL);

            // Any file already at the destination is deleted so Fetch starts this request from an
            // empty target.
            File file = new File(downloadModel.getDownloadDestination());
            if (file.exists()) {
                file.delete();
            }

            fetch.enqueue(request, new Func<Request>() {
                @Override
                public void call(@NonNull Request request_) {
                    downloadModel.setDownload_id(request_.getId());
                    DownloadsDAO.createDownloadLocally(downloadModel);
                    EventBus.getDefault().post(new DownloadCreatedEvent());

                    // Each accepted download counts toward the rating prompt and reports its host;
                    // see showRatePopupIfNeeded.
                    showRatePopupIfNeeded(downloadModel.getDownloadUrl());
                }
            }, new Func<Error>() {
                @Override
                public void call(@NonNull Error error) {
                    HelpFuncs.showLongToastInMainThread(getContext(), instance.getString(R.string.downloadStartingError));
                }
            });

        } else {
            // The audio part goes to the settings download folder as name_audio_ plus date, time
            // and the audio extension, so repeated downloads of one title are kept apart; the
            // video part downloads straight to the final destination, which the merge later
            // rewrites.
            File file = new File(SettingsDAO.getDownloadPath() + downloadModel.getFileNameWithoutExt() + "_audio_" +
                    HelpFuncs.getTodayDateNormalConcat() + HelpFuncs.getCurrentTimeConcat() + "." + downloadModel.getAudioPartExtention());
            downloadModel.setVideoPartPath(downloadModel.getDownloadDestination());
            downloadModel.setAudioPartPath(file.getAbsolutePath());

            final Request requestVideo = new Request(downloadModel.getVideoPartUrl(), downloadModel.getDownloadDestination());
            final Request requestAudio = new Request(downloadModel.getAudioPartUrl(), file.getAbsolutePath());

            requestVideo.setPriority(Priority.NORMAL);
            requestVideo.setAutoRetryMaxAttempts(20);
            requestVideo.setNetworkType(NetworkType.ALL);

            requestAudio.setPriority(Priority.NORMAL);
            requestAudio.setAutoRetryMaxAttempts(20);
            requestAudio.setNetworkType(NetworkType.ALL);

            fetch.getAllGroupIds(new Func<List<Integer>>() {
                @Override
                public void call(@NonNull List<Integer> groupIds) {
                    // The new group id is the last id Fetch lists plus one: groups [3, 7] give 8,
                    // and no groups give 1, since 0 stands for no group.
                    int lastGroupId = 0;
                    if (groupIds.size() > 0)
                        lastGroupId = groupIds.get(groupIds.size() - 1);
                    lastGroupId += 1;
                    requestVideo.setGroupId(lastGroupId);
                    requestAudio.setGroupId(lastGroupId);
                    downloadModel.setGroup_id(lastGroupId);

                    fetch.enqueue(requestVideo, new Func<Request>() {
                        @Override
                        public void call(@NonNull Request request_) {
                            downloadModel.setDownload_id(request_.getId());
                            DownloadsDAO.createDownloadLocally(downloadModel);
                            EventBus.getDefault().post(new DownloadCreatedEvent());

                            // The audio request is tagged with the video's Fetch id as text,
                            // linking the two parts; the audio's own id is saved as
                            // downloadAudioPart_id once Fetch accepts it.
                            requestAudio.setTag(Integer.toString(downloadModel.getDownload_id()));
                            fetch.enqueue(requestAudio, new Func<Request>() {
                                @Override
                                public void call(@NonNull Request request_) {
                                    downloadModel.setDownloadAudioPart_id(request_.getId());
                                    DownloadsDAO.updateDownload(downloadModel);
                                    request_.setTag(Integer.toString(downloadModel.getDownload_id()));
                                }
                            }, new Func<Error>() {
                                @Override
                                public void call(@NonNull Error error) {
                                    HelpFuncs.showLongToastInMainThread(getContext(), instance.getString(R.string.downloadStartingError));
                                }
                            });

                            // The rating check runs once the video is accepted, even if the audio
                            // enqueue fails afterwards.
                            showRatePopupIfNeeded(downloadModel.getDownloadUrl());
                        }
                    }, new Func<Error>() {
                        @Override
                        public void call(@NonNull Error error) {
                            HelpFuncs.showLongToastInMainThread(getContext(), instance.getString(R.string.downloadStartingError));
                        }
                    });
                }
            });
        }
    }

    /**
     * Entry point for a new download. It enqueues it (fetchDownload counts it for the rating
     * prompt once Fetch accepts it), and shows the share dialog once the stored shareAppTime has
     * been reached.
     */
    public static void createDownload(DownloadModel downloadModel) {
        fetchDownload(downloadModel);

        // shareAppTime is read as text with default "0", which keeps the dialog off until a
        // positive time is stored. Example: with shareAppTime 1000 and a current timestamp of
        // 1500, the dialog event is posted on this and every later download until the stored value
        // changes.
        long shareAppTime = Long.parseLong(Preferences.getValue(App.getContext(), "shareAppTime", "0"));
        long currentTime = HelpFuncs.getCurrentTimestamp();

        if (shareAppTime > 0 && currentTime >= shareAppTime) {
            EventBus.getDefault().post(new ShowShareAppDialogEvent());
        }
    }

    /**
     * Reports a download's Fetch status to callback.onSuccess as one of four strings: DOWNLOADING,
     * COMPLETED and QUEUED pass through, and any other status, such as FAILED or ADDED, is
     * reported as PAUSED. If Fetch has no such download, the record is removed, onError gets null,
     * the list refreshes and a toast is shown.
     */
    public static void isDownloadingNow(final int download_id, final OnSuccessOrErrorHandler callback) {
        fetch.getDownload(download_id, new Func2<Download>() {
            @Override
            public void call(Download download) {
                if (download != null) {
                    switch (download.getStatus()) {
                        case DOWNLOADING:
                            callback.onSuccess("DOWNLOADING");
                            break;
                        case COMPLETED:
                            callback.onSuccess("COMPLETED");
                            break;
                        case QUEUED:
                            callback.onSuccess("QUEUED");
                            break;
                        default:
                            callback.onSuccess("PAUSED");
                    }
                } else {
                    DownloadsDAO.removeDownload(download_id);
                    callback.onError(null);
                    EventBus.getDefault().post(new RefreshAllDownloadsEvent());
                    HelpFuncs.showLongToastInMainThread(getContext(), instance.getString(R.string.invalid_download_error));
                }
            }
        });
    }

    /**
     * Acts as a toggle on a stored download: a running one is paused, a completed one is marked
     * completed, and any other status is resumed. Ids without a record are ignored. For a pair,
     * the Fetch id acted on is the video part until isVideoPartDownloaded is set, then the audio
     * part. If Fetch no longer knows that id, the record is removed and a toast is shown.
     */
    public static void resumeDownloadByID(final int download_id) {
        final DownloadModel downloadModel = DownloadsDAO.getDownload(download_id);
        if (downloadModel != null) {
            if (downloadModel.isPartlyDownload()) {
                final int finalDestinationDownload_id;
                if (!downloadModel.isVideoPartDownloaded())
                    finalDestinationDownload_id = downloadModel.getDownload_id();
                else
                    finalDestinationDownload_id = downloadModel.getDownloadAudioPart_id();

                fetch.getDownload(finalDestinationDownload_id, new Func2<Download>() {
                    @Override
                    public void call(Download download) {
                        if (download != null) {
                            switch (download.getStatus()) {
                                case DOWNLOADING: {
                                    // The pair's whole group is paused and the list refreshed; the
                                    // single-file branch below pauses just its id and posts no
                                    // refresh.
                                    fetch.pauseGroup(downloadModel.getGroup_id());
                                    EventBus.getDefault().post(new RefreshAllDownloadsEvent());
                                }
                                break;
                                case COMPLETED:
                                    // The record is kept under the video part's id.
                                    DownloadsDAO.setDownloadCompleted(downloadModel.getDownload_id(), new OnSuccessOrErrorHandler() {
                                        @Override
                                        public void onSuccess(Object result) {
                                            EventBus.getDefault().post(new RefreshAllDownloadsEvent());
                                        }

                                        @Override
                                        public void onError(Object result) {

                                        }
                                    });
                                    break;
                                default: {
                                    fetch.resume(finalDestinationDownload_id);
                                    EventBus.getDefault().post(new RefreshAllDownloadsEvent());
                                }
                            }
                        } else {
                            DownloadsDAO.removeDownload(downloadModel.getDownload_id());
                            EventBus.getDefault().post(new RefreshAllDownloadsEvent());
                            HelpFuncs.showLongToastInMainThread(getContext(), instance.getString(R.string.invalid_download_error));
                        }
                    }
                });
            } else {
                fetch.getDownload(download_id, new Func2<Download>() {
                    @Override
                    public void call(Download download) {
                        if (download != null) {
                            switch (download.getStatus()) {
                                case DOWNLOADING: {
                                    fetch.pause(download_id);
                                }
                                break;
                                case COMPLETED:
                                    DownloadsDAO.setDownloadCompleted(download.getId(), new OnSuccessOrErrorHandler() {
                                        @Override
                                        public void onSuccess(Object result) {
                                            EventBus.getDefault().post(new RefreshAllDownloadsEvent());
                                        }

                                        @Override
                                        public void onError(Object result) {

                                        }
                                    });
                                    break;
                                default: {
                                    fetch.resume(download_id);
                                }
                            }
                        } else {
                            DownloadsDAO.removeDownload(download_id);
                            EventBus.getDefault().post(new RefreshAllDownloadsEvent());
                            HelpFuncs.showLongToastInMainThread(getContext(), instance.getString(R.string.invalid_download_error));
                        }
                    }
                });
            }
        }
    }

    /**
     * Deletes the Fetch entry and its file for a stored download and, for a pair, the audio part
     * as well; the DownloadsDAO record is left in place. Each delete runs inside a getDownload
     * callback without looking at what it returns, so it is issued whether or not Fetch still has
     * the download. Ids with no record do nothing.
     */
    public static void deleteDownload(final int download_id) {
        DownloadModel downloadModel = DownloadsDAO.getDownload(download_id);
        if (downloadModel != null) {
            fetch.getDownload(downloadModel.getDownload_id(), new Func2<Download>() {
                @Override
                public void call(Download download) {
                    fetch.delete(download_id);
                }
            });
            if (downloadModel.isPartlyDownload()) {
                fetch.getDownload(downloadModel.getDownloadAudioPart_id(), new Func2<Download>() {
                    @Override
                    public void call(Download download) {
                        fetch.delete(downloadModel.getDownloadAudioPart_id());
                    }
                });
            }
        }
    }

    /**
     * Sends every Fetch download through resumeDownloadByID, so each is toggled: one that is
     * DOWNLOADING is paused, a completed one is marked completed, and the rest resume. Fetch ids
     * with no stored record are skipped there.
     */
    public static void restartDownloading() {
        fetch.getDownloads(new Func<List<Download>>() {
            @Override
            public void call(@NonNull List<Download> downloads) {
                for (Download download : downloads) {
                    resumeDownloadByID(download.getId());
                }
            }
        });
    }

    private void glueAudioAndVideo() {
    }

    /**
     * Logs a file_download event whose download_source parameter is the full URL.
     */
    private static void logDownloadEventInFBase(String downloadUrl) {
        final Bundle bundle = new Bundle();
        bundle.putString("download_source", downloadUrl);
        mFirebaseAnalytics.logEvent("file_download", bundle);
    }

    /**
     * This and the following methods each log one Firebase event named after the ad action, with
     * an empty parameter bundle.
     */
    public static void logAdRequestEventInFBase() {
        final Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("ad_request", bundle);
    }

    public static void logAdShowedEventInFBase() {
        final Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("ad_showed", bundle);
    }

    public static void logYadRewardedRequestEventInFBase() {
        final Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("yad_rewarded_request", bundle);
    }

    public static void logYadRewardedShowedEventInFBase() {
        final Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("yad_rewarded_showed", bundle);
    }

    public static void logYadRewardedRequestErrorEventInFBase() {
        final Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("yad_rewarded_request_error", bundle);
    }

    public static void logYadInterstitialRequestEventInFBase() {
        final Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("yad_interstitial_request", bundle);
    }

    public static void logYadInterstitialShowedEventInFBase() {
        final Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("yad_interstitial_showed", bundle);
    }

    public static void logYadInterstitialRequestErrorEventInFBase() {
        final Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("yad_interstitial_request_error", bundle);
    }

    /**
     * Reports which site a download came from: the URL is reduced to its host, three CDN patterns
     * are mapped to the host of the site they serve, and the result is sent as the domain
     * parameter of a GET request whose response is ignored. Null or empty URLs, and ones
     * java.net.URL cannot parse, send nothing.
     */
    private static void sendDownloadUrlInfo(String fileUrl) {
        if (fileUrl != null && !fileUrl.isEmpty()) {
            try {
                URL url = new URL(fileUrl);
                String domain = url.getHost();
                if (domain.toLowerCase().contains("googlevideo.com")) {
                    domain = "www.youtube.com";
                } else if (domain.toLowerCase().contains("cdninstagram.com")) {
                    domain = "www.instagram.com";
                } else if (fileUrl.contains("vkvd") && fileUrl.contains(".mycdn.me/")) {
                    domain = "www.vk.com";
                }

                HashMap<String, String> domainUrl = new HashMap<String, String>();
                domainUrl.put("domain", domain);

                IonHelper.sendRequest(getContext(), App.class, "GET", "https://api.example/api.php?method=trackUrl", domainUrl, new IonHelper.IonCallback() {
                    @Override
                    public void onSuccess(String result) {
                    }

                    @Override
                    public void onError() {
                    }
                });

            } catch (MalformedURLException error) {
            }
        }
    }

    /**
     * Restarts HLS conversions left unfinished: an active record with a nonzero FFmpeg session id
     * has it reset to 0 on this object and is handed to a new HLSDownloadHelper, which converts
     * its URL into its destination again. Records whose id is 0 are left alone.
     */
    public static void restartAnyDownloadsWithFFmpeg() {
        List<DownloadModel> downloads = DownloadsDAO.getActiveDownloads();
        for (DownloadModel cycleDownload : downloads) {
            long ffmpegSessionID = cycleDownload.getFfmpegSession_id();
            if (ffmpegSessionID != 0) {
                cycleDownload.setFfmpegSession_id(0L);
                new HLSDownloadHelper(getContext()).downloadHLStoMP4(cycleDownload.getDownloadUrl(), cycleDownload.getDownloadDestination(), cycleDownload);
            }
        }
    }

    /**
     * Counts downloads toward the rating popup and also reports the URL's host. While the review
     * flag is set, the stored count plus one is compared with the limit; below it, the new count
     * is saved. Reaching the limit the first time sets a repeat date some days ahead, resets the
     * count and posts the popup. Later, reaching the limit after that date posts it again and
     * clears the flag, while before the date nothing changes. Example: limit 3 and stored count 2
     * give 3, which posts the popup.
     */
    public static void showRatePopupIfNeeded(String fileUrl) {
        sendDownloadUrlInfo(fileUrl);

        int downloadsForRate = SettingsDAO.getDownloadsForRate() + 1;
        int totalDownloadsLimitForRate = SettingsDAO.getTotalDownloadsCountForRate();
        Date nextRepeatShowRateDate = SettingsDAO.getNextDayForRepeatRate();
        boolean onceAsk = (nextRepeatShowRateDate == null);

        Date currentTime = new Date();
        if (SettingsDAO.needShowReviewWindowForGP())
            if (downloadsForRate >= totalDownloadsLimitForRate) {
                if (onceAsk) {
                    Calendar c = Calendar.getInstance();
                    c.setTime(currentTime);
                    c.add(Calendar.DAY_OF_MONTH, SettingsDAO.getDaysForRepeatRate());
                    SettingsDAO.setNextDayForRepeatRate(c.getTime());
                    SettingsDAO.setDownloadsForRate(0);
                    EventBus.getDefault().post(new ShowRatingPopupEvent());
                } else {
                    if (currentTime.after(nextRepeatShowRateDate)) {
                        SettingsDAO.setNeedShowReviewWindowForGP(false);
                        SettingsDAO.setDownloadsForRate(0);
                        EventBus.getDefault().post(new ShowRatingPopupEvent());
                    }
                }
            } else {
                SettingsDAO.setDownloadsForRate(downloadsForRate);
            }
    }

    /**
     * Asks DownloadService for its default notification: the request is a startForegroundService
     * intent whose category names the action, posted to the main looper so callers on any thread
     * can use it.
     */
    private void setDefaultServiceNotifi() {
        Intent serviceIntent = new Intent(getContext(), DownloadService.class);
        serviceIntent.addCategory("setDefaultServiceNotifi");
        try {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    startForegroundService(serviceIntent);
                }
            });
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Same route as setDefaultServiceNotifi, with the percent under "progress" and the title under
     * "subTitle" as intent extras for the service.
     */
    private void setDownloadingProgressServiceNotifi(int percent, String videoTitle) {
        Intent serviceIntent = new Intent(getContext(), DownloadService.class);
        serviceIntent.addCategory("setDownloadingProgressServiceNotifi");
        serviceIntent.putExtra("progress", percent);
        serviceIntent.putExtra("subTitle", videoTitle);
        try {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    startForegroundService(serviceIntent);
                }
            });
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Logs an ad request, then loads a rewarded AdMob ad. A loaded ad is kept in rewardedAdmobAd
     * and, if withShowAd is true, posted in a ShowRewardAdmobAdEvent; a failed load clears the
     * field.
     */
    public static void preloadAd(final boolean withShowAd) {
        logAdRequestEventInFBase();

        final AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(
                getContext(),
                "ca-app-pub-0000000000000000/0000000000",
                adRequest,
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull final LoadAdError loadAdError) {
                        rewardedAdmobAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull final RewardedAd rewardedAd) {
                        rewardedAdmobAd = rewardedAd;
                        if (withShowAd) EventBus.getDefault().post(new ShowRewardAdmobAdEvent(rewardedAdmobAd));
                    }
                }
        );
    }

    /**
     * Counts downloads and triggers a rewarded ad when the count reaches
     * getDownloadsDelayForShowRewardAd, or on the first download while the first-ad flag is set.
     * Example: a delay of 3 leaves counts 1 and 2 silent and triggers on 3, resetting to 0. When
     * the country code from getAppOpenMethodResult contains "ru", a ShowYadEvent carries whether
     * use_glide equals 1; otherwise an AdMob ad is loaded and shown.
     */
    private static void showRewardAd() {
        int currentCount = SettingsDAO.getCurrentDownloadsForShowRewardAd() + 1;
        SettingsDAO.setCurrentDownloadsForShowRewardAd(currentCount);
        if (currentCount >= SettingsDAO.getDownloadsDelayForShowRewardAd() || SettingsDAO.needShowFirstAd()) {
            SettingsDAO.setCurrentDownloadsForShowRewardAd(0);
            SettingsDAO.setNeedShowFirstAd(false);
            String countryCode = SettingsDAO.getAppOpenMethodResult(getContext()).getCountry().toLowerCase();
            if (countryCode.contains("ru")) {
                EventBus.getDefault().post(new ShowYadEvent(SettingsDAO.getAppOpenMethodResult(getContext()).getUse_glide() == 1));
            } else {
                preloadAd(true);
            }
        }
    }

    // Package-level access to private state for the download job classes
    static Fetch getFetch() {
        return fetch;
    }

    /**
     * Lets GlueCompleteCallback clear pauseFetchForPartDwnld.
     */
    static void setPauseFetchForPartDwnld(boolean value) {
        pauseFetchForPartDwnld = value;
    }

    /**
     * Lets the package's job classes reach the private setDownloadCompleted of the given App
     * instance.
     */
    static void completeDownload(App app, Download download) {
        app.setDownloadCompleted(download);
    }

    /**
     * Lets GroupProgressCallback update the progress notification through the private instance
     * method.
     */
    static void updateProgressNotification(App app, int progress, String title) {
        app.setDownloadingProgressServiceNotifi(progress, title);
    }
}
