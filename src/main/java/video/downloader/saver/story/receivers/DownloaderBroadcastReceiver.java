package video.downloader.saver.story.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import video.downloader.saver.story.service.DownloadService;

/**
 * Starts the download service for any broadcast it receives. Failures are only logged.
 */
public class DownloaderBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Android 8 and later refuse a plain start from the background unless the service is
            // already started, so the foreground start comes first.
            context.startForegroundService(new Intent(context, DownloadService.class));
            context.startService(new Intent(context, DownloadService.class));
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }
}
