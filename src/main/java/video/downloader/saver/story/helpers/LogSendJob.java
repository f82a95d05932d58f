/*
 * Runs as a background job doing the same zip-and-upload as LogHelper.sendLogsToServer, but works
 * on the directory, files, callback and dialog passed to its constructor. The message has no
 * failure or user marker line and no model or OS lines, and is sent under a fixed prefix. It shows
 * no toasts and leaves the log files in place after a successful send. Whatever the outcome, the
 * callback gets null and the dialog is dismissed.
 */
package video.downloader.saver.story.helpers;

import android.content.Context;

import com.arasthel.asyncjob.AsyncJob;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.io.File;
import java.util.Arrays;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import video.downloader.saver.story.interfaces.OnSuccessOrErrorHandler;
import video.downloader.saver.story.ui.dialogs.WaitDialog;

class LogSendJob implements AsyncJob.OnBackgroundJob {

    final File mainDir;
    final File httpLogs;
    final File logs;
    final File zipFileDir;

    final Context context;
    final OnSuccessOrErrorHandler callback;
    final WaitDialog waitDialog;

    LogSendJob(File mainDir, File httpLogs, File logs, File zipFileDir, Context context, OnSuccessOrErrorHandler callback, WaitDialog waitDialog) {
        this.mainDir = mainDir;
        this.httpLogs = httpLogs;
        this.logs = logs;
        this.zipFileDir = zipFileDir;
        this.context = context;
        this.callback = callback;
        this.waitDialog = waitDialog;
    }

    @Override
    public void doOnBackground() {
        try {
            // Waits one second before checking the files; an interrupt only cuts the wait short.
            Thread.sleep(1000);
        } catch (InterruptedException e) {}
        // The directory and both logs must exist; otherwise only onError and the dialog dismissal
        // happen.
        if (mainDir.exists() && httpLogs.exists() && logs.exists()) {
            try {
                //make zip file
                (new ZipFile(zipFileDir)).addFiles(Arrays.asList(httpLogs, logs));

                StringBuilder sbText = new StringBuilder();
                sbText.append("APP-DEVICE: ").append(HelpFuncs.getDeviceID())
                        .append("\nAPP-PACKAGE: ").append("video.downloader.saver.story")
                        .append("\nAPP-VERSION: ").append("1.0.32")
                        .append("\nAPP-LOCALE: ").append(IonHelper.getCurrentLocale(context).toString())
                        .append("\n");

                // The summary and the headers carry the device ID, package, version and locale;
                // the zip is attached as the multipart "file" field.
                Ion.with(context)
                        .load("https://upload.example/send.php")
                        .addHeader("APP-DEVICE", HelpFuncs.getDeviceID())
                        .addHeader("APP-PACKAGE", "video.downloader.saver.story")
                        .addHeader("APP-VERSION", "1.0.32")
                        .addHeader("APP-LOCALE", IonHelper.getCurrentLocale(context).toString())
                        .addHeader("X-app-os", "Android")
                        .setMultipartParameter("chat", "YOUR_CHAT_ID")
                        .setMultipartParameter("msg", "Логи от:\n" + sbText.toString())
                        .setMultipartFile("file", "application/zip", zipFileDir)
                        .asString()
                        .setCallback(new FutureCallback<String>() {
                            @Override
                            public void onCompleted(Exception e, String result) {
                                //delete zip file
                                zipFileDir.delete();

                                // Success only means the request completed without an exception,
                                // and since the logs are not deleted here, a later send includes
                                // these entries again.
                                if (e == null) {
                                    callback.onSuccess(null);
                                    waitDialog.dismiss();
                                } else {
                                    callback.onError(null);
                                    waitDialog.dismiss();
                                }
                            }
                        });
            } catch (ZipException e) {
                callback.onError(null);
                waitDialog.dismiss();
            }
        } else {
            //error
            callback.onError(null);
            waitDialog.dismiss();
        }
    }
}
