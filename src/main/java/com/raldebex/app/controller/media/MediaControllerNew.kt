/*
 * Fetches media info, lyrics, artist data and offline availability for a post or artist id from
 * the Raldebex API. Most methods read text through TextApiCacheNew.getOnce and pass it to one
 * deserializer. One shared instance, created when the companion initialises, is reached through
 * getInstance. Each suspend method returns null when the request fails or yields no text.
 * getLyricsSync instead makes a direct, blocking OkHttp call, and getDescriptionString reuses
 * getSingleMediaInfo.
 */
package com.raldebex.app.controller.media

import android.content.Context

import com.raldebex.app.api.ApiRaldebex
import com.raldebex.app.api.deserializer.ApiArtistDeserializer
import com.raldebex.app.api.deserializer.ApiDeserializer
import com.raldebex.app.api.deserializer.ApiMediaExtraInfoDeserializer
import com.raldebex.app.json.NVJsonObject
import com.raldebex.app.network.okhttp3.NVOkHttpClient
import com.raldebex.app.objects.Artist
import com.raldebex.app.objects.SongMedia
import com.raldebex.app.objects.parents.MediaBase
import com.raldebex.app.raw_data.json.GsonManager

import ir.dranenix.text_api_cache_auto.TextApiCacheNew

import java.util.Locale

import okhttp3.Request

class MediaControllerNew {

    companion object{
        private val instance = MediaControllerNew()
        @JvmStatic
        fun getInstance():MediaControllerNew{
            return instance
        }
    }

    /**
     * Private, so the companion's instance is the only one callers can obtain.
     */
    private constructor()

    internal suspend fun getSingleMediaInfo(context: Context, postId: String): MediaBase? {
        val text = TextApiCacheNew.getInstance().getOnce(context, ApiRaldebex.URLGenerator.getSingleMediaInfo(postId))
        return if (text.success && text.result != null) {
            // Only the first element of the response's top-level array is deserialized; if
            // getArray gives null, the method returns null.
            val info = NVJsonObject(text.result).getArray()?.get(0)
            if (info != null) {
                ApiDeserializer.instance.dMediaBase(info, ApiDeserializer.MediaBaseImageType.IMAGE_IMAGE)
            }else{
                null
            }
        } else {
            null
        }
    }

    /**
     * Runs on the calling thread and bypasses the text cache; a null response body gives null, and
     * exceptions from execute propagate to the caller.
     */
    fun getLyricsSync(context: Context, postId: String): String? {
        val newRequest: Request = Request.Builder()
                .url(ApiRaldebex.URLGenerator.getLyrics(postId))
                .build()
        val call = NVOkHttpClient().newCall(newRequest)
        return call.execute().body?.string()?.let {
            ApiMediaExtraInfoDeserializer.instance.dLyrics(it)
        }
    }

    suspend fun getLyricsString(context: Context, postId: String): String? {
        val text = TextApiCacheNew.getInstance().getOnce(context, ApiRaldebex.URLGenerator.getLyrics(postId))
        return if (text.success && text.result != null) {
            ApiMediaExtraInfoDeserializer.instance
                    .dLyrics(text.result)
        } else {
            null
        }
    }

    internal suspend fun getDescriptionString(context: Context, postId: String): String? {
        val text = getSingleMediaInfo(context, postId)
        // Only a SongMedia carries a description here; any other MediaBase subtype, or a failed
        // lookup, gives null.
        return if (text is SongMedia) {
            text.description
        } else {
            null
        }
    }

    internal suspend fun getArtistCompact(context: Context, artistId: String): Artist? {
        val text = TextApiCacheNew.getInstance().getOnce(context, ApiRaldebex.URLGenerator.getArtistById(artistId))
        return if (text.success && text.result != null) {
            ApiArtistDeserializer.instance
                    .dArtistCompact(text.result)?.also {
                        // The id used for the request is written onto the deserialized artist,
                        // replacing whatever postId the deserializer set.
                        it.postId = artistId
                    }
        } else {
            null
        }
    }


    /**
     * Returns a nullable Boolean so callers can tell a failed lookup (null) apart from a song that
     * is not available offline (false).
     */
    internal suspend fun isSongMediaOfflineMode(context: Context, songMedia: SongMedia): Boolean? {
        val text = TextApiCacheNew.getInstance().getOnce(context, ApiRaldebex.URLGenerator.getMp3DownloadOrBuyURLs(songMedia.postId))
        return if (text.success && text.result != null) {
            val saveInfo: MediaController.SongMediaExtraSaveInformation = GsonManager.gsonDefault.fromJson(text.result, MediaController.SongMediaExtraSaveInformation::class.java)
            // A missing buy value, or the literal text "null", means the song is not available offline
            saveInfo.buy != null && saveInfo.buy?.toLowerCase(Locale.ENGLISH) != "null"
        } else {
            null
        }
    }

}
