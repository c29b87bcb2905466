/*
 * Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served by Maven): bytes written so far and the
 * total length of the download (-1 when the server does not send it).
 */
package com.downloader;

public final class Progress {

    public final long currentBytes;
    public final long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
