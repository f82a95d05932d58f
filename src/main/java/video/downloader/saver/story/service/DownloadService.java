/*
 * Each onStartCommand builds a fresh notification and calls startForeground with the same id, so
 * the latest intent's content replaces what was shown. Tapping the notification opens
 * SplashActivity. START_STICKY asks the system to restart the service after it is killed; such a
 * restart may pass a null intent, which takes the default text branch.
 */
package video.downloader.saver.story.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import video.downloader.saver.story.R;
import video.downloader.saver.story.ui.activity.splash.SplashActivity;

/**
 * Foreground service that keeps the app alive while it downloads. Each start replaces its one
 * notification: the category setDownloadingProgressServiceNotifi shows the extras progress and
 * subTitle, anything else (setDefaultServiceNotifi) the default text.
 */
public class DownloadService extends Service {

    private static final int NOTIFICATION_ID = 1;
    private static final String CHANNEL_ID = "download_service_channel";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        // Creating a channel whose id already exists does not add a second one, so this can run on
        // every start.
        notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.download_service_channel), NotificationManager.IMPORTANCE_LOW));

        PendingIntent openApp = PendingIntent.getActivity(this, 0, new Intent(this, SplashActivity.class), PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentIntent(openApp)
                .setOngoing(true);
        if (intent != null && intent.hasCategory("setDownloadingProgressServiceNotifi")) {
            // progress is measured against a maximum of 100, so 42 fills 42 percent of the bar; a
            // missing progress extra gives 0, and a missing subTitle leaves the text null.
            builder.setContentText(intent.getStringExtra("subTitle"))
                    .setProgress(100, intent.getIntExtra("progress", 0), false);
        } else {
            builder.setContentText(getString(R.string.download_service_idle));
        }
        startForeground(NOTIFICATION_ID, builder.build());
        return START_STICKY;
    }
}
