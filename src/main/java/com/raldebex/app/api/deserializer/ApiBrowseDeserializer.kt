/*
 * Turns browse-screen JSON responses into lists of songs, videos or albums. Each method expects
 * the top-level JSON value to be an array and returns an empty list when it is not. Otherwise it
 * hands the array to the shared ApiDeserializer, passing PLAYER_IMAGE_IMAGE for every song and
 * video list.
 */
package com.raldebex.app.api.deserializer

import com.raldebex.app.json.NVJsonObject
import com.raldebex.app.objects.Album
import com.raldebex.app.objects.SongMedia
import com.raldebex.app.objects.VideoMedia

class ApiBrowseDeserializer private constructor() {

    companion object {
        @JvmStatic
        val instance: ApiBrowseDeserializer = ApiBrowseDeserializer()
    }

    internal fun dNewSongList(jsonString: String): List<SongMedia> {
        val jsonObject = NVJsonObject(jsonString)
        // A non-array root and an empty array both give an empty list, so callers see the two
        // cases the same way.
        val jsonArray = jsonObject.getArray() ?: return listOf()

        return ApiDeserializer.instance.dSongMediaList(jsonArray, ApiDeserializer.MediaBaseImageType.PLAYER_IMAGE_IMAGE)
    }

    internal fun dNewVideoList(jsonString: String): List<VideoMedia> {
        val jsonObject = NVJsonObject(jsonString)
        val jsonArray = jsonObject.getArray() ?: return listOf()

        return ApiDeserializer.instance.dVideoMediaList(jsonArray, ApiDeserializer.MediaBaseImageType.PLAYER_IMAGE_IMAGE)
    }

    internal fun dNewAlbumList(jsonString: String): List<Album> {
        val jsonObject = NVJsonObject(jsonString)
        val jsonArray = jsonObject.getArray() ?: return listOf()

        // Albums take no image type, unlike the song and video lists.
        return ApiDeserializer.instance.dAlbumList(jsonArray)
    }

    internal fun dPopularSongMediaList(jsonString: String): List<SongMedia> {
        val jsonObject = NVJsonObject(jsonString)
        val jsonArray = jsonObject.getArray() ?: return listOf()

        return ApiDeserializer.instance.dSongMediaList(jsonArray, ApiDeserializer.MediaBaseImageType.PLAYER_IMAGE_IMAGE)
    }

    internal fun dPopularVideoMediaList(jsonString: String): List<VideoMedia> {
        val jsonObject = NVJsonObject(jsonString)
        val jsonArray = jsonObject.getArray() ?: return listOf()

        return ApiDeserializer.instance.dVideoMediaList(jsonArray, ApiDeserializer.MediaBaseImageType.PLAYER_IMAGE_IMAGE)
    }
}
