/*
 * Appends one HTTP log entry to a size-capped file as a background job: after construction,
 * AsyncJob runs doOnBackground, which makes sure the private directory and its .nomedia marker
 * exist, then appends a single timestamped entry tagged with LogHelper's tag. The directory is
 * named after the files dir, while LogHelper's own writers use the cache dir name, so the two
 * resolve to different folders.
 */
package video.downloader.saver.story.helpers;

import android.content.Context;
import android.content.ContextWrapper;

import com.arasthel.asyncjob.AsyncJob;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import video.downloader.saver.story.App;

class HttpLogToFileJob implements AsyncJob.OnBackgroundJob {

    final String type;
    final String text;

    HttpLogToFileJob(String type, String text) {
        this.type = type;
        this.text = text;
    }

    @Override
    public void doOnBackground() {
        //logs live in a private app dir named after the files dir
        ContextWrapper cw = new ContextWrapper(App.getContext());
        File directory = cw.getDir(App.getContext().getFilesDir().getName(), Context.MODE_PRIVATE);
        if (!directory.exists()){
            directory.mkdir();
        }

        // The empty .nomedia file keeps media scanners from indexing anything in this folder; if
        // creating it fails, the error is printed and logging continues.
        File noMediaFile = new File(directory, ".nomedia");
        if (!noMediaFile.exists()) {
            try {
                noMediaFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            File logFile = new File(directory, "httpLogs.java");
            if (logFile.exists()) {
                //не большее 10 Мб
                if (logFile.length() / 1024 > 10000) {
                    logFile.delete();
                    logFile = new File(directory, "httpLogs.java");
                }
                if (!logFile.canRead()) {
                    logFile.setReadable(true);
                }
            }

            // Opening in append mode recreates the file when it is absent, including right after
            // the deletion above; close flushes all three buffer layers.
            BufferedOutputStream buf = new BufferedOutputStream(new FileOutputStream(logFile, true));
            PrintWriter pw = new PrintWriter(new BufferedWriter(new OutputStreamWriter(buf)));
            pw.append("{" + HelpFuncs.getTodayDate() + " " + HelpFuncs.getCurrentTime() + "} [" + LogHelper.getTAG() + "] <" + type + "> " + text);
            pw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
