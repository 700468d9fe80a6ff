/*
 * Stand-in for the Fetch 2 download library (com.tonyodev.fetch2), which cannot be had here: no
 * registry serves it. Only what the app calls. Each enqueued request is downloaded over HTTP
 * (HttpURLConnection) into its file on a background thread, at most the concurrent limit at once.
 * The enqueue callbacks and the listeners are called on the main thread: queued, progress (about
 * once a second), then completed or error. A failed download leaves no file behind.
 */
package com.tonyodev.fetch2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class Fetch {

    private static final String TAG = "Fetch";
    private static final long PROGRESS_INTERVAL_MS = 1000;

    private final String namespace;
    private final boolean loggingEnabled;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<FetchListener> listeners = new CopyOnWriteArraySet<>();
    // Downloads queued or running, by id.
    private final Map<Integer, Download> active = new HashMap<>();
    private final ThreadPoolExecutor executor;
    private final AtomicLong enqueueOrder = new AtomicLong();

    private Fetch(Builder builder) {
        namespace = builder.namespace;
        loggingEnabled = builder.loggingEnabled;
        executor = new ThreadPoolExecutor(builder.concurrentLimit, builder.concurrentLimit,
                30, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
    }

    /**
     * Queues the request. On the main thread, func gets the new download and then the listeners
     * hear onQueued; if a download with the same id is already queued or running, func2 gets
     * REQUEST_ALREADY_EXIST instead.
     */
    public void enqueue(Request request, final Func<Download> func, final Func<Error> func2) {
        final Download download = new Download(request);
        synchronized (active) {
            if (active.containsKey(request.getId())) {
                log("already queued: " + request.getId());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        func2.call(Error.REQUEST_ALREADY_EXIST);
                    }
                });
                return;
            }
            active.put(request.getId(), download);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                func.call(download);
                for (FetchListener listener : listeners) {
                    listener.onQueued(download);
                }
            }
        });
        log("queued " + request.getId() + ": " + request.getUrl() + " -> " + request.getFile());
        executor.execute(new Job(download, enqueueOrder.getAndIncrement()));
    }

    /**
     * Adds a listener for every download of this Fetch. Adding the same listener again does
     * nothing.
     */
    public void addListener(FetchListener listener) {
        listeners.add(listener);
    }

    private void transfer(final Download download) {
        Request request = download.getRequest();
        File file = new File(request.getFile());
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                throw new IOException("HTTP " + code + " for " + request.getUrl());
            }
            download.setTotal(connection.getContentLengthLong());
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            long start = now();
            long lastReport = start;
            long downloaded = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(file)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    downloaded += read;
                    download.setDownloaded(downloaded);
                    long time = now();
                    if (time - lastReport >= PROGRESS_INTERVAL_MS) {
                        lastReport = time;
                        reportProgress(download, downloaded, time - start);
                    }
                }
            }
            if (download.getTotal() > downloaded) {
                throw new IOException("Connection closed after " + downloaded + " of "
                        + download.getTotal() + " bytes");
            }
            download.setTotal(downloaded);
            reportProgress(download, downloaded, now() - start);
            log("completed " + request.getId() + ": " + downloaded + " bytes");
            finish(download, false);
        } catch (IOException | RuntimeException e) {
            file.delete();
            download.setError(Error.UNKNOWN.withThrowable(e));
            log("failed " + request.getId() + ": " + e);
            finish(download, true);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Speed is the average since the transfer began; the time left is the rest of the size at
     * that speed, or -1 while the size or the speed is unknown.
     */
    private void reportProgress(final Download download, long downloaded, long elapsedMs) {
        final long bytesPerSecond = elapsedMs > 0 ? downloaded * 1000 / elapsedMs : 0;
        long total = download.getTotal();
        final long eta = total < 1 || bytesPerSecond <= 0
                ? -1 : Math.max(total - downloaded, 0) * 1000 / bytesPerSecond;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (FetchListener listener : listeners) {
                    listener.onProgress(download, eta, bytesPerSecond);
                }
            }
        });
    }

    /**
     * Frees the id for a new request and tells the listeners the outcome.
     */
    private void finish(final Download download, final boolean failed) {
        synchronized (active) {
            active.remove(download.getId());
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (FetchListener listener : listeners) {
                    if (failed) {
                        listener.onError(download);
                    } else {
                        listener.onCompleted(download);
                    }
                }
            }
        });
    }

    private static long now() {
        return System.nanoTime() / 1000000;
    }

    private void log(String message) {
        if (loggingEnabled) {
            Log.d(TAG, namespace + ": " + message);
        }
    }

    /**
     * A queued download. Waiting jobs start by priority, then in the order they were enqueued.
     */
    private final class Job implements Runnable, Comparable<Job> {

        private final Download download;
        private final long order;

        Job(Download download, long order) {
            this.download = download;
            this.order = order;
        }

        @Override
        public void run() {
            transfer(download);
        }

        @Override
        public int compareTo(Job other) {
            int byPriority = other.download.getRequest().getPriority().compareTo(
                    download.getRequest().getPriority());
            return byPriority != 0 ? byPriority : Long.compare(order, other.order);
        }
    }

    public static class Builder {

        private final String namespace;
        private int concurrentLimit = 1;
        private boolean loggingEnabled;

        /**
         * The namespace names this Fetch in its log lines. The context is not kept: each request
         * names its own file.
         */
        public Builder(Context context, String namespace) {
            this.namespace = namespace;
        }

        public Builder setDownloadConcurrentLimit(int limit) {
            concurrentLimit = limit;
            return this;
        }

        public Builder enableLogging(boolean enabled) {
            loggingEnabled = enabled;
            return this;
        }

        public Fetch build() {
            return new Fetch(this);
        }
    }
}
