/*
 * Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served by Maven): the state of a download id
 * (UNKNOWN once it has completed, failed or been cancelled).
 */
package com.downloader;

public enum Status {
    QUEUED,
    RUNNING,
    UNKNOWN
}
