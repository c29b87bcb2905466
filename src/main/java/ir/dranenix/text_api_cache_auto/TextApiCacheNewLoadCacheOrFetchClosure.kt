/*
 * Runs one cache-or-network lookup as a suspend lambda and reports each result to the delegate on
 * the main dispatcher. Stored text is looked up under cacheName, or under url when cacheName is
 * null. A hit is reported as a successful cached result. The network is called through
 * textApiCacheNew only after an expired hit or on a miss.
 */
package ir.dranenix.text_api_cache_auto

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TextApiCacheNewLoadCacheOrFetchClosure(
    private val cacheName: String?,
    private val url: String,
    private val context: Context,
    private val textApiCacheNew: TextApiCacheNew,
    private val cacheExpireTime: Long,
    private val delegate: TextApiCacheNewDelegate
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val cache = CacheManager.loadCacheWithTime(cacheName ?: url, context)

            // A stored value with no timestamp counts as a miss, so it goes to the network.
            if (cache?.first != null && cache.second != null) {

                val cacheResult = TextApiCacheResult(url, cacheName, cache.first, true)

                // Deliver the cached value first, then refresh it from the network once it has expired.
                withContext(Dispatchers.Main, TextApiCacheNewDeliverCachedResultClosure(delegate, cacheResult))

                if (!TextAPICacheTools.isTimeValid(cache.second, cacheExpireTime)) {

                    val result = textApiCacheNew.getFromInternetAndUpdateDb(context, url, cacheName)

                    withContext(Dispatchers.Main, TextApiCacheNewDeliverRefreshedResultClosure(delegate, result))
                }
            } else {

                val result = textApiCacheNew.getFromInternetAndUpdateDb(context, url, cacheName)

                withContext(Dispatchers.Main, TextApiCacheNewDeliverBackgroundOnlineResultClosure(delegate, result))
            }
        } finally {
            // Placed in finally so textApiCacheNew hears the request ended even when loading
            // throws or the coroutine is cancelled.
            textApiCacheNew.onRequestEnded(url, cacheName, delegate)
        }
    }
}
