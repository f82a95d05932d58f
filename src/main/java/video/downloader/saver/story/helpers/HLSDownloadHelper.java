/*
 * Turns an HLS stream into an MP4 file by running FFmpeg asynchronously with audio and video
 * copied, not re-encoded, and keeps the app's download record in step. downloadHLStoMP4 starts the
 * session, then creates or updates the DownloadModel record while holding the instance lock. The
 * completion callback waits on that lock before it marks the record complete or removes it. The
 * log callback reads the input's total duration from FFmpeg's output, and the statistics callback
 * turns elapsed media time into a percentage that is saved and posted over EventBus. All callbacks
 * read the instance fields, so a second call on the same instance replaces the model they work on.
 */
package video.downloader.saver.story.helpers;

import android.content.Context;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.Log;
import com.arthenica.ffmpegkit.LogCallback;
import com.arthenica.ffmpegkit.ReturnCode;
import com.arthenica.ffmpegkit.SessionState;
import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import video.downloader.saver.story.App;
import video.downloader.saver.story.data.database.DownloadsDAO;
import video.downloader.saver.story.data.entity.common.DownloadModel;
import video.downloader.saver.story.data.event.downloads.DownloadCreatedEvent;
import video.downloader.saver.story.data.event.downloads.DownloadStateChangedEvent;
import video.downloader.saver.story.data.event.downloads.RefreshAllDownloadsEvent;
import video.downloader.saver.story.interfaces.OnSuccessOrErrorHandler;

public class HLSDownloadHelper{

    public HLSDownloadHelper(Context context) {
        this.context = context;
    }


    Context context;
    /**
     * The model the three callbacks read and update; each download call sets it.
     */
    DownloadModel downloadModel;

    private String TAG = "HLSDownloadHelper";

    /**
     * Raw duration text from the log message that follows "Duration:", cut to whole seconds; while
     * it is empty, the log callback keeps looking.
     */
    private String duration_ = "";

    /**
     * Total input length in seconds; 0 means unknown, and no progress is reported until it is
     * positive.
     */
    private long totalDuration = 0L;
    /**
     * Set once a log message contains "duration:", so later messages are read as the duration
     * value.
     */
    private boolean prevDurationWord = false;

