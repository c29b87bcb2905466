/*
 * Fetches text from a URL and keeps a copy in the Room cache through CacheManager, under a cache
 * name that defaults to the URL. The get overloads hand the work to an AsyncGet task started by
 * ExecutorUtils. getUIThread instead reads the cache on the calling thread and downloads through
 * an OkHttp enqueue. In both, forceOnline skips the cache and downloads only when connectivity is
 * reported. Otherwise cached text is delivered at once, and a download follows when the entry is
 * missing, empty or fails TextAPICacheTools.isTimeValid. A downloaded result goes to the listener
 * before it is written back with a fresh timestamp.
 */
package ir.dranenix.text_api_cache_auto;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.raldebex.app.api.ApiRaldebex;
import com.raldebex.app.network.okhttp3.NVOkHttpClient;

import ir.dranenix.executor_support.ExecutorUtils;
import ir.dranenix.text_api_cache_auto.exceptions.InternetNotAvailableException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class TextAPICache {
    private static final String TAG = "TextAPICache";
    /**
     * Holds the application context when one can be obtained and null when construction failed;
     * both public entry points check it before touching the cache.
     */
    private Context context;

    private final TextAPICacheListener listener;
    private final TextAPICacheMode mode;

    public TextAPICache(Activity activity, TextAPICacheListener listener, TextAPICacheMode mode) {
        this((Context) activity, listener, mode);
    }

    public TextAPICache(Context context, TextAPICacheListener listener) {
        this(context, listener, TextAPICacheMode.MOST_OFFLINE_MODE);
    }

    /**
     * A null context makes getApplicationContext throw inside the try, so the catch leaves context
     * null and later calls return early instead of crashing.
     */
    public TextAPICache(Context context, TextAPICacheListener listener, TextAPICacheMode mode) {
        try {
            if (context == null) Log.d(TAG, "TextAPICache: flag-01  [NULL]");
            if (context.getApplicationContext() != null)
                this.context = context.getApplicationContext();
            else
                this.context = context;
        } catch (Exception e) {
            e.printStackTrace();
            this.context = null;
        }
        this.listener = listener;
        this.mode = mode;
    }

    /**
     * Uses the URL itself as the cache name, so two calls with the same URL share one entry.
     */
    public TextAPICache get(String url) {
        return get(url, url, false);
    }

    public TextAPICache get(String url, boolean forceOnline) {
        return get(url, url, forceOnline);
    }

    public TextAPICache get(String url, String cacheName) {
        return get(url, cacheName, false);
    }

    /**
     * Returns at once because the lookup and download run in AsyncGet, so listener callbacks
     * arrive off the calling thread. With a null context nothing runs and the listener is not
     * told.
     */
    public TextAPICache get(String url, String cacheName, boolean forceOnline) {
        ir.dranenix.logger.Log.d(TAG, "get: flag-00:forceOnline:   " + forceOnline);
        ir.dranenix.logger.Log.d(TAG, "get: flag-00:url:   " + url);
        if (context == null) {
            ir.dranenix.logger.Log.d(TAG, "get: flag-01    [NULL]");
            return this;
        }
        AsyncGet asyncGet = new AsyncGet(url,listener, cacheName, forceOnline, context);
        ExecutorUtils.startAsyncTask(asyncGet);
        return this;
    }

    /**
     * Runs the cache lookup synchronously on the calling thread, which Room permits only because
     * CacheManager enables main-thread queries; a download still completes later in OkHttp's
     * callback.
     */
    public TextAPICache getUIThread(String url, String cacheName, boolean forceOnline) {
        if (context == null) {
            if (listener != null)
                listener.onCacheError(url, cacheName, new NullPointerException());
            return this;
        }
        try {
            // online mode: always download
            if (forceOnline) {
                // With forceOnline the cache is never read, and when there is no connectivity the
                // listener gets InternetNotAvailableException rather than stale text.
                if (TextAPICacheTools.isInternetAvailable(context)) {
                    getFromInternetUI(url, cacheName, forceOnline);
                } else {
                    if (listener != null)
                        listener.onCacheError(url, cacheName, new InternetNotAvailableException());
                }
            }
            // offline mode: serve the cache, refresh it when missing or expired
            else {
                ir.dranenix.logger.Log.d(TAG, "doInBackground: flag-05");
                if (context == null) {
                    ir.dranenix.logger.Log.d(TAG, "doInBackground: flag-06");
                    if (listener != null)
                        listener.onCacheError(url, cacheName, new NullPointerException());
                    return null;
                }
                ir.dranenix.logger.Log.d(TAG, "get: flag-01");
                Pair<String, Long> result = CacheManager.loadCacheWithTime(cacheName, context);

                // A missing row, a failed query or a null field all lead straight to a download,
                // with nothing delivered from the cache first.
                if (result == null || result.first == null || result.second == null) {
                    getFromInternetUI(url, cacheName, forceOnline);
                    return this;
                }
                // Cached text is delivered before the age check. An expired entry therefore makes
                // the listener see onCacheLoaded twice: first with the old text, then with the
                // downloaded text if the request succeeds.
                if (!TextUtils.isEmpty(result.first)) {
                    ir.dranenix.logger.Log.d(TAG, "get: flag-02");
                    if (listener != null)
                        listener.onCacheLoaded(url, cacheName, result.first);
                    if (!TextAPICacheTools.isTimeValid(result.second)) {
                        ir.dranenix.logger.Log.d(TAG, "doInBackground: flag-2.5--> NOT VALID" + "   url: " + url);
                        getFromInternetUI(url, cacheName, forceOnline);
                    } else {
                        ir.dranenix.logger.Log.d(TAG, "doInBackground: flag-2.5--> VALID" + "       url: " + url);
                    }
                } else {
                    // An empty cached string counts as missing and is not delivered.
                    ir.dranenix.logger.Log.d(TAG, "get: flag-03");
                    getFromInternetUI(url, cacheName, forceOnline);
                }
            }
        } catch (Exception e) {
            ir.dranenix.logger.Log.d(TAG, "doInBackground: flag-err");
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Builds a GET request and enqueues it, so this returns before the response arrives; an
     * exception while building the request, such as from a malformed URL, is reported through
     * onCacheError here.
     */
    private void getFromInternetUI(String url, String cacheName, boolean forceOnline) {
        try {
            Request request = new Request.Builder().url(url).build();
            NVOkHttpClient okHttpClient = new NVOkHttpClient();
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (listener != null)
                        listener.onCacheError(url, cacheName, e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String result = null;
                    try {
                        // The body is read before the status check. A 404 response therefore ends
                        // in onCacheError with an IOException whose message is HTTP 404.
                        result = response.body().string();
                        if (!response.isSuccessful())
                            throw new IOException("HTTP " + response.code());
                        // The cache is written only when a listener is set and only after it has
                        // taken the text; an exception from onCacheLoaded skips the write and is
                        // reported as an error.
                        if (listener != null) {
                            listener.onCacheLoaded(url, cacheName, result);
                            updateCache(cacheName, result);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (listener != null)
                            listener.onCacheError(url, cacheName, e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null)
                listener.onCacheError(url, cacheName, e);
        }
    }

    /**
     * Saving stamps the entry with the current time, which resets the age that isTimeValid checks
     * on the next read.
     */
    private void updateCache(String cacheName, String result) {
        if (context == null) return;
        CacheManager.saveCache(cacheName, result, context);
    }

    /**
     * Background task with its own copies of the request parameters. It reads the cache and
     * downloads synchronously inside doInBackground and returns no result, so every outcome
     * reaches the caller only through the listener.
     */
    private class AsyncGet extends AsyncTask<Object, Object, Object> {
        private final String url;
        private final TextAPICacheListener listener;
        private final String cacheName;
        private final boolean forceOnline;
        private final Context context;

        public AsyncGet(String url, TextAPICacheListener listener, String cacheName, boolean forceOnline, Context context) {
            ir.dranenix.logger.Log.d(TAG, "AsyncGet: flag-00");
            this.url = url;
            this.listener = listener;
            this.cacheName = cacheName;
            this.forceOnline = forceOnline;
            this.context = context;
        }

        @Override
        protected Object doInBackground(Object... objects) {
            ir.dranenix.logger.Log.d(TAG, "doInBackground: flag-00");
            try {
                // online mode: always download
                if (forceOnline) {
                    ir.dranenix.logger.Log.d(TAG, "doInBackground: flag-01");
                    if (context == null) {
                        ir.dranenix.logger.Log.d(TAG, "doInBackground: flag-02");
                        if (listener != null)
                            listener.onCacheError(url, cacheName, new NullPointerException());
                        return null;
                    }
                    // Connectivity is checked first, so an offline device gets
                    // InternetNotAvailableException instead of whatever error the download would
                    // raise.
                    if (TextAPICacheTools.isInternetAvailable(context)) {
                        ir.dranenix.logger.Log.d(TAG, "doInBackground: flag-03");
                        getFromInternet();
                    } else {
                        ir.dranenix.logger.Log.d(TAG, "doInBackground: flag-04");
                        if (listener != null)
                            listener.onCacheError(url, cacheName, new InternetNotAvailableException());
                    }
                }
                // offline mode: serve the cache, refresh it when missing or expired
                else {
                    ir.dranenix.logger.Log.d(TAG, "doInBackground: flag-05");
                    if (context == null) {
                        ir.dranenix.logger.Log.d(TAG, "doInBackground: flag-06");
                        if (listener != null)
                            listener.onCacheError(url, cacheName, new NullPointerException());
                        return null;
                    }
                    ir.dranenix.logger.Log.d(TAG, "get: flag-01");
                    // Same decision as in getUIThread: a missing, empty or expired entry triggers
                    // getFromInternet, while valid non-empty text is delivered without any network
                    // call.
                    Pair<String, Long> result = CacheManager.loadCacheWithTime(cacheName, context);

                    if (result == null || result.first == null || result.second == null) {
                        getFromInternet();
                        return null;
                    }
                    if (!TextUtils.isEmpty(result.first)) {
                        ir.dranenix.logger.Log.d(TAG, "get: flag-02");
                        if (listener != null)
                            listener.onCacheLoaded(url, cacheName, result.first);
                        // Example: an expired entry yields onCacheLoaded with the cached text,
                        // then a blocking download on this background thread and, on success, a
                        // second onCacheLoaded with the fresh text.
                        if (!TextAPICacheTools.isTimeValid(result.second)) {
                            ir.dranenix.logger.Log.d(TAG, "doInBackground: flag-2.5--> NOT VALID");
                            ir.dranenix.logger.Log.d(TAG, "doInBackground: flag-2.51-url:  " + url);
                            getFromInternet();
                        } else {
                            ir.dranenix.logger.Log.d(TAG, "doInBackground: flag-2.5--> VALID");
                            ir.dranenix.logger.Log.d(TAG, "doInBackground: flag-2.51-url:  " + url);
                        }
                    } else {
                        ir.dranenix.logger.Log.d(TAG, "get: flag-03");
                        getFromInternet();
                    }
                }
            } catch (Exception e) {
                ir.dranenix.logger.Log.d(TAG, "doInBackground: flag-err");
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Blocks the background thread on ApiRaldebex.Tools.getHttpJSON. Without a listener, the
         * downloaded text is neither delivered nor cached.
         */
        private void getFromInternet() {
            try {
                String result = ApiRaldebex.Tools.getHttpJSON(url);
                try {
                    if (listener != null) {
                        if (result != null)
                            success(result);
                        else
                            error();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    error();
                }
            } catch (Exception e) {
                e.printStackTrace();
                error();
            }
        }

        /**
         * Reports a bare Exception with no cause, so the listener cannot tell a null download from
         * a thrown one.
         */
        private void error() {
            if (listener != null)
                listener.onCacheError(url, cacheName, new Exception());
        }

        /**
         * Delivers the text before saving it; if onCacheLoaded throws, the save is skipped and
         * that exception goes to onCacheError.
         */
        private void success(String downloaded) {
            try {
                ir.dranenix.logger.Log.d(TAG, "success: flag-downloaded:\n" + downloaded);
                if (listener != null) {
                    listener.onCacheLoaded(url, cacheName, downloaded);
                }
                updateCache(cacheName, downloaded);
            } catch (Exception e) {
                e.printStackTrace();
                if (listener != null)
                    listener.onCacheError(url, cacheName, e);
            }
        }
    }
}
