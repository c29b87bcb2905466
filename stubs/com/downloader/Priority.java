/*
 * Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served by Maven): the priority of a download,
 * applied as the thread priority of the download while it runs.
 */
package com.downloader;

import android.os.Process;

public enum Priority {
    LOW(Process.THREAD_PRIORITY_BACKGROUND);

    final int threadPriority;

    Priority(int threadPriority) {
        this.threadPriority = threadPriority;
    }
}
