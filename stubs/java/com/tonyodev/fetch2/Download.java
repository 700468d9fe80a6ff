/*
 * Stand-in for the Fetch 2 download library (com.tonyodev.fetch2), which cannot be had here: no
 * registry serves it. The state of one enqueued request, as Fetch reports it to the listeners.
 */
package com.tonyodev.fetch2;

public class Download {

    private final Request request;
    private volatile long downloaded;
    private volatile long total = -1;
    private volatile Error error = Error.NONE;

    Download(Request request) {
        this.request = request;
    }

    /**
     * The id of the request this download came from.
     */
    public int getId() {
        return request.getId();
    }

    public Error getError() {
        return error;
    }

    /**
     * Percent done, 0 to 100, or -1 while the size is unknown.
     */
    public int getProgress() {
        if (total < 1) {
            return -1;
        }
        if (downloaded >= total) {
            return 100;
        }
        return (int) (downloaded * 100 / total);
    }

    Request getRequest() {
        return request;
    }

    long getDownloaded() {
        return downloaded;
    }

    long getTotal() {
        return total;
    }

    void setDownloaded(long downloaded) {
        this.downloaded = downloaded;
    }

    void setTotal(long total) {
        this.total = total;
    }

    void setError(Error error) {
        this.error = error;
    }
}
