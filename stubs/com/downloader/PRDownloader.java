/*
 * Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served by Maven): downloads a URL into
 * dirPath/fileName on a background thread through the served OkHttp 4 client, reporting start, progress,
 * completion, errors and cancellation on the main looper. Only the members the app calls.
 */
package com.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;

public final class PRDownloader {

    private static final int PARALLEL_DOWNLOADS = 3;

    static final Map<Integer, DownloadRequest> requests = new ConcurrentHashMap<>();
    static final AtomicInteger nextId = new AtomicInteger(1);
    static OkHttpClient client;
    static ExecutorService executor;
    static Handler mainHandler;

    private PRDownloader() {
    }

    public static synchronized void initialize(Context context) {
        if (client != null) {
            return;
        }
        client = new OkHttpClient();
        executor = Executors.newFixedThreadPool(PARALLEL_DOWNLOADS, runnable -> {
            Thread thread = new Thread(runnable, "PRDownloader");
            thread.setDaemon(true);
            return thread;
        });
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    public static void cancel(int downloadId) {
        DownloadRequest request = requests.remove(downloadId);
        if (request != null) {
            request.cancel();
        }
    }

    public static Status getStatus(int downloadId) {
        DownloadRequest request = requests.get(downloadId);
        return request == null ? Status.UNKNOWN : request.status;
    }
}
