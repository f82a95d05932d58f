/*
 * Sends every log message to Logcat and also appends it to a file in a private app directory named
 * after the cache dir. General messages go to one file capped near 5000 KiB and HTTP messages to
 * another capped near 10000 KiB, each write happening synchronously on the caller's thread.
 * sendLogsToServer reads both files from that same directory, zips them, uploads the archive as a
 * multipart request with a device summary and reports the outcome through the callback. On success
 * it deletes both logs, so each upload starts from a clean slate.
 */
package video.downloader.saver.story.helpers;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import com.arasthel.asyncjob.AsyncJob;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Arrays;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import video.downloader.saver.story.App;
import video.downloader.saver.story.interfaces.OnSuccessOrErrorHandler;
import video.downloader.saver.story.ui.dialogs.WaitDialog;

public class LogHelper {

    /**
     * One tag is shared by the Logcat calls, the "[...]" part of each file entry and
     * HttpLogToFileJob through getTAG.
     */
    private static String TAG = "video_downloader_LOG";

    // package access to the log tag for background jobs
    static String getTAG() {
        return TAG;
    }

    /**
     * The text is built as "FROM: <fully qualified class name> message" plus a newline, so
     * sourceClass must not be null; the same text goes to Logcat and to the general file with
     * level "info".
     */
    public static void info(Class sourceClass, String log) {
        Log.i(TAG, "FROM: <" + sourceClass.getName() + "> " + log + "\n");
        logToFile("info", "FROM: <" + sourceClass.getName() + "> " + log + "\n");
    }

    public static void warning(Class sourceClass, String log) {
        Log.w(TAG, "FROM: <" + sourceClass.getName() + "> " + log + "\n");
        logToFile("warning", "FROM: <" + sourceClass.getName() + "> " + log + "\n");
    }

    /**
     * With no throwable only the message is logged; otherwise a header line and the stack trace
     * from Log.getStackTraceString follow it. The Logcat copy carries an extra leading word that
     * the file copy lacks, and the file copy ends with a blank line to separate entries.
     */
    public static void error(Class sourceClass, String log, Throwable t) {
        if (t == null) {
            Log.e(TAG, "ОШИБКА. FROM: <" + sourceClass.getName() + "> " + log + "\n");
            logToFile("error", "FROM: <" + sourceClass.getName() + "> " + log + "\n");
        } else {
            Log.e(TAG, "ОШИБКА. FROM: <" + sourceClass.getName() + "> " + log + "\nСтек ошибки:\n" + Log.getStackTraceString(t) + "\n");
            logToFile("error", "FROM: <" + sourceClass.getName() + "> " + log + "\nСтек ошибки:\n" + Log.getStackTraceString(t) + "\n\n");
        }
    }

    /**
     * The HTTP variants end each entry with a blank line and write to the separate HTTP file
     * rather than the general one.
     */
    public static void httpInfo(Class sourceClass, String log) {
        Log.i(TAG, "FROM: <" + sourceClass.getName() + "> " + log + "\n\n");
        httpLogToFile("info", "FROM: <" + sourceClass.getName() + "> " + log + "\n\n");
    }

    public static void httpWarning(Class sourceClass, String log) {
        Log.w(TAG, "FROM: <" + sourceClass.getName() + "> " + log + "\n\n");
        httpLogToFile("warning", "FROM: <" + sourceClass.getName() + "> " + log + "\n\n");
    }

    /**
     * Unlike the other methods here, httpError writes only to the HTTP file and makes no Logcat
     * call.
     */
    public static void httpError(Class sourceClass, String log, Throwable t) {
        if (t == null) {
            httpLogToFile("error", "FROM: <" + sourceClass.getName() + "> " + log + "\n\n");
        } else {
            httpLogToFile("error", "FROM: <" + sourceClass.getName() + "> " + log + "\nСтек ошибки:\n" + Log.getStackTraceString(t) + "\n\n");
        }
    }

