/*
 * Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served by Maven): told when the download
 * starts running.
 */
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
