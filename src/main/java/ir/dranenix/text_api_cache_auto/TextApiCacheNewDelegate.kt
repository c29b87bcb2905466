/*
 * Single-method callback through which cache lookups hand back a TextApiCacheResult.
 */
package ir.dranenix.text_api_cache_auto

fun interface TextApiCacheNewDelegate {
    fun onApiCacheResult(result: TextApiCacheResult)
}
