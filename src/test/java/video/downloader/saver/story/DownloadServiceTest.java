/*
 * Checks, under Robolectric, which service starts happen and which foreground notification each
 * one produces. startedServiceNotification takes the next recorded start, checks it names
 * DownloadService, runs it on a new service and returns that service's foreground notification.
 */
package video.downloader.saver.story;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import video.downloader.saver.story.receivers.DownloaderBroadcastReceiver;
import video.downloader.saver.story.service.DownloadService;

/**
 * J18: App starts the download service at launch, and the service shows the default or the
 * progress notification as its start intent asks.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Notification startedServiceNotification() {
        // Each call consumes one recorded start, so the second call in the first test reads the
        // start the progress update made, not the launch one.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        // Running onStartCommand on the recorded intent is what makes the service pick its
        // notification.
        DownloadService service = Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1).get();
        return shadowOf(service).getLastForegroundNotification();
    }

    @Test
    public void showsTheDefaultThenTheProgressNotification() {
        Notification idle = startedServiceNotification();
        assertEquals(app.getString(R.string.download_service_idle), idle.extras.getString(Notification.EXTRA_TEXT));

        // The bridge the download jobs use to report progress; App posts the start to the main looper.
        App.updateProgressNotification(App.instance, 42, "clip.mp4");
        // Runs the posted start, so it is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Notification progress = startedServiceNotification();
        assertEquals("clip.mp4", progress.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(42, progress.extras.getInt(Notification.EXTRA_PROGRESS));
    }

    @Test
    public void bootBroadcastStartsTheService() {
        // Drops the launch start App recorded, so the start read next can only come from the
        // receiver.
        shadowOf(app).clearStartedServices();
        new DownloaderBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        startedServiceNotification();
    }
}
