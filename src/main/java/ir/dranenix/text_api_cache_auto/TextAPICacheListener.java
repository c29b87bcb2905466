/*
 * Callbacks for TextAPICache results; both may arrive on a background thread.
 */
package ir.dranenix.text_api_cache_auto;

public interface TextAPICacheListener {
    void onCacheLoaded(String url,String cacheName, String cache);
    void onCacheError(String url,String cacheName, Exception exception);
}
