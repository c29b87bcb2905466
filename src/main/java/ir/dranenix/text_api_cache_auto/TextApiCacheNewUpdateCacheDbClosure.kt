/*
 * Suspend lambda that ignores its scope and asks textApiCacheNew to write one result, with the
 * given context, into its cache database.
 */
package ir.dranenix.text_api_cache_auto

import android.content.Context
import kotlinx.coroutines.CoroutineScope

internal class TextApiCacheNewUpdateCacheDbClosure(
    private val textApiCacheNew: TextApiCacheNew,
    private val context: Context?,
    private val result: TextApiCacheResult
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        textApiCacheNew.updateCacheDb(context, result)
    }
}
