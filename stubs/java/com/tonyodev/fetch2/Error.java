/*
 * Stand-in for the Fetch 2 download library (com.tonyodev.fetch2), which cannot be had here: no
 * registry serves it. Why a download failed. As in the library, the constant carries the throwable
 * of the last failure it was given for.
 */
package com.tonyodev.fetch2;

public enum Error {
    /** The download has not failed. */
    NONE,
    /** The transfer failed: a connection or file error, or an HTTP status that is not 2xx. */
    UNKNOWN,
    /** A download with the same id (the same url and file) is already queued or running. */
    REQUEST_ALREADY_EXIST;

    private volatile Throwable throwable;

    public Throwable getThrowable() {
        return throwable;
    }

    Error withThrowable(Throwable throwable) {
        this.throwable = throwable;
        return this;
    }
}
