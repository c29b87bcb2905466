/*
 * Invoking it calls onApiCacheResult with updatedResult; nothing here switches dispatcher, so the
 * caller's coroutine context decides the thread.
 */
package ir.dranenix.text_api_cache_auto

import kotlinx.coroutines.CoroutineScope

internal class TextApiCacheNewDeliverRefreshedResultClosure(
    private val delegate: TextApiCacheNewDelegate,
    private val updatedResult: TextApiCacheResult
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delegate.onApiCacheResult(updatedResult)
    }
}
