/*
 * Serves text fetched from URLs through a local cache keyed by a cache name, or by the URL when no
 * name is given, behind a single shared instance. get picks one of three paths: a forced network
 * fetch, cache-first delivery, or a default closure that loads from cache or fetches. Results
 * reach the delegate through closure objects, with delivery switched to the main dispatcher.
 * getOnce is the suspending form that returns the result directly. Each successful network fetch
 * is written back to the cache in its own coroutine through updateCacheDb, while requestMap,
 * guarded by synchronized methods, holds back repeat calls until onRequestEnded clears the key.
 */
package ir.dranenix.text_api_cache_auto

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import com.raldebex.app.api.ApiRaldebex
import com.raldebex.app.controller.error.ErrorController
import ir.dranenix.text_api_cache_auto.exceptions.InternetNotAvailableException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TextApiCacheNew private constructor() {

    companion object {
        private const val TAG = "TextApiCacheNew"

        @JvmStatic
        val instance: TextApiCacheNew = TextApiCacheNew()

        // The same accessor for Kotlin callers (Java already sees `instance` as getInstance()).
        @JvmName("getInstanceFromKotlin")
        fun getInstance(): TextApiCacheNew = instance
    }


    // In-flight requests per cache key, used to skip a repeated request from the same delegate.
    @Volatile
    private var requestMap: HashMap<String, TextApiCacheNewDelegate> = HashMap()

    /**
     * Compares delegates by reference, so only the same object under the same key is rejected. For
     * example, if A is registered for "x", a second call from A returns false, while a call from B
     * returns true and B replaces A in the map.
     */
    @Synchronized
    private fun onNewRequest(url: String, cacheName: String?, delegate: TextApiCacheNewDelegate): Boolean {
        val cacheNameF = cacheName ?: url
        return if (requestMap[cacheNameF] === delegate)
            false
        else{
            requestMap[cacheNameF] = delegate
            true
        }

    }

    @Synchronized
    internal fun onRequestEnded(url: String, cacheName: String?, delegate: TextApiCacheNewDelegate) {
        val cacheNameF = cacheName ?: url
            // Removes the key whatever delegate is stored there, so an ending request also clears
            // an entry that a later delegate replaced.
            requestMap.remove(cacheNameF)
    }

    @JvmOverloads
    fun get(
        context: Context?,
        url: String,
        cacheName: String? = null,
        forceOnline: Boolean = false,
        uiDatabaseLoad: Boolean = false,
        cacheExpireTime: Long = 180000L,
        delegate: TextApiCacheNewDelegate,
        isFirstTime: Boolean = false
    ) {
        // A null context returns at once and the delegate is never called.
        if (context == null) {
            return
        }

        if (!onNewRequest(url, cacheName, delegate))
            return

        when {

            // Always goes to the network, and the finally block releases the key even if the fetch
            // or delivery throws.
            forceOnline -> {
                CoroutineScope(Dispatchers.IO).launch {
                    try {


                        val result = getFromInternetAndUpdateDb(context, url, cacheName)

                        withContext(Dispatchers.Main, TextApiCacheNewDeliverForcedOnlineResultClosure(delegate, result))
                    } finally {
                        onRequestEnded(url, cacheName, delegate)
                    }
                }

            }


            uiDatabaseLoad || isFirstTime -> {
                val cacheNameF = cacheName ?: url
                try {
                    val data: Pair<String?, Long?>? =
                        CacheManager.loadCacheWithTime(cacheNameF, context)
                    // If either the cached text or its timestamp is missing, this falls back to a
                    // network fetch whose result is delivered as a UI-load result.
                    if (data?.first == null || data.second == null) {
                        CoroutineScope(Dispatchers.IO).launch {
                            val result = getFromInternetAndUpdateDb(context, url, cacheName)
                            withContext(Dispatchers.Main, TextApiCacheNewDeliverUiLoadOnlineResultClosure(delegate, result))
                        }
                    } else {
                        // Builds a result from the cached text marked as a success, and the
                        // closure receives the cached pair along with cacheExpireTime.
                        val result = TextApiCacheResult(url, cacheName, data.first, true)
                        CoroutineScope(Dispatchers.IO).launch(
                            block = TextApiCacheNewDeliverCacheThenRefreshClosure(
                                data as Pair<String, Long>,
                                cacheExpireTime,
                                this,
                                context,
                                url,
                                cacheName,
                                delegate,
                                result
                            )
                        )
                    }
                } finally {
                    // This runs as soon as the coroutines have been launched, not when they
                    // finish, so the key is freed before any result is delivered.
                    onRequestEnded(url, cacheName, delegate)
                }
            }


            else -> {
                // This path does not release the key here, and the launched closure receives this
                // instance.
                CoroutineScope(Dispatchers.IO).launch(
                    block = TextApiCacheNewLoadCacheOrFetchClosure(cacheName, url, context, this, cacheExpireTime, delegate)
                )
            }
        }
    }

    internal suspend fun getFromInternetAndUpdateDb(context: Context?, url: String, cacheName: String? = null): TextApiCacheResult {

        val internetJSON = getFromInternet(context, url)
        // The result counts as a success exactly when the fetch returned non-null text. The cache
        // write is launched without being awaited, so the caller can get the result before it is
        // saved.
        val result = TextApiCacheResult(url, cacheName, internetJSON, internetJSON != null)
        if (result.success)
            CoroutineScope(Dispatchers.IO).launch(
                block = TextApiCacheNewUpdateCacheDbClosure(this, context, result)
            )

        return result
    }

    @JvmOverloads
    suspend fun getOnce(context: Context?, url: String, cacheName: String? = null, forceOnline: Boolean = false, bGetFromInternetWhenFail: Boolean = true): TextApiCacheResult {

        Log.d(TAG, "getOnce: flag-00: url:" + url)


        try {

            if (forceOnline) {
                return getFromInternetAndUpdateDb(context, url, cacheName)
            } else {
                // offline data:
                val cacheNameF = cacheName ?: url
                val data = CacheManager.loadCacheWithTime(cacheNameF, context)
                // Only when both the text and the timestamp exist, the cached text is returned at
                // once and a background refresh is launched. The age of the cache is not checked
                // here.
                data?.let { dataNotNull ->
                    data.first?.let { dataFirstNotNull ->
                        dataNotNull.second?.let {
                            CoroutineScope(Dispatchers.IO).launch {
                                getFromInternetAndUpdateDb(context, url, cacheName)
                            }
                            return TextApiCacheResult(url, cacheName, dataFirstNotNull, true)
                        }
                    }
                }

                // With the flag false, a cache miss returns a failed result without touching the
                // network.
                if (!bGetFromInternetWhenFail)
                    return TextApiCacheResult(url, cacheName, null, false)
                return getFromInternetAndUpdateDb(context, url, cacheName)

            }


        } catch (e: Exception) {
            // Any exception is reported and turned into a failed result that carries the
            // exception, so callers never see it thrown.
            e.printStackTrace()
            ErrorController.reportError2Firebase(e, context)
            return TextApiCacheResult(url, cacheName, null, false, e)
        }
    }

    internal suspend fun getFromInternet(context: Context?, url: String): String? {
        var internetJSON: String? = null
        try {

            // The thrown exception is caught below, reported, and null is returned, so a lack of
            // connectivity looks to callers like a failed fetch.
            if (!TextAPICacheTools.isInternetAvailable(context)) {
                throw InternetNotAvailableException()
            }

            // An empty URL gives null without making any request.
            if (TextUtils.isEmpty(url)) {
                return null
            }

            internetJSON = ApiRaldebex.Tools.getHttpJSON(url)

        } catch (e: Exception) {
            e.printStackTrace()
            ErrorController.reportError2Firebase(e, context)
        }

        return internetJSON
    }

    internal suspend fun updateCacheDb(context: Context?, result: TextApiCacheResult): Boolean {
        // Uses the same key rule as the lookups, the cache name or else the URL, so later reads
        // find the saved text.
        val name = result.cacheName ?: result.url
        val cacheResult = CacheManager.saveCache(name, result.result, context)

        return cacheResult
    }


}
