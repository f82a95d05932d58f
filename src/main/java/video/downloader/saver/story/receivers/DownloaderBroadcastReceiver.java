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
            context.startService(new Intent(context, DownloadService.class));
            context.startForegroundService(new Intent(context, DownloadService.class));
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }
}
