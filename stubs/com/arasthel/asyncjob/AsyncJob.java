/* Stand-in for asyncjob-library's AsyncJob (the library is not served): only what the app calls. */
package com.arasthel.asyncjob;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs jobs on a background thread or posts them to the main thread.
 */
public class AsyncJob {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void doInBackground(OnBackgroundJob job) {
        EXECUTOR.execute(job::doOnBackground);
    }

    public static void doOnMainThread(OnMainThreadJob job) {
        new Handler(Looper.getMainLooper()).post(job::doInUIThread);
    }

    public interface OnBackgroundJob {
        void doOnBackground();
    }

    public interface OnMainThreadJob {
        void doInUIThread();
    }
}
