/*
 * Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served by Maven): told of the bytes
 * downloaded so far.
 */
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
