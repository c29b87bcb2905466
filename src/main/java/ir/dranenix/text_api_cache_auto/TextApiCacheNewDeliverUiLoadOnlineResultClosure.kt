/*
 * Wraps a delegate and result as a suspend (CoroutineScope) -> Unit that delivers the result once
 * per call, ignoring the scope.
 */
package ir.dranenix.text_api_cache_auto

import kotlinx.coroutines.CoroutineScope

internal class TextApiCacheNewDeliverUiLoadOnlineResultClosure(
    private val delegate: TextApiCacheNewDelegate,
    private val result: TextApiCacheResult
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delegate.onApiCacheResult(result)
    }
}
