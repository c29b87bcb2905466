/*
 * Stand-in for PRDownloader's DownloadRequestBuilder (com.mindorks.android:prdownloader, not served by Maven):
 * collects the URL, target and priority of a download and builds the DownloadRequest.
 */
package com.downloader;

public final class DownloadRequestBuilder {

    private final String url;
    private final String dirPath;
    private final String fileName;
    private Priority priority = Priority.LOW;

    DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequestBuilder setPriority(Priority priority) {
        this.priority = priority;
        return this;
    }

    public DownloadRequest build() {
        return new DownloadRequest(url, dirPath, fileName, priority);
    }

    /** The app's name for {@link #build()} when it takes the id through a listener (see DownloadRequest#start). */
    public DownloadRequest buildAgent() {
        return build();
    }
}
