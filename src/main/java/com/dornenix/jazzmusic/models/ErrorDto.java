package com.dornenix.jazzmusic.models;

/**
 * A failed request. httpStatus -1 means an app-side error keyed by serverCode (500 I/O, 502 network).
 */
public class ErrorDto {

    public int httpStatus;
    public int serverCode;
    public String message;

    public ErrorDto(int httpStatus, int serverCode, String message) {
        this.httpStatus = httpStatus;
        this.serverCode = serverCode;
        this.message = message;
    }
}
