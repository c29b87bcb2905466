/*
 * Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served by Maven): why a download failed,
 * either an HTTP answer other than 2xx (server error) or an I/O failure (connection error).
 */
package com.downloader;

public final class Error {

    private final boolean serverError;
    private final int responseCode;
    private final String serverErrorMessage;
    private final Throwable connectionException;

    private Error(boolean serverError, int responseCode, String serverErrorMessage, Throwable connectionException) {
        this.serverError = serverError;
        this.responseCode = responseCode;
        this.serverErrorMessage = serverErrorMessage;
        this.connectionException = connectionException;
    }

    static Error server(int responseCode, String message) {
        return new Error(true, responseCode, message, null);
    }

    static Error connection(Throwable exception) {
        return new Error(false, 0, null, exception);
    }

    public boolean isServerError() {
        return serverError;
    }

    public boolean isConnectionError() {
        return connectionException != null;
    }

    public String getServerErrorMessage() {
        return serverErrorMessage;
    }

    public Throwable getConnectionException() {
        return connectionException;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
