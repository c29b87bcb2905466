/*
 * Delivers the ready result to the delegate on the main dispatcher first; only when isTimeValid
 * rejects the cached timestamp does it fetch through tacn, update the database and deliver that
 * second result on Main. The delegate is therefore called once for a fresh cache and twice for a
 * stale one.
 */
package ir.dranenix.text_api_cache_auto

import android.content.Context
import android.util.Pair
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TextApiCacheNewDeliverCacheThenRefreshClosure(
    private val cachePair: Pair<String, Long>,
    private val cacheExpireTime: Long,
    private val tacn: TextApiCacheNew,
    private val context: Context,
    private val url: String,
    private val cacheName: String?,
    private val delegate: TextApiCacheNewDelegate,
    private val result: TextApiCacheResult
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            delegate.onApiCacheResult(result)
        }

        // Cached value is still fresh: no need to refresh from the network
        if (TextAPICacheTools.isTimeValid(cachePair.second, cacheExpireTime)) {
            return
        }
        // This fetch runs on the invoking coroutine's dispatcher, not Main.
        val updatedResult = tacn.getFromInternetAndUpdateDb(context, url, cacheName)
        withContext(Dispatchers.Main) {
            delegate.onApiCacheResult(updatedResult)
        }
    }
}