    /**
     * Runs directly on the caller's thread, so every info, warning or error call does file I/O
     * there; IOExceptions are printed and swallowed, so logging never throws them to callers.
     */
    private static void logToFile(String level, String text) {
        //logs live in a private app dir named after the cache dir
        ContextWrapper cw = new ContextWrapper(App.getContext());
        // Using the same directory name as httpLogToFile and sendLogsToServer is what lets the
        // upload find both files.
        File directory = cw.getDir(App.getContext().getCacheDir().getName(), Context.MODE_PRIVATE);
        if (!directory.exists()){
            directory.mkdir();
        }

        File noMediaFile = new File(directory, ".nomedia");
        if (!noMediaFile.exists()) {
            try {
                noMediaFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            File logFile = new File(directory, "logs.java");
            if (logFile.exists()) {
                //не большее 5 Мб
                if (logFile.length() / 1024 > 5000) {
                    logFile.delete();
                    logFile = new File(directory, "logs.java");
                }
                if (!logFile.canRead()) {
                    logFile.setReadable(true);
                }
            }

            // Each call opens and closes its own stream, so the entry is fully written once the
            // method returns.
            BufferedOutputStream buf = new BufferedOutputStream(new FileOutputStream(logFile, true));
            PrintWriter pw = new PrintWriter(new BufferedWriter(new OutputStreamWriter(buf)));
            // An entry reads "{date time} [tag] <level> text", where the time includes
            // milliseconds, unlike HttpLogToFileJob, which uses getCurrentTime.
            pw.append("{" + HelpFuncs.getTodayDate() + " " + HelpFuncs.getCurrentTimeWithMillis() + "} [" + TAG + "] <" + level + "> " + text);
            pw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as logToFile, but it writes to httpLogs.java with the larger 10000 KiB cap.
     */
    private static void httpLogToFile(String level, String text) {
        //logs live in a private app dir named after the cache dir
        ContextWrapper cw = new ContextWrapper(App.getContext());
        File directory = cw.getDir(App.getContext().getCacheDir().getName(), Context.MODE_PRIVATE);
        if (!directory.exists()){
            directory.mkdir();
        }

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

            BufferedOutputStream buf = new BufferedOutputStream(new FileOutputStream(logFile, true));
            PrintWriter pw = new PrintWriter(new BufferedWriter(new OutputStreamWriter(buf)));
            pw.append("{" + HelpFuncs.getTodayDate() + " " + HelpFuncs.getCurrentTimeWithMillis() + "} [" + TAG + "] <" + level + "> " + text);
            pw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The context is used for the wait dialog, the Ion request and the locale; the callback
     * receives null in every branch. With showWaitDialog false the dialog is still created and
     * dismissed but never shown.
     */
    public static void sendLogsToServer(Context context, boolean showWaitDialog, final boolean becauseError, final OnSuccessOrErrorHandler callback) {
        //logs live in a private app dir named after the cache dir
        ContextWrapper cw = new ContextWrapper(App.getContext());
        final File mainDir = cw.getDir(App.getContext().getCacheDir().getName(), Context.MODE_PRIVATE);
        final File zipFileDir = new File(mainDir, "logs.zip");
        final File httpLogs = new File(mainDir, "httpLogs.java");
        final File logs = new File(mainDir, "logs.java");

        // A leftover archive from an earlier send is removed, so the zip built below holds only
        // the current two logs.
        if (zipFileDir.exists()) {
            zipFileDir.delete();
        }

        final WaitDialog waitDialog = new WaitDialog(context);
        if (showWaitDialog) {
            waitDialog.show(false);
        }
        AsyncJob.doInBackground(new AsyncJob.OnBackgroundJob() {
            @Override
            public void doOnBackground() {
                try {
                    // Waits one second before checking the files; an interrupt only cuts the wait
                    // short.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {}
                // Both log files must already exist; if either has never been written, nothing is
                // uploaded and the user sees a "no logs error" toast.
                if (mainDir.exists() && httpLogs.exists() && logs.exists()) {
                    try {
                        //make zip file
                        (new ZipFile(zipFileDir)).addFiles(Arrays.asList(httpLogs, logs));

                        StringBuilder sbText = new StringBuilder();
                        // The first line of the message marks the report as either an automatic
                        // failure report or a user-initiated send.
                        if (becauseError) {
                            sbText.append("\uD83C\uDD98 СБОЙ!\n");
                        } else {
                            sbText.append("♿\uFE0F Отправлено пользователем\n");
                        }
                        sbText.append("APP-MODEL: ").append(HelpFuncs.getDeviceName())
                                .append("\nAPP-OS: ").append(HelpFuncs.getAndroidVersion())
                                .append("\nAPP-DEVICE: ").append(HelpFuncs.getDeviceID())
                                .append("\nAPP-PACKAGE: ").append("video.downloader.saver.story")
                                .append("\nAPP-VERSION: ").append("1.0.47")
                                .append("\nAPP-LOCALE: ").append(IonHelper.getCurrentLocale(context).toString())
                                .append("\n");

                        // Multipart POST with a chat field, the text summary and the zip as
                        // "file"; device, package, version and locale also travel as headers, and
                        // asString reads the reply as text for the callback.
                        Ion.with(context)
                                .load("https://upload.example/send.php")
                                .addHeader("APP-DEVICE", HelpFuncs.getDeviceID())
                                .addHeader("APP-PACKAGE", "video.downloader.saver.story")
                                .addHeader("APP-VERSION", "1.0.47")
                                .addHeader("APP-LOCALE", IonHelper.getCurrentLocale(context).toString())
                                .addHeader("X-app-os", "Android")
                                .setMultipartParameter("chat", "YOUR_CHAT_ID")
                                .setMultipartParameter("msg", "" + sbText.toString())
                                .setMultipartFile("file", "application/zip", zipFileDir)
                                .asString()
                                .setCallback(new FutureCallback<String>() {
                                    @Override
                                    public void onCompleted(Exception e, String result) {
                                        //delete zip file
                                        zipFileDir.delete();

                                        if (e == null) {
                                            // Success here only means the request finished without
                                            // an exception; the reply text is not examined. Both
                                            // logs are then deleted so the next upload carries
                                            // only newer entries.
                                            callback.onSuccess(null);

                                            try {
                                                httpLogs.delete();
                                                logs.delete();
                                            } catch (Exception ignored) {}

                                            waitDialog.dismiss();
                                        } else {
                                            callback.onError(null);

                                            // The toast shows the server's reply, which may be
                                            // null, together with the exception message.
                                            HelpFuncs.showLongToastInMainThread(context, "res = " + result + "\n" + e.getMessage());
                                            waitDialog.dismiss();
                                        }
                                    }
                                });
                    } catch (ZipException e) {
                        callback.onError(null);
                        waitDialog.dismiss();
                        HelpFuncs.showLongToastInMainThread(context, e.getMessage());
                    }
                } else {
                    //error
                    callback.onError(null);

                    waitDialog.dismiss();
                    HelpFuncs.showLongToastInMainThread(context, "no logs error");
                }
            }
        });
    }
}
