/*
 * Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served by Maven): told when the download
 * completed or failed.
 */
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
