/*
 * getMoreFeed blocks: it fetches one page of the Featured list over HTTP on the calling thread and
 * converts it to SongMedia. It then removes any song whose postId is among the adapter's current
 * items or the zap database's zapped and skipped rows. The offset kept between calls decides which
 * page the next call asks for.
 */
package com.raldebex.app.zap.feeder

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.raldebex.app.adapter.zap.feed.AdapterNVZapFeed
import com.raldebex.app.api.ApiRaldebex
import com.raldebex.app.api.objects.ApiBrowse
import com.raldebex.app.objects.SongMedia
import com.raldebex.app.raw_data.json.GsonManager
import com.raldebex.app.zap.database.NVZapDatabase
import com.raldebex.app.zap.interfaces.NVZapFeeder
import ir.dranenix.logger.Log

// Fetches the zap feed page by page from the server; songs already in the feed,
// already zapped or skipped are left out
class NVZapFeederListenerAgent(
    private val context: Context,
    private val adapter: AdapterNVZapFeed
) : NVZapFeeder {

    /**
     * Count of songs received from the server so far, counted before filtering, and sent as the
     * start of the next page. It stays as it is when a fetch or parse fails, so the same page is
     * asked for again.
     */
    private var offset = 0

    override fun getMoreFeed(limit: Int): List<SongMedia> {
        val url = ApiRaldebex.URLGenerator.getMp3(FEED_TYPE, offset.toString(), limit.toString())
        val json = ApiRaldebex.Tools.getHttpJSON(url) ?: return emptyList()
        val songMedias: List<SongMedia> = try {
            ApiBrowse.getNewSongSongMedias(
                GsonManager.gsonDefault.fromJson<List<ApiBrowse.ApiNewSong>>(
                    json, object : TypeToken<List<ApiBrowse.ApiNewSong>>() {}.type
                )
            )
        } catch (e: Exception) {
            Log.e(TAG, "getMoreFeed: ${e.message}")
            return emptyList()
        }
        // Example: with offset 0 and limit 20, 20 songs arrive and 6 are excluded, so 14 are
        // returned and offset becomes 20; excluded songs still move the page on.
        offset += songMedias.size

        val database = NVZapDatabase.getDatabase(context)
        val excludedPostIds = HashSet<String>()
        // Adapter items with a null postId add nothing, and a fetched song with a null postId is
        // never excluded. Duplicates within one page are kept.
        adapter.items.mapNotNullTo(excludedPostIds) { it.postId }
        excludedPostIds.addAll(database.zappedSongMediaDao().getAllPostIds())
        excludedPostIds.addAll(database.skippedSongMediaDao().getAllPostIds())

        val feed = songMedias.filter { it.postId !in excludedPostIds }
        Log.d(TAG, "getMoreFeed: offset:$offset received:${songMedias.size} feed:${feed.size}")
        return feed
    }

    companion object {
        private const val TAG = "NVZapFeederListenerAgent"
        private const val FEED_TYPE = "Featured"
    }
}