    /**
     * Its ID is copied onto the model after launch.
     */
    FFmpegSession currentSession;
    // Holds the helper's lock until the record is stored; the completion callback waits for it.
    public synchronized void downloadHLStoMP4(String link, String outpath, DownloadModel downloadModel){

        // Set before the session starts, since the callbacks read this field rather than the
        // parameter.
        this.downloadModel = downloadModel;

        File outFile = new File(outpath);
        if (outFile.exists())
        {
            // Removes any file already at the target path; "-y" also tells FFmpeg to overwrite.
            outFile.delete();
        }

         // The link and the path go as separate arguments, so spaces in them stay theirs.
         currentSession = FFmpegKit.executeWithArgumentsAsync(
                 new String[]{"-y", "-i", link, "-acodec", "copy", "-bsf:a", "aac_adtstoasc", "-vcodec", "copy", outpath},
                 new FFmpegSessionCompleteCallback() {
                     // Runs once when FFmpeg ends, with three outcomes: success, cancel, or any
                     // other failure.
                     @Override
                     public void apply(FFmpegSession session) {
                         // A session that ends at once waits here until its record is stored.
                         synchronized (HLSDownloadHelper.this) {
                         }
                         SessionState state = session.getState();
                         ReturnCode returnCode = session.getReturnCode();

                         // CALLED WHEN SESSION IS EXECUTED

                         if (ReturnCode.isSuccess(session.getReturnCode())) {

                             // The list refresh is posted only if marking the record complete
                             // succeeds; an error is ignored.
                             DownloadsDAO.setDownloadCompleted(HLSDownloadHelper.this.downloadModel.getDownload_id(), new OnSuccessOrErrorHandler() {
                                 @Override
                                 public void onSuccess(Object object) {
                                     EventBus.getDefault().post(new RefreshAllDownloadsEvent());
                                 }

                                 @Override
                                 public void onError(Object object) {

                                 }
                             });

                         } else if (ReturnCode.isCancel(session.getReturnCode())) {
                             // A cancelled session removes its record without any message.
                             DownloadsDAO.removeDownload(HLSDownloadHelper.this.downloadModel.getDownload_id());

                         } else {

                             // Any other return code shows a short toast on the main thread and
                             // removes the record; the output file is not deleted here.
                             HelpFuncs.showShortToastInMainThread(App.getContext(), "Ошибка скачивания файла (кодек)");
                             DownloadsDAO.removeDownload(HLSDownloadHelper.this.downloadModel.getDownload_id());
                         }

                     }
                 },
                 new LogCallback() {
                     //CALLED WHEN SESSION PRINTS LOGS
                     @Override
                     public void apply(Log log) {
                         String message = log.getMessage();
                         // The match is case-insensitive; the flag makes the following messages
                         // candidates for the duration value.
                         if (message.toLowerCase().contains("duration:")) prevDurationWord = true;
                         else if (prevDurationWord)
                         {
                             // Only the first value is taken; once duration_ is set, later
                             // messages are ignored.
                             if (duration_.isEmpty()){
                                 duration_ = log.getMessage();
                                 // An unknown duration ("N/A") has no dot and is not read.
                                 if (duration_!=null && duration_.contains(".")){
                                     // Fractional seconds are dropped: "00:01:23.45" becomes
                                     // "00:01:23".
                                     duration_ = duration_.substring(0, duration_.indexOf("."));
                                     String[] hms = duration_.split(":");

                                     int hours = Integer.parseInt(hms[0]);
                                     int minutes= Integer.parseInt(hms[1]);
                                     int seconds = Integer.parseInt(hms[2]);

                                     // For "00:01:23": 0×3600 + 1×60 + 23 = 83 seconds.
                                     totalDuration = 3600L *hours + 60L *minutes + seconds;

                                 }
                             }
                         }
                     }
                 },
                 new StatisticsCallback() {
                     @Override
                     public void apply(Statistics statistics) {
                         // Without a known duration no percentage can be computed, so nothing is
                         // reported.
                         if (totalDuration > 0L)
                         {
                             //время в секундах
                             long timeInSeconds = (statistics.getTime()/1000);
                             // Integer division floors: 41,500 ms of media time gives 41 s, and 41
                             // × 100 / 83 = 49 percent.
                             long progressPercent = timeInSeconds * 100L/totalDuration;
                             LogHelper.info(getClass(),"progress = "+Long.toString(progressPercent)+"%");


                             if (HLSDownloadHelper.this.downloadModel!=null ){
                                 HLSDownloadHelper.this.downloadModel.setProgressInPercent((int) progressPercent);
                                 // Only percentage progress is known on this path, so time left
                                 // and speed are set to 0.
                                 HLSDownloadHelper.this.downloadModel.setTimeLeftInMilliSeconds(0L);
                                 HLSDownloadHelper.this.downloadModel.setDownloadedBytesPerSecond(0L);


                                 // Every statistics tick writes the record and posts a
                                 // state-change event.
                                 DownloadsDAO.updateDownload(HLSDownloadHelper.this.downloadModel);
                                 EventBus.getDefault().post(new DownloadStateChangedEvent(HLSDownloadHelper.this.downloadModel));
                             }
                         }

                     }
                 }
         );

        // The session ID goes onto the model before the model is stored or updated below.
        downloadModel.setFfmpegSession_id(currentSession.getSessionId());

        // A download_id of 0 marks a new download; any other value means an existing record to
        // update.
        if (downloadModel.getDownload_id()==0)
        {
            // The new ID follows the last stored one: if that is 7, this record gets 8.
            downloadModel.setDownload_id(DownloadsDAO.getLastDownloadId()+ 1);
            DownloadsDAO.createDownloadLocally(downloadModel);
            EventBus.getDefault().post(new DownloadCreatedEvent());

            // Called with the link, and only for new downloads.
            App.showRatePopupIfNeeded(link);

        } else
        {

            // An existing record is saved with the new session ID and announced by a state-change
            // event instead of a creation event.
            DownloadsDAO.updateDownload(downloadModel);

            EventBus.getDefault().post(new DownloadStateChangedEvent(downloadModel));
        }

    }

}
