/*
 * Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served by Maven): told when the download was
 * cancelled.
 */
package com.downloader;

public interface OnCancelListener {
    void onCancel();
}
