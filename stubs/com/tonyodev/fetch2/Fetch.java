/* Stand-in for fetch2's Fetch (the library is not served): only what the app calls. */
package com.tonyodev.fetch2;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tonyodev.fetch2core.Downloader;
import com.tonyodev.fetch2core.Func;
import com.tonyodev.fetch2core.Func2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;
import java.util.function.Predicate;

/**
 * Download queue kept in a small file in the app's files dir, so a new process finds the
 * downloads of the last one (those queued or running then come back paused). Requests run in
 * enqueue order on concurrentLimit worker threads, each as one transfer through the configured
 * Downloader into the request's file. Listener events and query results are posted to the main
 * thread and carry copies of the downloads.
 */
public class Fetch {
    private static final String TAG = "Fetch";
    private static final long PROGRESS_INTERVAL_MS = 1000;

    private final Downloader downloader;
    private final ExecutorService workers;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<FetchListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<Integer, Download> downloads = new LinkedHashMap<>();
    private final File store;
    private boolean logging;

    public static class Impl {
        public static Fetch getInstance(FetchConfiguration configuration) {
            return new Fetch(configuration);
        }
    }

    @SuppressWarnings("unchecked")
    private Fetch(FetchConfiguration configuration) {
        downloader = configuration.downloader;
        // Downloads are kept in one Java-serialized file here, while fetch2 keeps them in a
        // database.
        store = new File(configuration.context.getFilesDir(), "fetch-downloads");
        if (store.isFile()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(store))) {
                for (Download download : (List<Download>) in.readObject()) {
                    if (download.status == Status.QUEUED || download.status == Status.DOWNLOADING) {
                        download.status = Status.PAUSED;
                    }
                    downloads.put(download.id, download);
                }
            } catch (IOException | ClassNotFoundException e) {
                Log.w(TAG, "Stored downloads unreadable", e);
            }
        }
        workers = Executors.newFixedThreadPool(configuration.concurrentLimit, runnable -> {
            Thread thread = new Thread(runnable, TAG);
            thread.setDaemon(true);
            return thread;
        });
    }

    /**
     * Logs every event to logcat.
     */
    public void enableLogging(boolean enabled) {
        logging = enabled;
    }

    public void addListener(FetchListener listener) {
        listeners.add(listener);
    }

    /**
     * Adds the request and queues it; success runs before any event of its transfer. A request
     * whose download is still queued or running fails through error; any other download with the
     * same id is replaced.
     */
    public synchronized void enqueue(Request request, Func<Request> success, Func<Error> error) {
        Download old = downloads.get(request.getId());
        if (old != null && (old.status == Status.QUEUED || old.status == Status.DOWNLOADING)) {
            Error failure = new Error(new IllegalStateException("Already queued: " + request.getId()), null);
            mainHandler.post(() -> error.call(failure));
            return;
        }
        Download download = new Download(request);
        downloads.put(download.id, download);
        emit("added", download, FetchListener::onAdded);
        // Always false here, because this stub never waits for a network, unlike fetch2, which can
        // hold a download until the network type it needs is up.
        emit("queued", download, (listener, copy) -> listener.onQueued(copy, false));
        mainHandler.post(() -> success.call(request));
        workers.execute(() -> transfer(download));
    }

    /**
     * Calls back with null when there is no such download.
     */
    public synchronized void getDownload(int id, Func2<Download> func) {
        Download download = downloads.get(id);
        Download copy = download == null ? null : download.copy();
        mainHandler.post(() -> func.call(copy));
    }

    public void getDownloads(Func<List<Download>> func) {
        deliver(func, download -> true);
    }

    public void getDownloadsInGroup(int group, Func<List<Download>> func) {
        deliver(func, download -> download.group == group);
    }

    /**
     * The distinct group ids of all downloads (0 for those without a group), in ascending order.
     */
    public synchronized void getAllGroupIds(Func<List<Integer>> func) {
        TreeSet<Integer> ids = new TreeSet<>();
        for (Download download : downloads.values()) {
            ids.add(download.group);
        }
        List<Integer> result = new ArrayList<>(ids);
        mainHandler.post(() -> func.call(result));
    }

    public synchronized void pause(int id) {
        Download download = downloads.get(id);
        if (download != null) {
            pause(download);
        }
    }

    public synchronized void pauseGroup(int group) {
        for (Download download : downloads.values()) {
            if (download.group == group) {
                pause(download);
            }
        }
    }

    public synchronized void pauseAll() {
        for (Download download : downloads.values()) {
            pause(download);
        }
    }

    /**
     * Requeues a paused download; its transfer continues from the bytes already in the file.
     */
    public synchronized void resume(int id) {
        Download download = downloads.get(id);
        if (download != null) {
            resume(download);
        }
    }

    public synchronized void resumeAll() {
        for (Download download : downloads.values()) {
            resume(download);
        }
    }

    /**
     * Forgets the download and keeps its file.
     */
    public synchronized void remove(int id) {
        Download download = downloads.remove(id);
        if (download != null) {
            download.status = Status.REMOVED;
            emit("removed", download, FetchListener::onRemoved);
        }
    }

    /**
     * Forgets the download and deletes its file.
     */
    public synchronized void delete(int id) {
        Download download = downloads.remove(id);
        if (download != null) {
            download.status = Status.DELETED;
            new File(download.file).delete();
            emit("deleted", download, FetchListener::onDeleted);
        }
    }

    /**
     * Stops all transfers; no new ones start.
     */
    public synchronized void close() {
        // After this, the list can still be queried and changed here, while fetch2 throws for any
        // call on a closed instance.
        workers.shutdownNow();
    }

    private void pause(Download download) {
        if (download.status == Status.QUEUED || download.status == Status.DOWNLOADING) {
            download.status = Status.PAUSED;
            emit("paused", download, FetchListener::onPaused);
        }
    }

    private void resume(Download download) {
        if (download.status == Status.PAUSED) {
            download.status = Status.QUEUED;
            emit("resumed", download, FetchListener::onResumed);
            workers.execute(() -> transfer(download));
        }
    }

    private synchronized void deliver(Func<List<Download>> func, Predicate<Download> filter) {
        List<Download> result = new ArrayList<>();
        for (Download download : downloads.values()) {
            if (filter.test(download)) {
                result.add(download.copy());
            }
        }
        mainHandler.post(() -> func.call(result));
    }

    /**
     * Stores all downloads and posts the event with a copy of the download as it is now. Every
     * change of a download emits an event, so the store follows each change. Called with the lock
     * held.
     */
    private void emit(String event, Download download, BiConsumer<FetchListener, Download> call) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(store))) {
            out.writeObject(new ArrayList<>(downloads.values()));
        } catch (IOException e) {
            Log.w(TAG, "Downloads not stored", e);
        }
        Download copy = download.copy();
        if (logging) {
            Log.d(TAG, event + " " + copy.id + " " + copy.url);
        }
        mainHandler.post(() -> {
            for (FetchListener listener : listeners) {
                call.accept(listener, copy);
            }
        });
    }

    private boolean running(Download download) {
        return download.status == Status.DOWNLOADING && !workers.isShutdown();
    }

    /**
     * Runs one queued download on a worker. Locking the download keeps a resumed transfer from
     * starting before the paused one has let go of the file.
     */
    private void transfer(Download download) {
        synchronized (download) {
            File file = new File(download.file);
            long offset;
            synchronized (this) {
                if (download.status != Status.QUEUED || workers.isShutdown()) {
                    return;
                }
                download.status = Status.DOWNLOADING;
                // A fresh download starts over; a resumed one continues after the bytes on disk.
                offset = download.downloaded > 0 ? file.length() : 0;
                emit("started", download, (listener, copy) -> listener.onStarted(copy, Collections.emptyList(), 0));
            }
            Downloader.Response response = null;
            try {
                response = downloader.open(download.url, offset);
                if (response.code >= 400) {
                    throw new IOException(response.toString());
                }
                if (response.code != 206) {
                    offset = 0;
                }
                File parent = file.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                try (OutputStream out = new FileOutputStream(file, offset > 0)) {
                    copy(download, response, offset, out);
                }
            } catch (Exception e) {
                fail(download, e, response);
            } finally {
                if (response != null) {
                    try {
                        response.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            synchronized (this) {
                if (download.status == Status.DELETED) {
                    file.delete();
                }
            }
        }
    }

    private void copy(Download download, Downloader.Response response, long offset, OutputStream out) throws IOException {
        synchronized (this) {
            download.downloaded = offset;
            download.total = response.contentLength < 0 ? -1 : offset + response.contentLength;
        }
        byte[] buffer = new byte[8192];
        long reportedAt = System.currentTimeMillis();
        long reportedBytes = offset;
        for (int n; (n = response.body.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
            synchronized (this) {
                if (!running(download)) {
                    return;
                }
                download.downloaded += n;
                long now = System.currentTimeMillis();
                if (now - reportedAt >= PROGRESS_INTERVAL_MS) {
                    long speed = (download.downloaded - reportedBytes) * 1000 / (now - reportedAt);
                    long eta = download.total < 0 || speed == 0 ? -1 : (download.total - download.downloaded) * 1000 / speed;
                    emit("progress", download, (listener, copy) -> listener.onProgress(copy, eta, speed));
                    reportedAt = now;
                    reportedBytes = download.downloaded;
                }
            }
        }
        synchronized (this) {
            if (running(download)) {
                download.total = download.downloaded;
                download.status = Status.COMPLETED;
                emit("completed", download, FetchListener::onCompleted);
            }
        }
    }

    /**
     * Reports the failure unless the transfer was stopped on purpose; the download stays, failed.
     */
    private synchronized void fail(Download download, Throwable throwable, Downloader.Response response) {
        if (running(download)) {
            download.status = Status.FAILED;
            Error error = new Error(throwable, response);
            emit("failed", download, (listener, copy) -> listener.onError(copy, error, throwable));
        }
    }
}
