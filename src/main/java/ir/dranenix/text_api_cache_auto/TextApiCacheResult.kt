/*
 * Immutable outcome of one request: its text, its success flag and any exception.
 */
package ir.dranenix.text_api_cache_auto

data class TextApiCacheResult @JvmOverloads constructor(
    val url: String,
    val cacheName: String?,
    val result: String?,
    val success: Boolean,
    val exception: java.lang.Exception? = null
)
