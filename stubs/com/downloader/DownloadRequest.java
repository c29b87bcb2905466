/*
 * Stand-in for PRDownloader's DownloadRequest (com.mindorks.android:prdownloader, not served by Maven):
 * one download of a URL into a file, run on PRDownloader's threads with the served OkHttp 4 client.
 * The body is written to "<fileName>.temp" and renamed when complete; listeners are called on the main looper.
 */
package com.downloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DownloadRequest {

    private static final long PROGRESS_INTERVAL_MS = 200;

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final Priority priority;
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnCancelListener onCancelListener;
    private OnProgressListener onProgressListener;
    private OnDownloadListener onDownloadListener;
    private int downloadId;
    volatile Status status = Status.QUEUED;
    private volatile boolean cancelled;
    private volatile Call call;

    DownloadRequest(String url, String dirPath, String fileName, Priority priority) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.priority = priority;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        this.onStartOrResumeListener = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        this.onCancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        this.onProgressListener = listener;
        return this;
    }

    /** Queues the download and returns its id. */
    public int start(OnDownloadListener listener) {
        return start(listener, null);
    }

    /** Queues the download; its id is handed to {@code idListener} before the download can report anything. */
    public int start(OnDownloadListener listener, OnDownloadIdListener idListener) {
        this.onDownloadListener = listener;
        this.downloadId = PRDownloader.nextId.getAndIncrement();
        if (idListener != null) {
            idListener.onDownloadId(downloadId);
        }
        PRDownloader.requests.put(downloadId, this);
        PRDownloader.executor.execute(this::run);
        return downloadId;
    }

    void cancel() {
        cancelled = true;
        Call current = call;
        if (current != null) {
            current.cancel();
        }
        PRDownloader.mainHandler.post(() -> {
            if (onCancelListener != null) {
                onCancelListener.onCancel();
            }
        });
    }

    private void run() {
        if (cancelled) {
            return;
        }
        status = Status.RUNNING;
        android.os.Process.setThreadPriority(priority.threadPriority);
        post(() -> {
            if (onStartOrResumeListener != null) {
                onStartOrResumeListener.onStartOrResume();
            }
        });

        File target = new File(dirPath, fileName);
        File temp = new File(dirPath, fileName + ".temp");
        try {
            File dir = new File(dirPath);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create directory " + dirPath);
            }
            // Each run requests the whole body with a plain GET and writes the temp file from its
            // start; PRDownloader itself can pause a download and later resume it from the bytes
            // already in its temp file.
            call = PRDownloader.client.newCall(new Request.Builder().url(url).build());
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    finish(Error.server(response.code(), response.message()));
                    return;
                }
                ResponseBody body = response.body();
                long totalBytes = body.contentLength();
                long currentBytes = 0;
                long lastReport = 0;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        if (cancelled) {
                            break;
                        }
                        out.write(buffer, 0, read);
                        currentBytes += read;
                        long now = System.currentTimeMillis();
                        if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                            lastReport = now;
                            Progress progress = new Progress(currentBytes, totalBytes);
                            post(() -> {
                                if (onProgressListener != null) {
                                    onProgressListener.onProgress(progress);
                                }
                            });
                        }
                    }
                }
            }
            if (cancelled) {
                temp.delete();
                return;
            }
            if (target.exists() && !target.delete() || !temp.renameTo(target)) {
                throw new IOException("cannot move " + temp + " to " + target);
            }
            finish(null);
        } catch (IOException e) {
            temp.delete();
            if (!cancelled) {
                finish(Error.connection(e));
            }
        }
    }

    private void finish(Error error) {
        PRDownloader.requests.remove(downloadId);
        post(() -> {
            if (onDownloadListener == null) {
                return;
            }
            if (error == null) {
                onDownloadListener.onDownloadComplete();
            } else {
                onDownloadListener.onError(error);
            }
        });
    }

    /** Posts a callback to the main looper unless the download was cancelled meanwhile. */
    private void post(Runnable callback) {
        PRDownloader.mainHandler.post(() -> {
            if (!cancelled) {
                callback.run();
            }
        });
    }
}
