/*
 * Stand-in for the Fetch 2 download library (com.tonyodev.fetch2), which cannot be had here: no
 * registry serves it. Told on the main thread what happens to each download. This stand-in
 * neither pauses, resumes, cancels, removes nor deletes downloads, so it reports only queued,
 * progress, completed and error.
 */
package com.tonyodev.fetch2;

public interface FetchListener {

    void onQueued(Download download);

    void onCompleted(Download download);

    void onError(Download download);

    /**
     * @param etaInMilliSeconds        time left at the average speed so far, -1 if unknown
     * @param downloadedBytesPerSecond average speed since the transfer began
     */
    void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond);

    void onPaused(Download download);

    void onResumed(Download download);

    void onCancelled(Download download);

    void onRemoved(Download download);

    void onDeleted(Download download);
}
