/*
 * Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served by Maven): given the id of a started
 * download (the app's DownloadRequest#start variant).
 */
package com.downloader;

public interface OnDownloadIdListener {
    void onDownloadId(int downloadId);
}
