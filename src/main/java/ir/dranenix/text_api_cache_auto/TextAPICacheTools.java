package ir.dranenix.text_api_cache_auto;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class TextAPICacheTools {

    // Same as the default cacheExpireTime of TextApiCacheNew.get
    private static final long DEFAULT_CACHE_EXPIRE_TIME_MS = 180000L;

    public static boolean isInternetAvailable(Context context) {
        if (context == null)
            return false;
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null)
            return false;
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Whether a cache saved at the given time (ms since epoch) is still fresh (default expiry).
     */
    public static boolean isTimeValid(long cacheTime) {
        return isTimeValid(cacheTime, DEFAULT_CACHE_EXPIRE_TIME_MS);
    }

    /**
     * Whether a cache saved at the given time (ms since epoch) is younger than cacheExpireTime ms.
     */
    public static boolean isTimeValid(long cacheTime, long cacheExpireTime) {
        return System.currentTimeMillis() - cacheTime < cacheExpireTime;
    }
}
